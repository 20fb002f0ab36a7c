/*
 * Shows one car-services item passed in as the "data" extra: a title, a leaflet image and a button
 * that opens ShareWebActivity for the item's url. initIntentData reads the extra and, when it is
 * missing, shows a toast and finishes. initView reads leafletInfo directly, so it expects the
 * extra to be present.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.mine.ui.activity.ShareWebActivity;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.net.image.BerthImageUrlBuilder;
import com.lanlatro.epark.trinity.entity.ResCarServicesInfo;
import com.lanlatro.epark.trinity.image.ImageUtil;
import com.lanlatro.epark.util.TitleBarHelper;

public class CarServicesLeafletActivity extends BasisActivity {

    @BindView(R.id.car_services_leaflet_progress)
    View mProgress;
    @BindView(R.id.car_services_leaflet_image)
    ImageView mImageView;

    @BindView(R.id.car_services_leaflet_btn)
    TextView mButton;

    private ResCarServicesInfo leafletInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_services_leaflet;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initIntentData() {
        leafletInfo = (ResCarServicesInfo) getIntent().getSerializableExtra("data");
        if (leafletInfo == null) {
            showToast("数据异常");
            finish();
        }
    }

    @Override
    public void initView() {
        String showtitle = leafletInfo.getShowtitle();
        // A null show title falls back to the default title, while an empty one is used as is; the
        // button text below falls back on both null and empty.
        TitleBarHelper.initTitleBar(showtitle == null ? "车生活" : showtitle, this, null);
        mProgress.setVisibility(View.GONE);
        String leafletpath = leafletInfo.getLeafletpath();
        String leafletname = leafletInfo.getLeafletname();
        // Without both a path and a name the URL stays null and goes to ImageUtil unchanged.
        String imageURL = null;
        if (!TextUtils.isEmpty(leafletpath) && !TextUtils.isEmpty(leafletname)) {
            imageURL = BerthImageUrlBuilder.buildUrl(leafletpath, leafletname);
        }

        String buttonname = leafletInfo.getButtonname();
        mButton.setText(TextUtils.isEmpty(buttonname)?"点击进入":buttonname);

        ImageUtil.load(mImageView,imageURL)
                .display();
    }

    @OnClick({R.id.car_services_leaflet_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.car_services_leaflet_btn:
                shareLeaflet(leafletInfo);
                break;
        }
    }

    /**
     * Nothing happens for a null item or an empty url. The show title is passed twice and the item
     * itself goes as the last argument to ShareWebActivity.start.
     */
    private void shareLeaflet(ResCarServicesInfo info) {
        if (info != null) {
            String url = info.getUrl();
            if (!TextUtils.isEmpty(url)) {
                ShareWebActivity.start(this,
                        url,
                        info.getShowtitle(),
                        null,
                        info.getShowtitle(),
                        info.getDescription(),
                        true,
                        false, info);
            }
        }
    }

}
