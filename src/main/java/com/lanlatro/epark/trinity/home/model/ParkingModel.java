package com.lanlatro.epark.trinity.home.model;

import com.lanlatro.epark.publics.api.ParkingApiService;

/**
 * Requests of the current parking screens (getMebRoadParkingOrder, getMebPloParkingOrder,
 * getParkingLocationByR).
 */
public class ParkingModel extends ParkingApiService {
}
