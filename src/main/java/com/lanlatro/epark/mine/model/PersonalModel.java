package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.publics.api.ParkingApiService;

/**
 * 个人信息的请求(修改昵称)
 */
public class PersonalModel extends ParkingApiService {
}
