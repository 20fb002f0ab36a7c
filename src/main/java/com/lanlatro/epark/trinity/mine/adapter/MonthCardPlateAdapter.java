/*
 * Drop-down of the user's bound plates; each row shows the value from getCarnumber.
 */
package com.lanlatro.epark.trinity.mine.adapter;

import com.lanlatro.epark.http.mode.trinity.BindCarInfo;

/**
 * 车牌列表
 */
public class MonthCardPlateAdapter extends SelectListAdapter<BindCarInfo> {
    @Override
    protected String label(BindCarInfo item) {
        return item.getCarnumber();
    }
}
