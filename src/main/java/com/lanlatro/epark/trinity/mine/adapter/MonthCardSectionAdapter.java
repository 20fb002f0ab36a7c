/*
 * Drop-down of the stations in a district; each row shows the station's sectionname field.
 */
package com.lanlatro.epark.trinity.mine.adapter;

import com.lanlatro.epark.trinity.mine.entity.ReCardSectionInfo;

/**
 * 站点列表
 */
public class MonthCardSectionAdapter extends SelectListAdapter<ReCardSectionInfo> {
    @Override
    protected String label(ReCardSectionInfo item) {
        return item.sectionname;
    }
}
