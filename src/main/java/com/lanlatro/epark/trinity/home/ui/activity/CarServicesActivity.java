/*
 * Shows a car-services screen with an auto-scrolling banner and a vertical list, both filled from
 * a presenter that loadData starts. The presenter answers through showBanners and showServices
 * with lists of ResCarServicesInfo. These are copied into bannerList and serviceList, which the
 * banner and adapter read, so a click position is resolved against the same copies in openItem. A
 * click records the item id through the presenter and opens CarServicesLeafletActivity with the
 * item as the "data" extra. initView must run before showServices, since it creates the adapter
 * that method notifies.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.net.image.BerthImageUrlBuilder;
import com.lanlatro.epark.trinity.entity.ResCarServicesInfo;
import com.lanlatro.epark.trinity.home.adapter.ServicesAdapter;
import com.lanlatro.epark.trinity.home.contract.CarServicesContract;
import com.lanlatro.epark.trinity.home.model.CarServicesModel;
import com.lanlatro.epark.trinity.home.presenter.CarServicesPresenter;
import com.lanlatro.epark.trinity.image.ImageUtil;
import com.lanlatro.epark.util.TitleBarHelper;
import com.lanlatro.epark.view.ListNoDataView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 车生活
 */

public class CarServicesActivity extends BasisActivity<CarServicesPresenter> implements
        CarServicesContract.CarServicesView, OnBannerListener, MultiItemTypeAdapter.OnItemClickListener {

    @BindView(R.id.car_services_banner)
    Banner mBanner;

    @BindView(R.id.car_services_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.car_services_no_data)
    ListNoDataView mNoDataView;

    /**
     * Backing list owned by serviceAdapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private List<ResCarServicesInfo> serviceList = new ArrayList<>();
    /**
     * Holds exactly the items handed to the banner, so a banner click position maps back to the
     * item that slide shows.
     */
    private List<ResCarServicesInfo> bannerList = new ArrayList<>();

    private ServicesAdapter serviceAdapter;
    /**
     * Created on the first non-empty banner list and reused on later calls.
     */
    private ImageLoader bannerImageLoader;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_services;
    }

    @Override
    public void initPresenter() {
        presenter = new CarServicesPresenter(this, this, new CarServicesModel());
    }

    @Override
    public void loadData() {
        super.loadData();
        presenter.loadCarServices();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        TitleBarHelper.initTitleBar("车生活", this, null);
        mRecyclerView.setNestedScrollingEnabled(false);
        // All three areas start hidden; showBanners, showServices and onLoadFailed reveal
        // whichever applies once the presenter answers.
        mBanner.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.GONE);
        initNoDataView(mNoDataView);
        serviceAdapter = new ServicesAdapter(this, serviceList);
        mRecyclerView.setAdapter(serviceAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        serviceAdapter.setOnItemClickListener(this);
    }

    @Override
    public void showBanners(List<ResCarServicesInfo> list) {
        // Clearing first means a null or empty result leaves no old banner items for a click to
        // hit.
        bannerList.clear();
        if (list != null && !list.isEmpty()) {
            if (bannerImageLoader == null) {
                bannerImageLoader = new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // The placeholder background is set before loading, so a slide without
                        // both photo path and name shows that color; imageURL then stays null and
                        // is passed to ImageUtil unchanged.
                        imageView.setBackgroundResource(R.color.background_05);
                        // The banner passes back each element of bannerList as path, so only
                        // ResCarServicesInfo items are loaded; anything else keeps just the
                        // background.
                        if (path instanceof ResCarServicesInfo) {
                            ResCarServicesInfo info = (ResCarServicesInfo) path;
                            String photopath = info.getPhotopath();
                            String photoname = info.getPhotoname();
                            String imageURL = null;
                            if (!TextUtils.isEmpty(photopath) && !TextUtils.isEmpty(photoname)) {
                                imageURL = BerthImageUrlBuilder.buildUrl(photopath, photoname);
                            }
                            ImageUtil.load(imageView, imageURL)
                                    .centerCrop()
                                    .display();
                        }
                    }
                };
            }
            bannerList.addAll(list);
            mBanner.setVisibility(View.VISIBLE);
            // Slides change every 3000 ms, and this activity receives banner clicks through
            // OnBannerClick.
            mBanner.setImages(bannerList) //要显示的图片的url或者本地资源,可自由选择类型
                    .setDelayTime(3000)
                    .setImageLoader(bannerImageLoader)
                    .setOnBannerListener(this)
                    .start();
        } else {
            mBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void showServices(List<ResCarServicesInfo> data) {
        // Clearing before the check means a null or empty result leaves the list empty and
        // switches to the no-data view.
        serviceList.clear();
        if (data != null && !data.isEmpty()) {
            serviceList.addAll(data);
            serviceAdapter.notifyDataSetChanged();
            mNoDataView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void OnBannerClick(int position) {
        openItem(bannerList, position);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        openItem(serviceList, position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Long clicks are not consumed.
        return false;
    }

    /**
     * Shared by banner and list clicks. A position at or past the end is ignored, e.g. position 3
     * on a 3-item list, and a null item is skipped. The id is recorded through the presenter
     * before the leaflet screen opens.
     */
    private void openItem(List<ResCarServicesInfo> listData, int position) {
        if (listData.size() > position) {
            ResCarServicesInfo info = listData.get(position);
            if (info != null) {
                presenter.recordClick(info.getId());
                Intent intent = new Intent(this, CarServicesLeafletActivity.class);
                // Sent as a Serializable extra under "data", the key CarServicesLeafletActivity
                // reads back.
                intent.putExtra("data", info);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onLoadFailed() {
        // Only the list area switches to the no-data view; the banner's visibility is left as it
        // was.
        super.onLoadFailed();
        mRecyclerView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.VISIBLE);
    }
}
