package com.lanlatro.epark.publics.contract;

/**
 * What every screen offers its presenter. BasisActivity and BasisFragment implement it; the view
 * contracts of the screens extend it.
 */
public interface BaseView {

    /** Shows a short message. */
    void showToast(String msg);

    /** Shows the loading dialog. */
    void showLoading();

    /** Hides the loading dialog. */
    void dismissLoading();
}
