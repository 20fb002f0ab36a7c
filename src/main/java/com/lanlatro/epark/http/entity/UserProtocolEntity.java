/*
 * A named document link returned by the server, with public fields filled by the parser.
 */
package com.lanlatro.epark.http.entity;

import com.ecar.ecarnetwork.bean.ResBase;

/**
 * Description：协议地址
 */
public class UserProtocolEntity extends ResBase {
    public String title;
    public String url;
}
