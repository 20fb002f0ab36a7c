/*
 * Contract for the automatic payment setting, which is reported through onAutoPayLoaded.
 */
package com.lanlatro.epark.mine.contract;

import com.lanlatro.epark.mine.entity.ResAutoPay;
import com.lanlatro.epark.publics.contract.BaseView;

/**
 * 自动缴费设置
 */
public interface AutoPayContract {
    interface AutoPayView extends BaseView {
        /** 服务器当前的自动缴费状态(读取或设置之后) */
        void onAutoPayLoaded(ResAutoPay pay);
    }
}
