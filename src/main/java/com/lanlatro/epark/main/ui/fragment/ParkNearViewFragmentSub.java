package com.lanlatro.epark.main.ui.fragment;

/**
 * The near tab of this city; it changes nothing of ParkNearViewFragment.
 */
public class ParkNearViewFragmentSub extends ParkNearViewFragment {
}
