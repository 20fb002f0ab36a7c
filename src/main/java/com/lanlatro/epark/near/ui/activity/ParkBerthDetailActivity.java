/*
 * Shows the detail screen for one parking lot passed in as a serialized NearInfo under the "data"
 * extra. It paints name, address, distance and space counts from that object at once, then asks
 * BerthDetailPresenter for the full detail, whose BerthDetailView callbacks overwrite the counts,
 * address, charge rule, period prices, discounts and photo. Tapping the cost text opens a dimmed
 * dialog hosting a cost popup. The map and navigation buttons record a flag, pass a
 * coarse-location permission check and start locating; when RxBus delivers the location reply,
 * openMap reads that flag to choose navigation or a map route view.
 */
package com.lanlatro.epark.near.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.AppConfig;
import com.lanlatro.epark.common.UserManager;
import com.lanlatro.epark.http.entity.ParkInfoModel;
import com.lanlatro.epark.http.entity.RoadDataModel;
import com.lanlatro.epark.http.mode.GpointInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.near.contract.BerthDetailContract;
import com.lanlatro.epark.near.model.BerthDetailModel;
import com.lanlatro.epark.near.presenter.BerthDetailPresenter;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.net.image.BerthImageUrlBuilder;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.LocationHelper;
import com.lanlatro.epark.trinity.widget.IndicatorView;
import com.lanlatro.epark.util.DensityUtil;
import com.lanlatro.epark.util.statistics.tracker.EventTracker;
import com.lanlatro.epark.util.LogUtil;
import com.lanlatro.epark.util.MapNavigator;
import com.lanlatro.epark.util.TitleBarHelper;
import com.lanlatro.epark.view.BenthFlowLayout;
import com.lanlatro.epark.view.CostPopupWindow;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

/**
 * 泊位详情*
 */
@RuntimePermissions
public class ParkBerthDetailActivity extends BasisActivity<BerthDetailPresenter> implements View.OnClickListener, BerthDetailContract.BerthDetailView, IndicatorView.OnProgressCallback {


    /**
     * Matched in initData: MANTYPE_SELF shows the self-operated badge and MANTYPE_AGENT shows the
     * agent badge.
     */
    public static final String MANTYPE_SELF = "1"; //自营
    public static final String MANTYPE_AGENT = "2"; //代理
    public static final String MANTYPE_OTHER = "3";

    @BindView(R.id.tv_berth_address)
    TextView tv_berth_deaddress;//地址
    @BindView(R.id.tv_berth_name)
    TextView tv_berth_name;
    @BindView(R.id.hascharge)
    TextView hascharge;
    @BindView(R.id.iv_berth_pic)
    ImageView iv_berth_pic;//泊位图
    @BindView(R.id.ll_berth_delookmap)
    LinearLayout ll_berth_delookmap;//地图浏览
    @BindView(R.id.ll_berth_destartnavegation)
    LinearLayout ll_berth_destartnavegation;//启动导航
    @BindView(R.id.tv_berth_vacantnum)
    TextView tv_berth_vacantnum;//剩余泊位数
    @BindView(R.id.tv_berth_totalnum)
    TextView tv_berth_totalnum;//总数
    @BindView(R.id.tv_berth_cost)
    TextView tv_berth_cost;//收费

    @BindView(R.id.tv_detail_distance)
    TextView mTvDistance;

    @BindView(R.id.line_discount)
    View viewLine;

    @BindView(R.id.berth_flow_layout)
    BenthFlowLayout viewBenthFlow;
    @BindView(R.id.rl_head_image)
    RelativeLayout rl_head_image;//头部浏览顶部图片

    @BindView(R.id.view_berth_cost_indicator)
    IndicatorView mIndicatorView;
    @BindView(R.id.layout_berth_cost_price)
    View mLayoutCostPrice;
    @BindView(R.id.tv_berth_cost_price)
    TextView mTvCostPrice;
    @BindView(R.id.tv_pay_rule_tips)
    TextView mTvPayRuleTips;

    TextView tvCostDesc;
    /**
     * Assigned in createCostPopup, so it stays null until the cost text is first tapped;
     * showNoCostDetail checks for that.
     */
    TextView tvPopCostDetail;
    /**
     * Replaced with a freshly inflated layout each time createCostPopup runs.
     */
    View popContentView;

    //泊位图数据
    private String picPath;
    /**
     * Together with picPath, stored by loadBerthPic and forwarded to ParkShowBenthActivity when
     * the photo is tapped; both are null until the presenter delivers a picture.
     */
    private String picDomain;


    /**
     * Read from the intent in initData; its id drives the presenter load and its coordinates are
     * the destination in openMap. Protected so subclasses overriding showAddressDistance or
     * onReformed can read it.
     */
    protected NearInfo berthInfo;
    /**
     * Set by the button tapped in onClick and read later by openMap, after the asynchronous
     * location reply: true starts navigation, false opens the map view.
     */
    private boolean navigating;

    /**
     * Rebuilt on each showCostDialog call; onBackPressed dismisses it if it is still showing.
     */
    private CostPopupWindow costPopup;
    /**
     * Filled in step with the indicator entries in showParkInfo, and onResult indexes it by
     * indicator position.
     */
    private List<ParkInfoModel.DataEntity.TimepriceEntity> timePrices;
    private RotateAnimation loadingAnimation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_berthdetail_new;
    }

    @Override
    public void initPresenter() {
        // The activity is passed as both of the first two arguments; the presenter's results come
        // back through the BerthDetailView methods below.
        presenter = new BerthDetailPresenter(this, this, new BerthDetailModel());
    }

    /**
     * Initialises the shared ImageLoader with default settings before loadBerthPic can use it. It
     * also builds a spin of 0 to 360 degrees around the view centre (0.5f of the view's own width
     * and height), one second per turn, repeating forever at constant speed.
     */
    private void initAnimation() {
        //初始化imageloader
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        //停车场图片的加载动画，在加载网络图片是使用
        loadingAnimation = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        loadingAnimation.setDuration(1000);
        loadingAnimation.setRepeatCount(RotateAnimation.INFINITE);
        LinearInterpolator interpolator = new LinearInterpolator();
        loadingAnimation.setInterpolator(interpolator);
    }

    /**
     * Starts the network load before painting the summary fields, so the screen fills while the
     * presenter works; the detail callbacks later overwrite counts and address. The "data" extra
     * must be present, since berthInfo is dereferenced right away.
     */
    @Override
    public void initData() {
        initAnimation();
        berthInfo = (NearInfo) getIntent().getSerializableExtra("data");
        //获取网络数据。
        presenter.loadBerthDetail(berthInfo.getId());

        tv_berth_name.setText(berthInfo.getName());
        //jingzhou 及 yinan 显示是否收费
        if ("jingzhou".equals(AppConfig.FLAVOR) || "yinan".equals(AppConfig.FLAVOR)) {
            // Shown only when haschargesta is exactly "1"; any other value, including null, hides
            // it. Other flavors leave the view's layout visibility as it is.
            hascharge.setVisibility("1".equals(berthInfo.haschargesta) ? View.VISIBLE : View.GONE);
        }
        //景德镇  自营代理
        if ("jingdezhen".equals(AppConfig.FLAVOR)) {
            // Each badge is decided on its own, so a mantype matching neither, such as
            // MANTYPE_OTHER or null, hides both.
            if (MANTYPE_SELF.equals(berthInfo.mantype)) {
                findViewById(R.id.ziyin).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.ziyin).setVisibility(View.GONE);
            }
            if (MANTYPE_AGENT.equals(berthInfo.mantype)) {
                findViewById(R.id.daili).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.daili).setVisibility(View.GONE);
            }
        }

        showAddressDistance();  //显示地址和距离，无异步结果，先用已有的。
        tv_berth_vacantnum.setText(berthInfo.getRest());        //剩余
        tv_berth_totalnum.setText(berthInfo.getTotal());      //总共

        // Only the reform status "2" takes the reformed path, which hides the cost text; null or
        // any other value takes the not-reformed path.
        if (!"2".equals(berthInfo.getReformstatus())) {
            onNotReformed();
        } else {
            showReformed();
        }
        bindClickListeners();
        // Must follow bindClickListeners, which turns photo clicks off after attaching the
        // listener; the net result is a clickable photo.
        iv_berth_pic.setClickable(true);
    }

    private void bindClickListeners() {
        ll_berth_delookmap.setOnClickListener(this);
        ll_berth_destartnavegation.setOnClickListener(this);
        iv_berth_pic.setOnClickListener(this);
        // Undoes the clickable state that setOnClickListener just set; initData turns it back on
        // right after this method returns.
        iv_berth_pic.setClickable(false);
        tv_berth_cost.setOnClickListener(this);

    }

    /**
     * Lets a subclass react through onReformed before the cost text is hidden. INVISIBLE keeps the
     * text's space in the layout, unlike GONE.
     */
    private void showReformed() {

        onReformed();
        tv_berth_cost.setVisibility(View.INVISIBLE);
    }


    protected void onReformed() {

    }

    private void onNotReformed() {
    }


    /**
     * Protected so a subclass can replace how the address and distance line is built. The
     * distance_time string resource gets the distance text as its first argument and the travel
     * time as its second.
     */
    protected void showAddressDistance() {
        tv_berth_deaddress.setText(berthInfo.getAddress());
        //距离
        String disStr = berthInfo.getDistanceString();
        String time = berthInfo.getDistanceForTime();
        mTvDistance.setText(getString(R.string.distance_time, disStr, time));
    }

    @Override
    public void initView() {
        // This activity is passed as the click listener, and onClick handles R.id.back_btn by
        // finishing.
        TitleBarHelper.initTitleBar("\u505c\u8f66\u573a\u8be6\u60c5", this, true, this);
        EventTracker.onEvent(context, "Nearby_offstreetdetail");
        if ("jingdezhen".equals(AppConfig.FLAVOR)) {
            findViewById(R.id.jdzsfxq).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.jdzsfxq).setVisibility(View.GONE);
        }

        // The price area starts hidden; showParkInfo later decides whether the rule tips or the
        // indicator with its price row becomes visible.
        mTvPayRuleTips.setVisibility(View.GONE);
        mIndicatorView.setVisibility(View.INVISIBLE);
        mLayoutCostPrice.setVisibility(View.INVISIBLE);
        // Selecting a period in the indicator calls onResult with that period's position.
        mIndicatorView.setOnProgressCallback(this);

    }

    /**
     * Hosts the cost popup inside a translucent, title-less dialog that dims what lies behind it
     * by half. The popup is shown only from the dialog's show listener, once the dialog window
     * exists to anchor it, and dismissing the popup closes the dialog, so the two open and close
     * together. A touch outside the dialog also cancels it.
     */
    private void showCostDialog() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.dimAmount = 0.5f;

            window.setAttributes(windowParams);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        @SuppressLint("InflateParams") View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_empty, null);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);

        // createCostPopup re-inflates the content and reads presenter.getCostDetail() at this
        // moment, so each opening shows the current cost text.
        costPopup = createCostPopup(dialog.getWindow());
        final RelativeLayout popupRoot = rootView.findViewById(R.id.rlay_poup);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Clears the empty layout's container before the popup is anchored to it at the
                // bottom with a vertical offset of 40.
                popupRoot.removeAllViews();
                costPopup.showAtLocation(popupRoot, Gravity.BOTTOM, 0, 40);
            }
        });

        costPopup.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Width is the screen width minus a 10dp margin on each side, converted to pixels: at density
     * 3 on a 1080 px screen, 10dp is about 30 px, giving 1080 - 30*2 = 1020 px, with wrap-content
     * height. The background is a fully transparent ColorDrawable.
     */
    private CostPopupWindow createCostPopup(Window window) {
        int marginLR = 10;

        popContentView = View.inflate(this, R.layout.pop_berth_cost, null);
        int popupWidth = screenWidth - DensityUtil.dip2px(this, marginLR) * 2;
        CostPopupWindow popup = new CostPopupWindow(window, popContentView, popupWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        // Kept in a field so showNoCostDetail can overwrite this text while the popup exists.
        tvPopCostDetail = popContentView.findViewById(R.id.tv_pop_costdetail);
        tvPopCostDetail.setText(presenter.getCostDetail());
        popup.setFocusable(true);
        popup.setAnimationStyle(R.style.mypopwindow_anim_style);
        popup.getPopupWindow().setBackgroundDrawable(new ColorDrawable(0));
        return popup;
    }


    /**
     * The two map buttons only record which action was asked for and start the permission flow.
     * The route or navigation opens later from openMap, after the location reply arrives.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.iv_berth_pic: {
                //浏览大图页
                Intent intent = new Intent(this, ParkShowBenthActivity.class);
                // picPath and picDomain stay null until loadBerthPic runs, so a tap before that
                // sends null extras.
                intent.putExtra("benthimg", picPath);
                intent.putExtra("BENTH_IMG_DOMAIN_NAME", picDomain);
                startActivity(intent);
            }
            break;

            case R.id.ll_berth_delookmap:
                navigating = false;//触发是导航还是地图浏览
                // The generated dispatcher calls requestLocation directly when coarse location is
                // already granted; otherwise it asks and routes the answer through the annotated
                // methods below.
                ParkBerthDetailActivityPermissionsDispatcher.requestLocationWithCheck(this);
                EventTracker.onEvent(context, "Nearby_offstreetdetail_route");
                break;
            case R.id.ll_berth_destartnavegation:
                navigating = true;
                ParkBerthDetailActivityPermissionsDispatcher.requestLocationWithCheck(this);
                EventTracker.onEvent(context, "Nearby_offstreetdetail_navigate");
                break;
            case R.id.tv_berth_cost:
                showCostDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Dismisses a still-showing cost popup, whose dismiss listener also closes the hosting dialog.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (costPopup != null && costPopup.isShowing()) {
            costPopup.dismiss();
        }
        finish();
    }


    /**
     * Called by the presenter with the picture's domain and path, which are kept for the full-size
     * viewer. The last two builder arguments are the screen height and the screen width scaled by
     * 361/640 in integer arithmetic: a 1080 px wide screen gives 1080*361/640 = 609.
     */
    @Override
    public void loadBerthPic(String domain, String carpicPath) {
        this.picPath = carpicPath;
        this.picDomain = domain;

        String picUrl = BerthImageUrlBuilder.build(domain, carpicPath, String.valueOf(screenHeight), String.valueOf(screenWidth * 361 / 640));
        // Loading and empty-URL cases show the same drawable, and failure shows the default lot
        // image. Results are cached in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .showImageOnLoading(R.drawable.public_loading_yj_refresh)
                .showImageForEmptyUri(R.drawable.public_loading_yj_refresh)
                .showImageOnFail(R.drawable.home_parking_lot_details_image)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();

        // Whatever the outcome (loaded, failed or cancelled), the photo is switched to FIT_XY, so
        // the result or placeholder stretches to fill the view.
        ImageLoader.getInstance().displayImage(picUrl, iv_berth_pic, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                fitBerthPic();
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                fitBerthPic();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                super.onLoadingCancelled(imageUri, view);
                fitBerthPic();
            }
        });
    }


    private void fitBerthPic() {
        // unbind in the view binding sets this field to null, so a late image callback may find it
        // null.
        if (iv_berth_pic != null) {
            iv_berth_pic.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }


    /**
     * Stops any animation on the photo and shows the default lot image; showNoCostDetail uses this
     * when there is no cost detail.
     */
    private void resetBerthPic() {
        iv_berth_pic.clearAnimation();
        iv_berth_pic.setImageResource(R.drawable.home_parking_lot_details_image);
    }

    @Override
    public void showCostText(String costText) {
        if (tvCostDesc != null)
            tvCostDesc.setText(costText);
    }

    @Override
    public void showNoCostDetail() {
        if (tvPopCostDetail != null)
            tvPopCostDetail.setText("\u6682\u65e0\u6536\u8d39\u8be6\u60c5");
        if (tvCostDesc != null)
            tvCostDesc.setText("\u6682\u65e0\u6536\u8d39\u8be6\u60c5");
        resetBerthPic();
    }

    @Override
    public void showDiscounts(List<RoadDataModel.DataEntity.DiscountInfo> discounts) {
        if (discounts == null || discounts.isEmpty() || TextUtils.isEmpty(discounts.get(0).discountdesc)) {
            viewLine.setVisibility(View.GONE);
            viewBenthFlow.setVisibility(View.GONE);
        } else {
            viewBenthFlow.setVisibility(View.VISIBLE);
            viewBenthFlow.setDiscounts(this, discounts);
            viewLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showParkInfo(ParkInfoModel.DataEntity info) {

        TextView tv_chargerule = findViewById(R.id.chargerule);
        tv_chargerule.setText(info.getChargerule());

        //来源类型为 4 时不展示空位信息，以收费规则文本取代
        if (!TextUtils.isEmpty(info.plosourcetype)) {
            // Source type "4" puts the charge rule text where the price area would be and returns
            // early. Counts, address and timePrices are left as they were, and timePrices stays
            // null if this is the first call.
            if ("4".equals(info.plosourcetype)) {
                mTvPayRuleTips.setVisibility(View.VISIBLE);
                mTvPayRuleTips.setText(info.getChargerule());
                mIndicatorView.setVisibility(View.INVISIBLE);
                mLayoutCostPrice.setVisibility(View.INVISIBLE);
                return;
            }
        }
        //一般显示车位数
        tv_berth_vacantnum.setText(info.getRest());        //剩余
        tv_berth_totalnum.setText(info.getTotal());      //总共
        //地址
        tv_berth_deaddress.setText(info.getAddress());

        //按时段价格列表展示，可点击查看价格
        timePrices = new ArrayList<>();
        mIndicatorView.clearData();
        if (info.getTimeprice() != null) {
            for (ParkInfoModel.DataEntity.TimepriceEntity timeprice : info.getTimeprice()) {
                String timingPrice = timeprice.getTime();
                // Entries with a null time are skipped; timePrices keeps the shown ones, so an
                // indicator position is also their index there.
                if (timingPrice != null) {
                    timePrices.add(timeprice);
                    // The first number in the time text becomes the label, with a fixed unit
                    // suffix; text with no digits is shown raw with no unit.
                    String priceHour = formatPrice(timingPrice);
                    if (priceHour != null) {
                        mIndicatorView.addData(new IndicatorView.Data(priceHour, "\u5c0f\u65f6"));
                    } else {
                        //用原始数据
                        mIndicatorView.addData(new IndicatorView.Data(timingPrice, null));
                    }
                }
            }
        }
        mTvPayRuleTips.setVisibility(View.GONE);
        // The price row shows only when at least one entry had a non-null time.
        if (!mIndicatorView.isEmpty()) {
            mIndicatorView.setVisibility(View.VISIBLE);
            mLayoutCostPrice.setVisibility(View.VISIBLE);
        } else {
            mIndicatorView.setVisibility(View.INVISIBLE);
            mLayoutCostPrice.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * The chosen entry's price is shown formatted, or raw when it contains no number.
     */
    @Override
    public void onResult(int position, IndicatorView.Data resultData) {
        String timingPrice = timePrices.get(position).getPrice();
        String price = formatPrice(timingPrice);
        mTvCostPrice.setText(price != null ? price : timingPrice);
    }

    /**
     * Finds the first run of digits with an optional decimal part and reformats it with at most
     * two decimals and no trailing zeros. For example, "2.50" gives "2.5", "3.00" gives "3",
     * "1.236" gives "1.24", and "0.50" gives ".5" because the pattern has no required integer
     * digit. A minus sign is not matched, so "-5" gives "5". Returns null when no digit occurs.
     */
    private String formatPrice(String timingPrice) {
        //用正则 拟匹配价格  1元/30分钟 , 3元/1小时
        Pattern pattern = Pattern.compile("(\\d+(\\.\\d+)?)");
        Matcher matcher = pattern.matcher(timingPrice);
        String price = null;
        if (matcher.find()) {
            double money = Double.parseDouble(matcher.group());
            DecimalFormat df = new DecimalFormat("#.##");
            price = df.format(money);
        }
        return price;
    }
    /***********动态权限申请 begin*******************/

    @NeedsPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    void requestLocation() {
        // Runs once coarse location is granted, either already or after the user agrees.
        LogUtil.log("citysgetPermission");
        startLocating();
    }

    @OnShowRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
    void showLocationRationale(PermissionRequest request) {
        // Continues straight to the system request without showing the user any explanation first.
        request.proceed();
        LogUtil.log("citysshowRationaleForCallPhone");
    }

    @OnPermissionDenied(Manifest.permission.ACCESS_COARSE_LOCATION)
    void onLocationDenied() {
        LogUtil.log("citysshowDeniedForCallPhone");
        showToast("\u60a8\u5df2\u62d2\u7edd\u5b9a\u4f4d\u6743\u9650");
    }

    @OnNeverAskAgain(Manifest.permission.ACCESS_COARSE_LOCATION)
    void onLocationNeverAsk() {
        navigator.openSettings(this);
        LogUtil.log("citysshowNeverAskForPhoneCall");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the generated dispatcher, which then calls requestLocation,
        // onLocationDenied or onLocationNeverAsk.
        ParkBerthDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void startLocating() {
        showToast("\u5f00\u59cb\u5b9a\u4f4d\u60a8\u7684\u4f4d\u7f6e");
        // Registered only while a tapped button waits, so that onLocationRequest hears the
        // location this tap asked for and no other screen's.
        RxBus.getDefault().register(this, true);
        LocationHelper.getInstance().startLocation();
    }

    /**
     * Receives a String event tagged Helper_REQ_LOC. It unregisters first, so each tap opens at
     * most one map, and it ignores the string: the position is read from UserManager instead.
     */
    @RxBusReact(clazz = String.class, tag = "Helper_REQ_LOC")
    public void onLocationRequest(String what) {
        RxBus.getDefault().unregister(this);
        openMap();
    }

    /**
     * The start point is the last location stored in UserManager, as a latitude and longitude
     * string pair, and the end point is the lot's coordinates. navigating chooses MapNavigator
     * with two labelled endpoints; otherwise MapViewActivity shows both points. A null or
     * non-numeric coordinate string makes parseDouble throw.
     */
    public void openMap() {
        if (navigating) {
            String[] locs = UserManager.getInstance().getLocation();
            LatLng start = new LatLng(Double.parseDouble(locs[0]), Double.parseDouble(locs[1]));
            LatLng end = new LatLng(Double.parseDouble(berthInfo.getLatitude()), Double.parseDouble(berthInfo.getLongitude()));
            MapNavigator.navigate(start, end, "\u4ece\u8fd9\u91cc\u5f00\u59cb", "\u5230\u8fd9\u91cc\u7ed3\u675f", this);
        } else {
            GpointInfo startPoint = new GpointInfo();
            String[] locs = UserManager.getInstance().getLocation();
            startPoint.mLat1 = Double.parseDouble(locs[0]);
            startPoint.mLon1 = Double.parseDouble(locs[1]);

            GpointInfo endPoint = new GpointInfo();
            endPoint.mLat1 = Double.parseDouble(berthInfo.getLatitude());
            endPoint.mLon1 = Double.parseDouble(berthInfo.getLongitude());
            MapViewActivity.start(this, startPoint, endPoint);
        }
    }

}
