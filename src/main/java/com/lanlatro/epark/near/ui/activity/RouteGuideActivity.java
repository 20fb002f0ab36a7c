/*
 * Lists the route steps from the "data" extra, one per row, using the platform's one-line list
 * item layout.
 */
package com.lanlatro.epark.near.ui.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.TitleBarHelper;

import java.util.ArrayList;

/**
 * The steps of a driving route, in order; they come as the "data" extra.
 */
public class RouteGuideActivity extends BasisActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_route_guide;
    }

    @Override
    protected void initView() {
        TitleBarHelper.initTitleBar("路线详情", this, null);
        // Without the extra this is null; the empty list that replaces it then gives an empty
        // screen, because an ArrayAdapter over null fails as soon as the list asks its count.
        ArrayList<CharSequence> steps = getIntent().getCharSequenceArrayListExtra("data");
        ((ListView) findViewById(R.id.lv_route_guide)).setAdapter(new ArrayAdapter<CharSequence>(this,
                android.R.layout.simple_list_item_1, steps != null ? steps : new ArrayList<CharSequence>()));
    }
}
