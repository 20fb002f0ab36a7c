package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.publics.api.ParkingApiService;

/**
 * 设置页的请求(自动缴费的读取与设置)
 */
public class SettingModel extends ParkingApiService {
}
