package com.lanlatro.epark.trinity.home.model;

import com.lanlatro.epark.publics.api.ParkingApiService;

/**
 * Requests of the current parking screen (getMebRoadParkingOrder).
 */
public class ParkingModel extends ParkingApiService {
}
