package com.lanlatro.epark.parking.entity;

import com.lanlatro.epark.http.entity.WalletHistoryEntity;
import com.lanlatro.epark.publics.bean.ResBaseList;

/**
 * Description：钱包流水列表，带充值合计与消费合计
 */
public class ResRechargeRecord extends ResBaseList<WalletHistoryEntity> {
    /** 充值合计 */
    public String rechargetotal;
    /** 消费合计 */
    public String consumetotal;
}
