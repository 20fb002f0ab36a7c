package com.lanlatro.epark.http.mode.trinity;

import java.io.Serializable;

/**
 * Description:广告图信息
 */
public class BannerMapInfo implements Serializable {
}
