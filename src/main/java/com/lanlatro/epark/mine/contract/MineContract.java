package com.lanlatro.epark.mine.contract;

import com.lanlatro.epark.publics.contract.BaseView;

/**
 * 个人信息
 */
public interface MineContract {
    /** 修改昵称 */
    interface NameChangeView extends BaseView {
    }
}
