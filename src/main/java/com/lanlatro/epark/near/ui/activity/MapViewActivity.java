/*
 * Shows a driving route between two GpointInfo points on a Baidu map. start() packs both points
 * into the Intent, and initView reads them back, builds a MapView with compass, zoom and scale
 * controls hidden, registers this activity as the route-search listener and issues one driving
 * search. onGetDrivingRouteResult draws the first returned route line and keeps it in route. The
 * details button turns that route into a list of step instructions for RouteGuideActivity. The map
 * view's lifecycle is forwarded from onPause, onResume and onDestroy, and onDestroy also releases
 * the search.
 */
package com.lanlatro.epark.near.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.lanlatro.epark.http.mode.GpointInfo;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.LogUtil;
import com.lanlatro.epark.view.DrivingRouteOverlay;

import java.util.ArrayList;

public class MapViewActivity extends BasisActivity implements View.OnClickListener,BaiduMap.OnMapClickListener,OnGetRoutePlanResultListener{
    public static final int maxZoomLevel = 19;
    public static final int minZoomLevel = 4;
    public static final int defaultZoomLevel = 16;

    // 浏览路线节点相关
    RoutePlanSearch mSearch = null;
    MapView mMapView = null;

    // 路线数据
    private DrivingRouteLine route;
    int nodeIndex = -1;

    private GpointInfo startPoint=null;
    private GpointInfo endPoint=null;


    /**
     * initView reads the points back under the same keys "start" and "end", and planRoute
     * dereferences both without a null check, so callers must pass two non-null points.
     */
    public static void start(Context context, GpointInfo start, GpointInfo end) {
        Intent starter = new Intent(context, MapViewActivity.class);
        starter.putExtra("start",start);
        starter.putExtra("end", end);
        context.startActivity(starter);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_mapview;
    }

    @Override
    public void initData() {

    }

    protected void initEvents() {

    }

    private BaiduMap baiduMap;
    @Override
    public void initView(){
        ((TextView)findViewById(R.id.head_title)).setText(R.string.route_planning);
        View view=findViewById(R.id.back_btn);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(this);
        findViewById(R.id.road_details_btn).setOnClickListener(this);

        // The casts rely on start() having stored GpointInfo values under these keys.
        startPoint=(GpointInfo) getIntent().getSerializableExtra("start");
        endPoint=(GpointInfo) getIntent().getSerializableExtra("end");

        LinearLayout linearLayout=findViewById(R.id.mapview);

        BaiduMapOptions baiduMapOptions = new BaiduMapOptions();
        // 隐藏指南针、缩放控件和比例尺
        baiduMapOptions.compassEnabled(false);
        baiduMapOptions.zoomControlsEnabled(false);
        baiduMapOptions.scaleControlEnabled(false);
        // 禁用俯视手势
        baiduMapOptions.overlookingGesturesEnabled(false);
        // The options above are applied when the view is constructed; the view is then appended to
        // the layout's mapview container.
        mMapView=new MapView(this,baiduMapOptions);
        linearLayout.addView(mMapView);

        baiduMap=mMapView.getMap();
        //普通地图
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //显示定位图层
        baiduMap.setMyLocationEnabled(true);
        // 设置默认最大最小缩放级 别
        baiduMap.setMaxAndMinZoomLevel(maxZoomLevel,minZoomLevel);
        // 设置默认缩放级别
        MapStatusUpdate msu= MapStatusUpdateFactory.newLatLngZoom(new LatLng(22.541520, 114.010659),defaultZoomLevel);
        baiduMap.animateMapStatus(msu);
        //添加地图点击监听
        baiduMap.setOnMapClickListener(this);

        // 初始化搜索模块，注册事件监听
        mSearch = RoutePlanSearch.newInstance();
        // The listener is registered before planRoute so that the asynchronous search result
        // reaches onGetDrivingRouteResult.
        mSearch.setOnGetRoutePlanResultListener(this);
        //查询路线
        planRoute();
    }

    /**
     * Builds the start and end nodes from mLat1/mLon1 and requests driving mode only, which is why
     * the walking, transit and biking callbacks below stay empty.
     */
    private void planRoute(){
        PlanNode stNode = PlanNode.withLocation(new LatLng(this.startPoint.mLat1, this.startPoint.mLon1));
        PlanNode enNode = PlanNode.withLocation(new LatLng(this.endPoint.mLat1,this.endPoint.mLon1));
        mSearch.drivingSearch((new DrivingRoutePlanOption()).from(stNode).to(enNode));
    }


    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }
    @Override
    public void onDestroy() {
        // Each resource is released once and set to null; the checks skip anything initView never
        // created.
        if (mSearch != null) {
            mSearch.destroy();
            mSearch = null;
            LogUtil.log("onDestroy mSearch");
        }

        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        super.onDestroy();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_btn:
                finish();
                break;
            case R.id.road_details_btn:
                // route stays null until a successful driving result arrives, so a tap before then
                // does nothing.
                if(route!=null){
                    Intent intent=new Intent(this, RouteGuideActivity.class);
                    intent.putCharSequenceArrayListExtra("data",getStepInstructions());
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
                break;
            default:

                break;
        }
    }
    /**
     * 路线指引
     */
    private ArrayList<CharSequence> getStepInstructions(){
        // Called only from onClick after route was checked non-null; the list goes to
        // RouteGuideActivity under the "data" key.
        ArrayList<CharSequence> sequences=new ArrayList<CharSequence>();
        // One instruction per step, in order.
        int size=route.getAllStep().size();
        for(int i=0;i<size;i++){
            DrivingRouteLine.DrivingStep step=route.getAllStep().get(i);

            sequences.add(step.getInstructions());
        }
        return sequences;
    }

    @Override
    public void onMapClick(LatLng point) {
        // Any tap on the map closes an open info window.
        baiduMap.hideInfoWindow();

    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        // Returning false leaves POI taps unhandled here.
        return false;
    }


    private DrivingRouteOverlay routeOverlay;
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // Every error, including an ambiguous address, shows the no-data toast and returns, so
        // only NO_ERROR results get past this point.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            showToastRes(R.string.route_no_data);
            return;
        }
        if (result.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR && result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Only the first route line is kept and drawn, and the overlay also becomes the marker
            // click listener.
            route = result.getRouteLines().get(0);
            routeOverlay = new DrivingRouteOverlay(baiduMap);
            baiduMap.setOnMarkerClickListener(routeOverlay);
            routeOverlay.setData(result.getRouteLines().get(0));
            routeOverlay.addToMap();
            routeOverlay.zoomToSpan();
            // Distance is divided by 1000f for the format string, so 12345 becomes 12.345.
            showToast(getString(R.string.route_length_km,route.getDistance()/1000f));
        }
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }
}
