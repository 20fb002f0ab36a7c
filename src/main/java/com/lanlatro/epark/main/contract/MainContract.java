package com.lanlatro.epark.main.contract;

import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.http.mode.ResAppUpdate;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.contract.BaseView;

/**
 * Contract of the main screen (MainActivity) and its presenter MainState.
 */
public interface MainContract {

    interface IView extends BaseView {

        /** The server offers a newer app version than this one (AppConfig.VERSION_CODE). */
        void showAppUpdate(ResAppUpdate model);

        /** The update check found nothing newer. */
        void onAppUpdateIgnored(ResAppUpdate model);

        /** A refresh of the home data has finished. */
        void onRefreshDone();

        void setNoNetVisible(boolean isNetInvailid);

        /** The user's current parking status (null when it could not be loaded). */
        void setCurrentOrder(ParkingOrderInfoModel order);

        void showNetworkErrorDialog();

        void onLoadingVisibilityChanged(boolean isLoading);

        /** The parking notices for the home page. */
        void showConsumeList(ResBaseList<ParkConsuInfo> model);

        /**
         * @param count  number of current parking orders
         * @param isShow whether the park-state bar shows (there is an order)
         */
        void updateParkState(int count, boolean isShow);

        void refreshParkFragment(String msg);

        void reloadParkingFragment();
    }
}
