/*
 * The response body for login and register, with public fields filled by the JSON parser. The
 * ResBase parent is extended with the user id, token and profile fields.
 */
package com.lanlatro.epark.http.entity;

import com.ecar.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;

/**
 * Description：登录、注册结果(用户id、凭证、手机号、昵称; 注册时附带注册活动), 分享记录结果
 */
public class LoginRegisterInfo extends ResBase {
    public String mebid;
    public String token;
    public String tel;
    public String nickname;
    /** 注册活动, 没有时为 null */
    public ResPromotionEntity promotion;
}
