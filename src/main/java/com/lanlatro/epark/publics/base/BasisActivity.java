package com.lanlatro.epark.publics.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.contract.BaseView;
import com.lanlatro.epark.publics.helper.DialogHelper;
import com.lanlatro.epark.publics.helper.PermissionHelper;
import com.lanlatro.epark.publics.helper.mvp.presenter.MvpPresenter;
import com.lanlatro.epark.util.ActivityNavigator;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/**
 * The base of every screen. onCreate calls {@link #setUp()}, sets the layout of {@link #getLayoutId()}, binds the
 * ButterKnife views, then calls, in this order: {@link #initIntentData()},
 * {@link #initPresenter()}, {@link #initFragment()}, {@link #initView()}, {@link #initData()},
 * {@link #loadData()}.
 * onDestroy releases {@link #presenter} and every presenter given to {@link #addPresenter},
 * closes the dialogs and takes the screen off the RxBus.
 *
 * @param <P> the screen's main presenter
 */
public abstract class BasisActivity<P extends MvpPresenter> extends FragmentActivity implements BaseView {
    /** The screen's main presenter, set in initPresenter. */
    protected P presenter;
    protected Context context;
    protected Activity activity;
    /** Permission prompts (the settings dialog after "never ask again"). */
    protected PermissionHelper mPermissionHelper;
    protected ActivityNavigator navigator;
    /** Screen size in pixels. */
    protected int screenWidth;
    protected int screenHeight;
    /** The screen's own popup (a promotion ...), kept to show it again. */
    protected final DialogHolder dialogHolder = new DialogHolder();

    private final List<MvpPresenter> presenters = new ArrayList<>();
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;
    private DialogHelper dialogHelper;
    /** Start of the page timing (elapsed ms), 0 when not timing. */
    private long timingStart;

    /** The layout of the screen. */
    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        mPermissionHelper = new PermissionHelper();
        navigator = new ActivityNavigator();
        setUp();
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initIntentData();
        initPresenter();
        initFragment();
        initView();
        initData();
        loadData();
    }

    /** The window's setup, before the layout is set. */
    protected void setUp() {
    }

    /** Draws the screen under a transparent status bar. */
    public void applyWindowStyle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /** Reads the extras of the intent. */
    protected void initIntentData() {
    }

    /** Creates the presenter(s). */
    protected void initPresenter() {
    }

    /** Adds the screen's fragments. */
    protected void initFragment() {
    }

    /** Sets up the views. */
    protected void initView() {
    }

    /** Loads the data. */
    protected void initData() {
    }

    /** Requests the screen's data from the server, after initData. */
    public void loadData() {
    }

    /** The screen's data could not be loaded; nothing by default. */
    public void onLoadFailed() {
    }

    /** Called by a screen when its views are set up; nothing by default. */
    public void onViewInitialized() {
    }

    /** A further presenter of the screen, released with it. */
    public void addPresenter(MvpPresenter p) {
        if (p != null && !presenters.contains(p)) {
            presenters.add(p);
        }
    }

    /** Puts the screen on the RxBus, so its @RxBusReact methods get events; onDestroy takes it off. */
    public void registerRxBus() {
        RxBus.getDefault().register(this);
    }

    /** Colours the status bar with the app colour. */
    public void initSystemBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.theme_01));
        }
    }

    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** A message of a presenter (pay screens); shown as a toast. */
    public void showMsg(String msg) {
        showToast(msg);
    }

    /** The result of a payment: a dialog whose confirm button runs callback. */
    public void showResultDialog(String msg, String title, DialogHelper.ArrearsCallback callback, boolean cancelable) {
        showDialog(msg, title, callback, null, cancelable, "", "");
    }

    /** A question with confirm and cancel buttons (reservation screens); see showDialog. */
    public void showConfirmDialog(String msg, String title, DialogHelper.ArrearsCallback ok,
                                  DialogHelper.ArrearsCallback cancel, boolean cancelable, String okText,
                                  String cancelText) {
        showDialog(msg, title, ok, cancel, cancelable, okText, cancelText);
    }

    /** The result of a request (reservation screens): a dialog whose okText button runs callback. */
    public void showResultDialog(String msg, String title, String okText, DialogHelper.ArrearsCallback callback,
                                 boolean cancelable, boolean success) {
        showDialog(msg, title, callback, null, cancelable, okText, "");
    }

    /** A failed payment: a dialog whose confirm button runs callback. */
    public void showPayFailDialog(String msg, String title, DialogHelper.ArrearsCallback callback, boolean cancelable) {
        showDialog(msg, title, callback, null, cancelable, "", "");
    }

    /** The wallet balance a pay presenter loaded; shown by the pay page. */
    public void showRechargeBalance(String balance) {
    }

    public void showToastRes(int resId) {
        showToast(getString(resId));
    }

    @Override
    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Shows a confirm dialog (see DialogHelper.showDialog).
     *
     * @param msg        the text
     * @param title      the title, none when empty
     * @param ok         run by the confirm button; may be null
     * @param cancel     run by the cancel button; may be null
     * @param cancelable whether the back key closes it
     * @param okText     confirm text, "确定" when empty
     * @param cancelText cancel text, "取消" when empty
     */
    public void showDialog(CharSequence msg, String title, DialogHelper.ArrearsCallback ok,
                           DialogHelper.ArrearsCallback cancel, boolean cancelable, String okText,
                           String cancelText) {
        if (dialogHelper == null) {
            dialogHelper = new DialogHelper(this);
        }
        dialogHelper.showDialog(title, msg, ok, cancel, cancelable, okText, cancelText);
    }

    /** Prepares the empty view of a list: the default text. */
    public void initNoDataView(ListNoDataView noDataView) {
        if (noDataView != null) {
            noDataView.setContent("暂无数据");
        }
    }

    /** Keeps the screen on while this screen shows. */
    public void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void cancelKeepScreenOn() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /** Starts timing the visit of the page (call from onResume). */
    public void startTiming() {
        timingStart = SystemClock.elapsedRealtime();
    }

    /** Stops the page timing (call from onPause) and reports the seconds to onTimeLasting. */
    public void stopTiming() {
        if (timingStart > 0) {
            int seconds = (int) ((SystemClock.elapsedRealtime() - timingStart) / 1000);
            timingStart = 0;
            onTimeLasting(seconds);
        }
    }

    /** How long the page was shown, in seconds; nothing by default. */
    protected void onTimeLasting(int seconds) {
    }

    /** Holds one dialog of the screen. */
    public static class DialogHolder {
        private Dialog dialog;

        public Dialog getDialog() {
            return dialog;
        }

        public void setDialog(Dialog dialog) {
            this.dialog = dialog;
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.release();
        }
        for (MvpPresenter p : presenters) {
            if (p != presenter) {
                p.release();
            }
        }
        presenters.clear();
        dismissLoading();
        if (dialogHelper != null) {
            dialogHelper.release();
        }
        if (mPermissionHelper != null) {
            mPermissionHelper.release();
        }
        RxBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
