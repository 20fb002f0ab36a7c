/*
 * Hosts the app's main screen, where a bottom tab bar (GroupTabView) switches among five fragments
 * that share one container. Each fragment is created on first use and afterwards only hidden or
 * shown, inside one FragmentTransaction per switch. MainState loads the data and calls back
 * through the MainContract.IView methods, most of which pass results on to the parking fragment.
 * PromotionPresenter supplies a promotion dialog, and StoragePresenter supplies the data applied
 * after an update is offered. Runtime permissions go through the generated
 * MainActivityPermissionsDispatcher, RxBus events from other screens trigger refreshes, and a
 * connectivity receiver toggles the no-network banner until onDestroy unregisters it.
 */
package com.lanlatro.epark.main.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.lanlatro.epark.AppConfig;
import com.lanlatro.epark.EparkApplication;
import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.http.mode.ResAppUpdate;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.common.UserManager;
import com.lanlatro.epark.main.contract.MainContract;
import com.lanlatro.epark.main.model.MainModel;
import com.lanlatro.epark.main.presenter.MainState;
import com.lanlatro.epark.main.ui.fragment.ParkNearViewFragment;
import com.lanlatro.epark.main.ui.fragment.ParkNearViewFragmentSub;
import com.lanlatro.epark.main.ui.fragment.ParkServiceFragment;
import com.lanlatro.epark.main.ui.fragment.ParkUserFragment;
import com.lanlatro.epark.main.ui.fragment.ParkingFragment;
import com.lanlatro.epark.manager.AppStateManager;
import com.lanlatro.epark.parking.ui.activity.RechargeSubFragment;
import com.lanlatro.epark.parking.ui.activity.SelectCityActivity;
import com.lanlatro.epark.parking.ui.fragment.RechargeFragment;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.api.ParkingApiService;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.DialogHelper;
import com.lanlatro.epark.publics.helper.PublicHelper;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.helper.mvp.contract.PromotionContract;
import com.lanlatro.epark.publics.helper.mvp.model.StorageModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PromotionPresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.StoragePresenter;
import com.lanlatro.epark.service.UpdateService;
import com.lanlatro.epark.util.ActivityNavigator;
import com.lanlatro.epark.util.LogUtil;
import com.lanlatro.epark.util.TitleBarHelper;
import com.lanlatro.epark.view.GroupTabView;
import com.lanlatro.epark.view.LoadingDialog;
import com.lanlatro.epark.view.PromptDialog;
import com.lanlatro.epark.view.dialog.PromotionDialog;

import java.util.concurrent.TimeUnit;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rx.Observable;
import rx.functions.Action1;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

@RuntimePermissions
public class MainActivity extends BasisActivity<MainState> implements
		View.OnClickListener,
		MainContract.IView, PromotionContract.IView, GroupTabView.OnTabCheckedListener {

	/**
	 * Request code for SelectCityActivity; onActivityResult matches it together with RESULT_OK
	 * before exiting the app.
	 */
	public  static  final  int   SELECT_CITY_REQUEST_CODE=6;
	@BindView(R.id.groupTab)
	GroupTabView groupTab;
	/** 退出应用时间间隔 */
	private static final int EXIT_INTERVAL_MS = 1500;
	/**
	 * Static, so the order outlives this instance; it is written through setCurrentOrder and read
	 * by hasParkData.
	 */
	public static ParkingOrderInfoModel currentOrder = null;
	private ParkingFragment parkingFragment;
	public ParkNearViewFragment nearFragment;
	private ParkUserFragment userFragment;
	private ParkServiceFragment serviceFragment;
	private RechargeFragment rechargeFragment;
	/**
	 * Shared by the show and hide helpers: a caller begins a fresh transaction, lets the helpers
	 * queue hide and show steps onto it, then commits it once.
	 */
	private FragmentTransaction fragmentTransaction;
	private View noNetView;

	/** 当前TabId */
	private int currentTabId = R.id.tab1;
	private boolean tabSwitching = false;
	private PromotionDialog promotionDialog;
	//待显示的活动
	private ResPromotionEntity pendingPromotion;

	private NetworkStateReceiver networkReceiver;
	/**
	 * Non-null only while a network error dialog is open; showNetworkErrorDialog uses it as its
	 * guard.
	 */
	private PromptDialog networkErrorDialog=null;
	//记录两次退出操作时间
	private long lastBackPressTime;
	private PromotionPresenter promotionPresenter;

	/**
	 * Taken when the field is initialised, so every transaction in this class comes from this one
	 * support fragment manager.
	 */
	private FragmentManager fragmentManager=getSupportFragmentManager();

	public LoadingDialog progressDialog;

	private StoragePresenter storagePresenter;

	@Override
	public int getLayoutId() {
		return R.layout.activity_main;

	}

	@Override
	public void initPresenter() {
		// MainState goes into the inherited presenter field; PromotionPresenter is handed to
		// addPresenter as an extra presenter.
		presenter = new MainState(this, this, new MainModel());
		promotionPresenter = new PromotionPresenter(this, this, new ParkingApiService());
		addPresenter(promotionPresenter);
	}

	@Override
	protected void initView() {
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		AppStateManager.getInstance().setState(false, false);
		// Registration makes the @RxBusReact handlers below (login exit, register success, park
		// actions) receive events.
		RxBus.getDefault().register(this);
		MainActivity.this.startService(new Intent(MainActivity.this, UpdateService.class));
		// The generated dispatcher checks ACCESS_COARSE_LOCATION and calls getLocationPermission
		// or one of the rationale, denied or never-ask handlers.
		MainActivityPermissionsDispatcher.getLocationPermissionWithCheck(this);
		ActivityNavigator.init(context);
		noNetView = findViewById(R.id.rl_main_no_net);
		noNetView.setOnClickListener(this);
		registerNetworkReceiver();
	}

	@Override
	public void initData() {
		groupTab.setOnTabCheckedListener(this);
		// initData opens its own transaction; the show helpers and hideAllFragments queue onto
		// whichever transaction is current.
		fragmentTransaction = fragmentManager.beginTransaction();
		// A recreated screen gets its tab fragments back from the fragment manager: they are taken
		// up again by their tags and hidden, so none is added twice or left showing.
		parkingFragment = (ParkingFragment) fragmentManager.findFragmentByTag("park");
		rechargeFragment = (RechargeFragment) fragmentManager.findFragmentByTag("recharge");
		userFragment = (ParkUserFragment) fragmentManager.findFragmentByTag("user");
		serviceFragment = (ParkServiceFragment) fragmentManager.findFragmentByTag("service");
		nearFragment = (ParkNearViewFragment) fragmentManager.findFragmentByTag("near");
		hideAllFragments();
		// The yanan flavor opens on the nearby fragment and selects tab index 1; the other flavors
		// open on the parking fragment.
		if ("yanan".equals(AppConfig.FLAVOR)) {
			showNearFragment();
			groupTab.setCurrentTab(1);
		} else {
			showParkFragment();//默认显示停车首页
		}
		// One commit applies the hide and show steps queued above.
		fragmentTransaction.commit();
		presenter.start();
		promotionPresenter.requestPromotion();
        // Made for every user: getStoragePermission reads it whenever an update is offered.
        storagePresenter=new StoragePresenter(this,this,new StorageModel());
        addPresenter(storagePresenter);
        // Logged-out users start a load(false) here; for logged-in users no load starts at this
        // point.
        if(!UserManager.getInstance().isLoggedIn()){
			storagePresenter.load(false);
        }
	   afterInit();


	}

	private  void afterInit(){
		checkCitySelected();
	}
	/**
	 * 注册断网监听
	 */
	private void registerNetworkReceiver() {
		initSystemBar();
		networkReceiver = new NetworkStateReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// CONNECTIVITY_ACTION broadcasts reach NetworkStateReceiver until onDestroy unregisters
		// it.
		registerReceiver(networkReceiver, filter);
	}

	@Override
	public void showAppUpdate(ResAppUpdate model) {
		// 申请存储权限
		MainActivityPermissionsDispatcher.getStoragePermissionWithCheck(this);
	}

	@Override
	public void onAppUpdateIgnored(ResAppUpdate model) {
	}
	@Override
	public void onRefreshDone() {
	}

	/**
	 * 展示：断网提醒界面
	 */
	@Override
	public void setNoNetVisible(boolean isNetInvailid) {
		noNetView.setVisibility(isNetInvailid ? View.VISIBLE : View.GONE);
	}

	private void checkCitySelected(){
		// When no city is stored, the city picker opens for a result. A RESULT_OK from it makes
		// onActivityResult exit the app.
		if (!PublicHelper.getInstance().isCitySelected()){
			Intent selectIntent = new Intent(this, SelectCityActivity.class);
			startActivityForResult(selectIntent,SELECT_CITY_REQUEST_CODE);
		}
	}

	public void refreshData() {
        presenter.refresh();
	}

	private  void showParkFragment(){
		// Each show helper adds its fragment under a fixed tag on first use and only shows it
		// afterwards. The tags must match those looked up in initData, or a recreated screen would
		// add a second copy.
		if (parkingFragment == null) {
			parkingFragment=new ParkingFragment();
			fragmentTransaction.add(R.id.realtabcontent,parkingFragment,"park");
		} else {
			fragmentTransaction.show(parkingFragment);
		}
	}
	private  void showRechargeFragment(){
		if (rechargeFragment == null) {
			// The field is typed RechargeFragment but holds a RechargeSubFragment; the lookup by
			// tag in initData casts it back to RechargeFragment.
			rechargeFragment=new RechargeSubFragment();
			fragmentTransaction.add(R.id.realtabcontent,rechargeFragment,"recharge");
		} else {
			fragmentTransaction.show(rechargeFragment);
		}
	}
	private void showUserFragment(){
		if (userFragment == null) {
			userFragment=new ParkUserFragment();
			fragmentTransaction.add(R.id.realtabcontent, userFragment,"user");
		} else {
			fragmentTransaction.show(userFragment);
		}
	}
	private void  showServiceFragment(){
		if (serviceFragment == null) {
			serviceFragment=new ParkServiceFragment();
			fragmentTransaction.add(R.id.realtabcontent, serviceFragment,"service");
		} else {
			fragmentTransaction.show(serviceFragment);
		}
	}
	private  void  showNearFragment(){

		if (nearFragment == null) {
			// Same pattern: the field type is ParkNearViewFragment and the instance is the
			// ParkNearViewFragmentSub subclass.
			nearFragment=new ParkNearViewFragmentSub();
			fragmentTransaction.add(R.id.realtabcontent, nearFragment,"near");
		} else {
			fragmentTransaction.show(nearFragment);
		}
	}

	@Override
	public void onTabChecked(int id) {
		// Starts a fresh transaction, hides every existing tab fragment, then shows the chosen
		// one. For example, choosing tab3 while the park and near fragments exist hides both and
		// adds ParkServiceFragment under the tag "service".
		fragmentTransaction = fragmentManager.beginTransaction();
		hideAllFragments();

		// showPromotion reads currentTabId to decide whether to show a promotion at once or keep
		// it pending.
		currentTabId = id;
		tabSwitching = false;
		// 根据选择选项卡显示不同内容
		switch (id) {
			case R.id.tab1:
				showParkFragment();
				// Returning to tab1 shows a promotion that arrived while another tab was showing,
				// then reloads the park state, info and status.
				showPromotion(pendingPromotion);
				presenter.refreshParkState();
				presenter.loadInfo();
				presenter.loadStatus();
				break;
			case R.id.tab2:
				showNearFragment();
				break;
			case R.id.tab3:
				showServiceFragment();
				break;
			case R.id.tab4:
				showUserFragment();
				break;
			case R.id.tab5:
				showRechargeFragment();
				break;
			// An unknown id falls back to the parking fragment.
			default:
				showParkFragment();
				break;
		}
		fragmentTransaction.commit();
	}

	private  void hideAllFragments(){
		if (parkingFragment != null) {
			fragmentTransaction.hide(parkingFragment);
		}
		if (userFragment != null) {
			fragmentTransaction.hide(userFragment);
		}
		if (serviceFragment != null) {
			fragmentTransaction.hide(serviceFragment);
		}
		if(nearFragment!=null){
			fragmentTransaction.hide(nearFragment);
		}
		if(rechargeFragment!=null){
			fragmentTransaction.hide(rechargeFragment);
		}
	}

	public void refreshOnReconnect(Context context) {
		// 断网重连再刷新
		presenter.refreshParkState();
	}
	@Override
	public void setCurrentOrder(ParkingOrderInfoModel order) {
		MainActivity.currentOrder=order;
	}

	public void refreshParkService() {
		presenter.refreshParkService();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_main_no_net:
			// Tapping the no-network banner opens the system settings screen.
			Intent intent = new Intent(Settings.ACTION_SETTINGS);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (promotionDialog!=null){
			// Releases the promotion dialog, which was created with this activity.
			promotionDialog.release();
		}
		if(networkReceiver!=null){
			unregisterReceiver(networkReceiver);
		}
	}

	public void handleBackPress() {
		// 记录本次时间
		long currentTime = System.currentTimeMillis();
		// Double-press exit: a press more than 1500 ms after the last recorded one shows a toast
		// and records the time, and a press within 1500 ms exits. For example, presses at t=0 and
		// t=1000 exit, while presses at t=0 and t=2000 only show the toast again.
		if (currentTime - lastBackPressTime > EXIT_INTERVAL_MS) {
			LogUtil.showToast(MainActivity.this, getResources()
					.getString(R.string.exit_app,
							getResources().getString(R.string.app_name)));
			lastBackPressTime = System.currentTimeMillis();
		} else {
			EparkApplication.getInstance().exitApp(this);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

	@Override
	protected void onResume() {
		super.onResume();
		presenter.loadInfo();
		presenter.refreshParkState();
		presenter.loadStatus();
	}

	@Override
	protected  void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode,resultCode,data);
		// Only RESULT_OK is handled, and only for the city picker request; then the app exits and
		// this activity finishes.
		switch (resultCode){
			case  Activity.RESULT_OK:
				switch (requestCode){
					case SELECT_CITY_REQUEST_CODE:
						EparkApplication.getInstance().exitApp(this);
						finish();
						break;
				}
		}
	}
	@Override
	public void showPromotion(ResPromotionEntity model) {
		// Promotions appear only in the renqiu flavor and only for a non-null model. With the
		// parking fragment present and tab1 current, the dialog is created from the first model,
		// reused later and never shown twice at once, and the pending slot is cleared. Otherwise
		// the model waits in pendingPromotion.
		if ("renqiu".equals(AppConfig.FLAVOR)&&model!=null){
			if (parkingFragment!=null&&currentTabId==R.id.tab1){
				if (!isFinishing()){
					pendingPromotion=null;
					if (promotionDialog==null){
						promotionDialog= PromotionDialog.create(this,model);
					}
					if (!promotionDialog.isShowing()){
						promotionDialog.show();
					}
				}
			}else {
				pendingPromotion=model;
			}
		}
	}

	@Override
	public  void showNetworkErrorDialog(){
		// The null check stops dialogs from stacking. Both button handlers and the back key reset
		// the field, so the next error can open a new dialog.
		if (networkErrorDialog==null){
			networkErrorDialog=new PromptDialog(this);
			networkErrorDialog.show();
			networkErrorDialog.setCanceledOnTouchOutside(false);
			networkErrorDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					networkErrorDialog=null;
				}
			});
			// The cancel button is hidden, so only the confirm button is visible; both buttons
			// dismiss the dialog and clear the field.
			Button calButton= (Button) networkErrorDialog.findViewById(R.id.prompt_cal);
			Button subButton= (Button) networkErrorDialog.findViewById(R.id.prompt_sub);
			subButton.setVisibility(View.VISIBLE);
			calButton.setVisibility(View.GONE);
			subButton.setText(context.getString(R.string.warm_prompt_i_know));
			calButton.setTextColor(getResources().getColor(R.color.theme_01));
			calButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					networkErrorDialog.dismiss();
					networkErrorDialog=null;
				}
			});
			subButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					networkErrorDialog.dismiss();
					networkErrorDialog=null;
				}
			});
			TextView promptTextView= (TextView) networkErrorDialog.findViewById(R.id.prompt_text);
			promptTextView.setText("系统已检测到您的网络出现异常，当前停车状态显示可能不正确，请检查手机网络！");
		}
	}

	/**
	 * 展示当前有新提醒的红点
	 */
	public void setTabRedDotVisible(boolean isVisible){
		// Toggles the red dot on the first tab through GroupTabView.
		groupTab.setRed1Visible(isVisible);
	}

	@Override
	public void onLoadingVisibilityChanged(boolean isLoading) {
	}

	@Override
	public void showConsumeList(ResBaseList<ParkConsuInfo> model) {

		// Results reach the parking fragment only once it exists; before that they are dropped.
		if (parkingFragment!=null){
			parkingFragment.showConsumeList(model);
		}
	}

	@Override
	public void updateParkState(int count, boolean isShow) {
		if (parkingFragment!=null){
			parkingFragment.updateParkState(count,isShow);
		}
	}

	@Override
	public void refreshParkFragment(String msg) {
		if (parkingFragment!=null){
			parkingFragment.refresh();
		}
	}

	@Override
	public void reloadParkingFragment() {
		if (parkingFragment!=null){
			parkingFragment.reload();
		}
	}

	public  boolean hasParkData(){
		// True only when an order is stored and its parkdata passes ActivityNavigator.isNotEmpty.
		if (MainActivity.currentOrder==null){
			return  false;
		}

		return ActivityNavigator.isNotEmpty(MainActivity.currentOrder.parkdata);
	}

	private  void  hideGroupTab(){
		groupTab.setVisibility(View.INVISIBLE);
	}
	/**
	 *权限授予成功
	 * */
	@NeedsPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
	void getLocationPermission() {
		LogUtil.log("permi---getPermission");
	}

	/**
	 * 访问权限需要的说明
	 *
	 * @param request
	 */
	@OnShowRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
	void showLocationRationale(PermissionRequest request) {
		// The location rationale shows nothing and continues the request at once.
		request.proceed();
		LogUtil.log("permi---showRationaleForCallPhone");
	}
	/**
	 * 权限访问失败
	 *
	 */
	@OnPermissionDenied(Manifest.permission.ACCESS_COARSE_LOCATION)
	void onLocationDenied() {

		LogUtil.log("permishow--showDeniedForCallPhone");
	}
	@OnNeverAskAgain(Manifest.permission.ACCESS_COARSE_LOCATION)
	void onLocationNeverAsk() {
		LogUtil.log("permi---showNeverAskForPhoneCall");
		// Never-ask for location goes to onPermissionRefused, which has an empty body.
		onPermissionRefused(this);
	}
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The dispatcher matches the request code and calls the @NeedsPermission method or the
		// matching denied or never-ask handler.
		MainActivityPermissionsDispatcher.onRequestPermissionsResult(this,requestCode,grantResults);
	}

	@NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
	void getStoragePermission() {
		LogUtil.log("permi---getStoragePermission");
		// storagePresenter is set in initData for every user.
		TitleBarHelper.apply(storagePresenter.getResult(),this);
	}
	@OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
	void showStorageRationale(final PermissionRequest request) {
		LogUtil.log("permi---showRationaleForStorage");
		// The dialog's first callback continues the permission request and the second cancels it.
		showDialog("需要您授权SD卡权限", "", new DialogHelper.ArrearsCallback(){

			@Override
			public void onClick() {
				request.proceed();
			}
		}, new DialogHelper.ArrearsCallback(){

			@Override
			public void onClick() {
				request.cancel();
			}
		}, true, "", "");
	}
	@OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
	void onStorageDenied() {
		LogUtil.log("permishow--showDeniedForStorage");
	}
	@OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
	void onStorageNeverAsk() {
		LogUtil.log("permi---showNeverAskForStorage");
		onPermissionRefused(this);
	}

	/**
	 * 权限被彻底拒绝(点击了不再询问)
	 * @param activity
	 */
	public void onPermissionRefused(Activity activity) {

	}

    @RxBusReact(clazz=Boolean.class,tag = "LOGIN_EXIT_FLAG")
    public  void onLoginExit(boolean isLoginExit){
        // Only a false flag does anything: handleLoginExit runs at once, and
        // presenter.update(null) runs 300 ms later on the schedulers from RxTransformers.
        if (!isLoginExit){
            Observable.timer(300,TimeUnit.MILLISECONDS).compose(RxTransformers.applySchedulers(false,this)).subscribe(new Action1<Long>(){
                @Override
                public void call(Long timer) {
                    presenter.update(null);
                }
            });
            presenter.handleLoginExit();
        }
    }

    @RxBusReact(clazz=ResPromotionEntity.class,tag = "RX_FLAG_REGISTER_SUCC")
    public  void onRegisterSuccess(final ResPromotionEntity entity){
            // The promotion presenter gets the entity 1000 ms later through the tab view's
            // handler; when groupTab is null the event is dropped.
            if (groupTab!=null){
                groupTab.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        promotionPresenter.onRegisterSuccess(activity,entity);
                    }
                },1000);
        }
    }

    @RxBusReact(clazz=String.class,tag = "CONSTANT_FLAG_PARK_ACTION")
    public  void onParkAction(String action){
        // Three action strings are matched and any other value is ignored. A park success reloads
        // all data after 1000 ms, posted through noNetView.
        if ("com.szchmtech.parkingfee.services.acition".equals(action)){
            refreshParkService();
        }else if ("com.lanlatro.epark.pub.park.success.acition".equals(action)){
			if (noNetView!=null){
				noNetView.postDelayed(new Runnable() {
					@Override
					public void run() {
						LogUtil.log("停车成功，开始刷新");
						refreshData();
					}
				},1000);
			}
			LogUtil.log("PARK_SUCCESS_ACTION");
        }else if ("com.lanlatro.epark.pub.park.park.refresh.acition".equals(action)){
            presenter.refreshParkState();
        }
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed and goes through the double-press check; other keys take
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackPress();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private class NetworkStateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (context != null) {
				// 用来监听网络
				ConnectivityManager cm = (ConnectivityManager)context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo gprs = cm
						.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				NetworkInfo wifi = cm
						.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				// The banner shows only when both the mobile and the wifi NetworkInfo exist and
				// neither is connected. In every other case, including a missing NetworkInfo, the
				// banner is hidden and the park state is refreshed.
				if (gprs != null && wifi != null
						&& !gprs.isConnected() && !wifi.isConnected()) {// NoNet
					setNoNetVisible(true);
				} else {
					// 有网络，将加载和刷新重新进行
					setNoNetVisible(false);
					refreshOnReconnect(null);
				}
			}
		}
	}
}
