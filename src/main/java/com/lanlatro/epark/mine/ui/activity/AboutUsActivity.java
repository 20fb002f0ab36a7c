/*
 * Shows the about screen as a vertical list: the title bar is set up, then a MainEntryAdapter is
 * filled with the configuration items of GROUP_ABOUT.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lanlatro.epark.configure.ConfigureManager;
import com.lanlatro.epark.main.ui.adapter.MainEntryAdapter;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.TitleBarHelper;

/**
 * 关于我们: the items of the configuration's "about" group; each opens its screen.
 */
public class AboutUsActivity extends BasisActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        TitleBarHelper.initTitleBar("关于我们", this, null);
        // Cast because findViewById returns View here; the layout must hold rv_about_items as a
        // RecyclerView, or this line or the next throws.
        RecyclerView items = (RecyclerView) findViewById(R.id.rv_about_items);
        items.setLayoutManager(new LinearLayoutManager(this));
        items.setAdapter(new MainEntryAdapter(this,
                ConfigureManager.getInstance().getItems(ConfigureManager.GROUP_ABOUT)));
    }
}
