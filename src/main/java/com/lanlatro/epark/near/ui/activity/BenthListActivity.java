/*
 * Lists nearby parking places, first trying to get the device's location so the request can carry
 * coordinates. initView builds a ListPresenter and then runs the coarse-location permission check
 * through the dispatcher. A grant starts location with a 7-second deadline, while a rationale,
 * denial or never-ask loads at once without coordinates. The RxBus location event loads with
 * coordinates; the deadline loads without them only if dataLoaded shows nothing has loaded yet.
 * Each delivered list is kept in nearList, which the click handler uses to choose a detail screen.
 */
package com.lanlatro.epark.near.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.near.adapter.recycler.multi.NearListAdapter;
import com.lanlatro.epark.near.model.NearListModel;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.LocationHelper;
import com.lanlatro.epark.publics.helper.callback.ListLoadCallback;
import com.lanlatro.epark.publics.helper.callback.SimpleItemClickListener;
import com.lanlatro.epark.publics.helper.mvp.list.ListPresenter;
import com.lanlatro.epark.publics.helper.mvp.model.BaseListPresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.MvpPresenter;
import com.lanlatro.epark.common.UserManager;
import com.lanlatro.epark.util.ActivityNavigator;
import com.lanlatro.epark.util.LogUtil;
import com.lanlatro.epark.util.TitleBarHelper;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

@RuntimePermissions
public class BenthListActivity extends BasisActivity<MvpPresenter> implements View.OnClickListener {
    @BindView(R.id.recharge_refresh_ptr_listview)
    PullToRefreshRecyclerView ptrListViewRecharge;
    @BindView(R.id.recharge_refresh_no_data)
    ListNoDataView emptyView;

    /**
     * Configured in createListHelper and released in onDestroy; loadData starts each request
     * through its refresh method.
     */
    private ListPresenter<NearInfo> listHelper;
    /**
     * Latest list passed to onLoadList; it is null until the first load, which the click guard
     * checks.
     */
    private List<NearInfo> nearList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_benth_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        TitleBarHelper.initTitleBar("停车场", this, this);
        createListHelper();
        BenthListActivityPermissionsDispatcher.showLocationWithPermissionCheck(this);
        // The loading indicator stays up until loadData dismisses it, whichever path (location
        // event, fallback or permission refusal) calls it first.
        showLoading();
    }

    private void createListHelper() {
        ListPresenter.ListHelperBuilder helperBuilder = new ListPresenter.ListHelperBuilder();
        // Page numbering starts at 1, the refresh view's pull mode is DISABLED and auto-load is
        // turned off, and loadData issues the request through refresh.
        helperBuilder.setView(this).setActivity(activity).setRefreshView(ptrListViewRecharge).setEmptyView(emptyView)
                .setFirstPage(1).setMode(PullToRefreshBase.Mode.DISABLED)
                .setAutoLoad(false);
        listHelper = new ListPresenter<NearInfo>(helperBuilder) {
            @Override
            public BaseListPresenter createModel() {
                return new NearListModel();
            }

            @Override
            public MultiItemTypeAdapter<NearInfo> createAdapter(Activity context, List<NearInfo> data) {
                return new NearListAdapter(context, data);
            }
        };
        listHelper.setOnItemClickListener(new SimpleItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                // Ignores taps that arrive before any data loads or that point past the stored
                // list, e.g. position 3 with a 3-item list returns without navigating.
                if (nearList == null || nearList.isEmpty() || nearList.size() <= position)
                    return;
                NearInfo info = nearList.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", info);
                //默认跳转方法
                if (info.getSystype() == 2) {
                    // A systype of 2 opens the park berth detail screen; any other value, such as
                    // 1, opens the road berth detail screen, both with the NearInfo under "data".
                    ActivityNavigator.start(activity, ParkBerthDetailActivitySub.class, bundle);
                } else {
                    ActivityNavigator.start(activity, BerthRoadDetailsActivitySub.class, bundle);
                }
            }

        });
        // The callback keeps the base ListLoadCallback behaviour and only adds capturing each
        // delivered list.
        listHelper.setLoadCallback(new ListLoadCallback(false) {
            @Override
            public ResBaseList onFirstPage(ResBaseList resData) {
                return super.onFirstPage(resData);
            }

            @Override
            public void onLoadList(List datas) {
                super.onLoadList(datas);
                // Replaced on every load, so click positions always refer to the latest data
                // delivered here.
                nearList = datas;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        registerRxBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registerRxBus call in onResume; onLocationReceived also unregisters after
        // its first event.
        RxBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listHelper != null) {
            // Releases the list helper; the null check covers a destroy before createListHelper
            // has run.
            listHelper.release();
        }
    }

    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION})
    void showLocation() {
        LogUtil.log("citysgetPermission");
        requestLocationWithDelay();
    }


    @OnShowRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
    void onLocationRationale(final PermissionRequest request) {
        // Goes straight to the system prompt without showing an explanation, and loads the list
        // without coordinates meanwhile.
        request.proceed();
        loadData(false);
        LogUtil.log("citysshowRationaleForCallPhone");
    }

    /**
     * Denial and never-ask both fall back to loading without coordinates, so the list still
     * appears.
     */
    @OnPermissionDenied(Manifest.permission.ACCESS_COARSE_LOCATION)
    void onLocationDenied() {
        loadData(false);
        LogUtil.log("citysshowDeniedForCallPhone");
    }


    @OnNeverAskAgain(Manifest.permission.ACCESS_COARSE_LOCATION)
    void onLocationNeverAsk() {
        loadData(false);
        LogUtil.log("citysshowNeverAskForPhoneCall");
    }

    private boolean dataLoaded;
    private void loadData(boolean useLocation) {
        dismissLoading();
        // Set before the request so the 7-second fallback in requestLocationWithDelay does not
        // load a second time.
        dataLoaded = true;
        PtrParamInfo params = new PtrParamInfo();
        // Every request sends this radius. Latitude and longitude are added only when
        // useLocation is true.
        params.radius = "1000000";
        if (useLocation) {
            String[] location = UserManager.getInstance().getLocation();
            // The location array is read as latitude at index 0 and longitude at index 1, passed
            // on as strings.
            params.latitude = location[0];
            params.longitude = location[1];
        }
        listHelper.refresh(params);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to the dispatcher is what invokes showLocation or the refusal handlers after
        // the system dialog closes.
        BenthListActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    private void requestLocationWithDelay() {
        LocationHelper.getInstance().startLocation();
        // Fall back to loading without a position if no location arrives in time
        ptrListViewRecharge.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Location is stopped at the deadline whether or not a fix came in; e.g. if the
                // event arrived at 3 seconds, dataLoaded is already true and this only stops
                // location.
                LocationHelper.getInstance().stopLocation();
                if (!dataLoaded) {
                    loadData(false);
                }
            }
        }, 7000);
    }


    @RxBusReact(clazz = String.class, tag = "Helper_REQ_LOC")
    public void onLocationReceived(String responseData) {
        // Unregisters before loading so a repeated event cannot refresh again while this screen
        // stays resumed; the coordinates come from UserManager rather than the event string.
        RxBus.getDefault().unregister(this);
        loadData(true);
    }

}
