/*
 * Shows a list of road sections handed over by the calling screen and opens a detail screen for
 * the one tapped. initView reads two intent extras: the ResRoadList under "data", whose items fill
 * the list, and a GpointInfo under "point". Each click forwards the chosen RoadInfo, together with
 * that same point, to BerthRoadDetailsActivitySub.
 */
package com.lanlatro.epark.near.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanlatro.epark.activity.adapter.RoadListAdapter;
import com.lanlatro.epark.http.mode.GpointInfo;
import com.lanlatro.epark.http.mode.ResRoadList;
import com.lanlatro.epark.http.mode.RoadInfo;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.TitleBarHelper;

import java.util.List;

public class AddrssListActivity extends BasisActivity {
    private List<RoadInfo> roadList;
    private GpointInfo point = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_addrss_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        TitleBarHelper.initTitleBar("路段列表", this, v -> {
            finish();
            // The back action closes the screen and plays the push-right animation pair, so
            // leaving slides the opposite way from entering.
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        });
        point = (GpointInfo) getIntent().getSerializableExtra("point");
        ListView listView = findViewById(R.id.list_view);
        // The "data" extra must be present; its items list is both the adapter's data and the
        // lookup for clicks, so a click position indexes it directly.
        roadList = ((ResRoadList) getIntent().getSerializableExtra("data")).items;
        RoadListAdapter adapter = new RoadListAdapter(this, roadList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AddrssListActivity.this, BerthRoadDetailsActivitySub.class);
                intent.putExtra("data", roadList.get(position));
                intent.putExtra("point", point);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {

    }


}
