package com.lanlatro.epark.login.contract;

import com.lanlatro.epark.publics.contract.BaseView;

/**
 * The register screen: its presenter sends the SMS code, registers, signs the new user in and
 * closes the screen.
 */
public interface RegisterContract {
    interface RegisterView extends BaseView {
    }
}
