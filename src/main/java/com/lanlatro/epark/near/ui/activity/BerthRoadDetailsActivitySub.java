package com.lanlatro.epark.near.ui.activity;

import com.lanlatro.epark.util.TitleBarHelper;

/**
 * The detail of a road section: the same screen as a car park's, titled for a section. Its "data"
 * extra is a NearInfo (from the car-park list) or a RoadInfo (from the road list), which is a
 * NearInfo too; the road list's "point" extra is not needed, the route starts at the user.
 */
public class BerthRoadDetailsActivitySub extends ParkBerthDetailActivity {

    @Override
    public void initView() {
        super.initView();
        TitleBarHelper.initTitleBar("路段详情", this, true, this);
    }
}
