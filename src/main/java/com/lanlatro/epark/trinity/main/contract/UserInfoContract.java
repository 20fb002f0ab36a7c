package com.lanlatro.epark.trinity.main.contract;

import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.publics.contract.BaseView;

/**
 * The signed-in user's info (e.g. the count of unread feedback replies).
 */
public interface UserInfoContract {
    interface UserInfoView extends BaseView {
        void onUserInfoLoaded(UserModel userinfo);

        /** The request failed; userinfo is the server's answer, null when there is none. */
        void onUserInfoFailed(UserModel userinfo);
    }
}
