package com.lanlatro.epark.trinity.home.ui.activity;

import com.lanlatro.epark.trinity.home.presenter.ParkingPresenter;

/**
 * The current parking screen as ParkingActivity.start opens it.
 */
public class ParkingSubActivity extends ParkingActivity<ParkingPresenter> {
}
