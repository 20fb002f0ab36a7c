/*
 * Holds the company name, email and tax number of a cached invoice title as serializable fields.
 */
package com.lanlatro.epark.mine.entity;

import java.io.Serializable;

/**
 * 缓存的开票信息
 */
public class ResInvoiceSave implements Serializable {
    public String companyName;
    public String userEmail;
    public String companyCode;
}
