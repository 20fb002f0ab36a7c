package com.lanlatro.epark.trinity.home.model;

import com.lanlatro.epark.publics.api.ParkingApiService;

/**
 * Requests of the charging pile screens (chaScansion).
 */
public class ChargeDetailModel extends ParkingApiService {
}
