package com.lanlatro.epark.publics.bean;

import com.ecar.ecarnetwork.bean.ResBase;

/**
 * Description：图片列表
 */
public class PhotoInfo extends ResBase {
}
