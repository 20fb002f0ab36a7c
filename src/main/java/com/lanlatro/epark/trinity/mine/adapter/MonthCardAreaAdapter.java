/*
 * Drop-down of districts for the station screen; each row shows a district's canname.
 */
package com.lanlatro.epark.trinity.mine.adapter;

import com.lanlatro.epark.trinity.mine.entity.ReCardSectionList;

/**
 * 行政区列表
 */
public class MonthCardAreaAdapter extends SelectListAdapter<ReCardSectionList> {
    @Override
    protected String label(ReCardSectionList item) {
        return item.canname;
    }
}
