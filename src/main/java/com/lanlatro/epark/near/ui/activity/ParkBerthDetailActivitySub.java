package com.lanlatro.epark.near.ui.activity;

/**
 * The car-park detail of this city; it changes nothing of ParkBerthDetailActivity.
 */
public class ParkBerthDetailActivitySub extends ParkBerthDetailActivity {
}
