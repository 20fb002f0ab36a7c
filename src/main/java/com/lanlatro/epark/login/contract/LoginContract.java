package com.lanlatro.epark.login.contract;

import com.lanlatro.epark.publics.contract.BaseView;

/**
 * The login screen: its presenter signs the user in and closes the screen.
 */
public interface LoginContract {
    interface LoginView extends BaseView {
    }
}
