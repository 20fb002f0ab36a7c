/*
 * Shows one charging station's details and can send the user to it. The NearInfo under the "data"
 * intent extra fills the name, address, distance, station type and spot counts in initView.
 * initData then asks the ChargeDetailPresenter for details by its id, and onChargeDataLoaded
 * reveals the user count, discount bubbles and price rows. Each of the two buttons records in
 * startNavigation which action was chosen, passes the coarse-location permission check, registers
 * on RxBus and starts location. The location event then runs navigate, which reads that flag to
 * either call MapNavigator.navigate or open MapViewActivity.
 */
package com.lanlatro.epark.near.ui.activity;

import android.Manifest;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.http.mode.GpointInfo;
import com.lanlatro.epark.http.mode.trinity.ChargeBerthData;
import com.lanlatro.epark.http.mode.trinity.ChargeBerthParam;
import com.lanlatro.epark.http.mode.trinity.ChargeBerthPriceDetail;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.near.contract.ChargeDetailContract;
import com.lanlatro.epark.near.model.ChargeDetailModel;
import com.lanlatro.epark.near.presenter.ChargeDetailPresenter;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.LocationHelper;
import com.lanlatro.epark.trinity.widget.FlowBubbleView;
import com.lanlatro.epark.common.UserManager;
import com.lanlatro.epark.util.LogUtil;
import com.lanlatro.epark.util.MapNavigator;
import com.lanlatro.epark.util.TitleBarHelper;
import com.lanlatro.epark.util.statistics.tracker.EventTracker;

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
public class BerthChargeDetailsActivity extends BasisActivity<ChargeDetailPresenter> implements View.OnClickListener, ChargeDetailContract.View {

    @BindView(R.id.tv_berth_name)
    TextView mName;
    @BindView(R.id.tv_berth_address)
    TextView mAddress;
    @BindView(R.id.tv_detail_distance)
    TextView mDistance;
    @BindView(R.id.tv_charge_berth_users)
    TextView mUsers;
    @BindView(R.id.tv_berth_station_type)
    TextView mStationType;
    @BindView(R.id.tv_berth_vacantnum)
    TextView mRestNum;
    @BindView(R.id.tv_berth_totalnum)
    TextView mTotalNum;
    @BindView(R.id.ll_berth_delookmap)//路线
    View benth_delookmap;
    @BindView(R.id.ll_berth_destartnavegation)//导航
    View benth_destartnavegation;
    @BindView(R.id.charge_berth_users_layout)
    View mUsersLayout;
    @BindView(R.id.charge_berth_detail_bubble)
    FlowBubbleView mFlowBubbleView;
    @BindView(R.id.line_discount)
    View mFlowLineDiscount;
    @BindView(R.id.charge_berth_electricity_layout)
    LinearLayout mElectricityLayout;
    @BindView(R.id.charge_berth_electricity_panel)
    View mElectricityPanel;
    @BindView(R.id.tv_charge_berth_rule_name)
    TextView mRuleName;
    /**
     * Source of every header field and of the destination coordinates in navigate; initView shows
     * nothing from it when it is null.
     */
    protected NearInfo nearInfo;


    @Override
    public int getLayoutId() {
        return R.layout.activity_charge_berth_detail;
    }

    @Override
    public void initPresenter() {
        // Passes this activity twice alongside a new model; onChargeDataLoaded is the view method
        // that displays what the presenter loads.
        presenter = new ChargeDetailPresenter(this, this, new ChargeDetailModel());
    }

    @Override
    protected void initIntentData() {
        // Read before initView, which shows it.
        nearInfo = (NearInfo) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initData() {
        // Uses the station id from the intent extra, so initIntentData must have run first.
        presenter.loadChargeDetail(nearInfo.getId());
    }

    @Override
    public void initView() {
        TitleBarHelper.initTitleBar("充电站详情", this, true, null);
        EventTracker.onEvent(activity, "Nearby_chargingdetail");
        // INVISIBLE keeps the users row's space reserved until onChargeDataLoaded makes it
        // VISIBLE, while the other three stay GONE until the loaded data decides.
        mUsersLayout.setVisibility(View.INVISIBLE);//使用人数部分隐藏
        mFlowLineDiscount.setVisibility(View.GONE);//折扣气泡分割线隐藏
        mFlowBubbleView.setVisibility(View.GONE);//折扣气泡隐藏
        mElectricityPanel.setVisibility(View.GONE);//电费面板隐藏
        if (nearInfo != null) {
            //充电站名称
            mName.setText(!TextUtils.isEmpty(nearInfo.getName()) ? nearInfo.getName() : "");
            /*充电站地址*/
            mAddress.setText(!TextUtils.isEmpty(nearInfo.getAddress()) ? nearInfo.getAddress() : "");
            /*距离*/
            String distanceString = nearInfo.getDistanceString();
            String distanceForTime = nearInfo.getDistanceForTime();
            // Both values are format arguments to the distance_time string resource, so the
            // resource fixes the surrounding wording and NearInfo supplies the figures.
            mDistance.setText(getString(R.string.distance_time, distanceString, distanceForTime));
            /*站点类型*/
            if (!TextUtils.isEmpty(nearInfo.getStationtype())) {
                mStationType.setText(nearInfo.getStationtype());
                mStationType.setVisibility(View.VISIBLE);
            } else {
                mStationType.setVisibility(View.GONE);
            }
            /*剩余数与总数*/
            mRestNum.setText(!TextUtils.isEmpty(nearInfo.getRest()) ? nearInfo.getRest() : "0");
            mTotalNum.setText(!TextUtils.isEmpty(nearInfo.getTotal()) ? nearInfo.getTotal() : "0");
        }
        //两按钮监听
        benth_delookmap.setOnClickListener(this);
        benth_destartnavegation.setOnClickListener(this);
    }

    @Override
    public void onChargeDataLoaded(ChargeBerthData data) {
        /*充电人数*/
        mUsers.setText(!TextUtils.isEmpty(data.getHadcharage()) ? data.getHadcharage() : "0");
        // The users row is revealed on every load, showing "0" when the count is empty.
        mUsersLayout.setVisibility(View.VISIBLE);
        /*气泡公告*/
        List<String> stadesc = data.getStadesc();
        showBubbles(stadesc);
        /*充电单价*/
        ChargeBerthPriceDetail priceDetail = data.getPricedetail();
        String rulename = priceDetail.getRulename();
        // Without a rule name the label keeps whatever text the layout gave it.
        if (!TextUtils.isEmpty(rulename)) {
            mRuleName.setText(rulename);
        }
        showPriceDetails(priceDetail);
    }

    /*显示折扣气泡*/
    private void showBubbles(List<String> stadesc) {
        // The divider line and bubble view are shown or hidden together; a null or empty list
        // hides both.
        if (stadesc == null || stadesc.isEmpty()) {
            mFlowLineDiscount.setVisibility(View.GONE);
            mFlowBubbleView.setVisibility(View.GONE);
        } else {
            mFlowBubbleView.setText(stadesc);
            mFlowLineDiscount.setVisibility(View.VISIBLE);
            mFlowBubbleView.setVisibility(View.VISIBLE);
        }
    }

    /*显示充电单价*/
    private void showPriceDetails(ChargeBerthPriceDetail priceDetail) {
        // Clearing first makes a repeated load replace the rows instead of appending a second set.
        mElectricityLayout.removeAllViews();
        List<ChargeBerthParam> prices = priceDetail.getParam();
        if (prices != null && !prices.isEmpty()) {
            for (int i = 0; i < prices.size(); i++) {
                ChargeBerthParam price = prices.get(i);
                // Inflating with attachToRoot false and then adding the view lets the row take
                // layout params from the container.
                View item = LayoutInflater.from(mElectricityLayout.getContext()).inflate(R.layout.berth_detail_charge_content, mElectricityLayout, false);
                TextView name = item.findViewById(R.id.item_content_name);
                TextView time = item.findViewById(R.id.item_content_time);
                TextView money = item.findViewById(R.id.item_content_amount);
                View divider = item.findViewById(R.id.item_content_divider);
                int vis = View.VISIBLE;
                // Only the last price row can hide its divider, and only when no service-fee row
                // follows it.
                if ((i >= prices.size() - 1) && TextUtils.isEmpty(priceDetail.getServicefee())) {
                    vis = View.INVISIBLE;
                }
                divider.setVisibility(vis);
                name.setText(!TextUtils.isEmpty(price.getName()) ? price.getName() : "");
                money.setText(!TextUtils.isEmpty(price.getPrice()) ? price.getPrice() : "");
                String content = null;
                List<String> times = price.getTime();
                if (times != null && !times.isEmpty()) {
                    // Times are joined with newlines in order, e.g. ["08:00-12:00", "12:00-22:00"]
                    // becomes two lines; a null or empty list leaves the time cell empty.
                    for (String temp : times) {
                        if (content != null) {
                            temp = content.concat("\n").concat(temp);
                        }
                        content = temp;
                    }
                }
                content = content == null ? "" : content;
                time.setText(content);
                mElectricityLayout.addView(item);
            }

        }
        String servicefee = priceDetail.getServicefee();
        // The service-fee row is appended after all price rows with a fixed label, no time text
        // and no divider.
        if (!TextUtils.isEmpty(servicefee)) {
            View item = LayoutInflater.from(mElectricityLayout.getContext()).inflate(R.layout.berth_detail_charge_content, mElectricityLayout, false);
            TextView name = item.findViewById(R.id.item_content_name);
            TextView time = item.findViewById(R.id.item_content_time);
            TextView money = item.findViewById(R.id.item_content_amount);
            View divider = item.findViewById(R.id.item_content_divider);
            divider.setVisibility(View.INVISIBLE);
            name.setText("服务费");
            time.setText("");
            money.setText(servicefee);
            mElectricityLayout.addView(item);
        }
        // The panel appears only when at least one row was added, so with no prices and no fee it
        // stays hidden.
        mElectricityPanel.setVisibility(mElectricityLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_berth_delookmap:
                // The flag is set before the permission check because navigate reads it only
                // later, when the location event arrives.
                startNavigation = false;
                BerthChargeDetailsActivityPermissionsDispatcher.showLocationWithPermissionCheck(this);
                EventTracker.onEvent(activity, "Nearby_charging_route");
                /*到这里路线*/
                break;
            case R.id.ll_berth_destartnavegation:
                /*开始导航*/
                startNavigation = true;
                BerthChargeDetailsActivityPermissionsDispatcher.showLocationWithPermissionCheck(this);
                EventTracker.onEvent(activity, "Nearby_charging_navigate");
                break;
            default:
                break;
        }
    }


    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION})
    void showLocation() {
        LogUtil.log("citysgetPermission");
        requestLocation();
    }


    @OnShowRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
    void onLocationRationale(final PermissionRequest request) {
        // Continues straight to the system prompt without showing any explanation first.
        request.proceed();
        LogUtil.log("citysshowRationaleForCallPhone");
    }

    @OnPermissionDenied(Manifest.permission.ACCESS_COARSE_LOCATION)
    void onLocationDenied() {
        LogUtil.log("citysshowDeniedForCallPhone");
        // A denial ends the tap with a toast and no navigation.
        showToast("您已拒绝定位权限");
    }


    @OnNeverAskAgain(Manifest.permission.ACCESS_COARSE_LOCATION)
    void onLocationNeverAsk() {
        // After never-ask the permission cannot be requested again in-app, so the settings dialog
        // is offered instead.
        mPermissionHelper.showSettingsDialog(this);
        LogUtil.log("citysshowNeverAskForPhoneCall");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        BerthChargeDetailsActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void requestLocation() {
        showToast("开始定位您的位置");
        // Registered only while a tapped button waits, so that onLocationReceived hears the
        // location this tap asked for and no other screen's.
        RxBus.getDefault().register(this, true);
        LocationHelper.getInstance().startLocation();
    }

    @RxBusReact(clazz = String.class, tag = "Helper_REQ_LOC")
    public void onLocationReceived(String responseData) {
        // Acts on the button tapped last, once per tap.
        RxBus.getDefault().unregister(this);
        // navigate reads the position from UserManager rather than from the event string.
        navigate();
    }

    /**
     * Action for the pending tap: true for navigation, false for the route map; set in onClick and
     * read in navigate.
     */
    private boolean startNavigation;

    public void navigate() {
        if (startNavigation) {
            // Index 0 is parsed as latitude and index 1 as longitude; Double.parseDouble throws
            // NumberFormatException if any of these strings, or nearInfo's coordinates, is empty
            // or non-numeric.
            String[] loc = UserManager.getInstance().getLocation();
            LatLng start = new LatLng(Double.parseDouble(loc[0]), Double.parseDouble(loc[1]));
            LatLng end = new LatLng(Double.parseDouble(nearInfo.getLatitude()), Double.parseDouble(nearInfo.getLongitude()));
            String startLabel = "从这里开始";
            String endLabel = "到这里结束";
            MapNavigator.navigate(start, end, startLabel, endLabel, this);
        } else {
            // The route branch packs the same two positions into GpointInfo's mLat1 and mLon1
            // fields and hands both points to MapViewActivity.
            GpointInfo start = new GpointInfo();
            String[] loc = UserManager.getInstance().getLocation();
            start.mLat1 = Double.parseDouble(loc[0]);
            start.mLon1 = Double.parseDouble(loc[1]);
            GpointInfo end = new GpointInfo();
            end.mLat1 = Double.parseDouble(nearInfo.getLatitude());
            end.mLon1 = Double.parseDouble(nearInfo.getLongitude());
            MapViewActivity.start(activity, start, end);
        }
    }

}
