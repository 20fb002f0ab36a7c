package com.lanlatro.epark.trinity.home.model;

import com.lanlatro.epark.publics.api.ParkingApiService;

/**
 * Requests of the charging screen (getMebChargingOrder, endCharging).
 */
public class ChargingModel extends ParkingApiService {
}
