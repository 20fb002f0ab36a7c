package com.lanlatro.epark.http.mode;

import com.ecar.ecarnetwork.bean.ResBase;

/**
 * Description：版本更新信息
 */
public class ResAppUpdate extends ResBase {
    /** 服务端最新版本号 */
    public int versioncode;
    /** 安装包下载地址 */
    public String url;
}
