/*
 * Shows the account settings screen: change password, personal info, reminder settings, push
 * switch, auto-pay switch, account logoff and logout. initView hides rows by build flavour and by
 * the function, parking and push configuration, and routes clicks to onClick. The auto-pay state
 * comes from the presenter: onResume asks it to load, and a tap asks it to set the opposite value.
 * onAutoPayLoaded then updates the icon, records an event and stores the value. When the screen
 * was opened through startForAutoPay, that callback also posts IS_MONEY_ENOUGH and finishes the
 * top activity.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lanlatro.epark.AppConfig;
import com.lanlatro.epark.configure.ConfigureManager;
import com.lanlatro.epark.configure.model.PushConfigure;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.common.UserManager;
import com.lanlatro.epark.data.AppPreferences;
import com.lanlatro.epark.login.ui.activity.LoginActivity;
import com.lanlatro.epark.login.ui.activity.ModifyLoginPwdActivity;
import com.lanlatro.epark.logoff.ui.activity.LogoffActivity;
import com.lanlatro.epark.mine.contract.AutoPayContract;
import com.lanlatro.epark.mine.entity.ResAutoPay;
import com.lanlatro.epark.mine.model.SettingModel;
import com.lanlatro.epark.mine.presenter.SettingPresenter;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.DialogHelper;
import com.lanlatro.epark.publics.helper.mvp.dialog.ListDialogBase;
import com.lanlatro.epark.publics.helper.mvp.dialog.list.ListDialog;
import com.lanlatro.epark.push.AppStarter;
import com.lanlatro.epark.util.ActivityNavigator;
import com.lanlatro.epark.util.TitleBarHelper;
import com.lanlatro.epark.util.statistics.tracker.EventTracker;

import java.util.ArrayList;
import java.util.List;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

public class SettingActivity extends BasisActivity<SettingPresenter> implements
        View.OnClickListener, AutoPayContract.AutoPayView {

    @BindView(R.id.logoff_user)
    View mLayoutLogoff;
    @BindView(R.id.img_auto_pay)
    ImageView ivAutoPay;
    @BindView(R.id.rl_auto_pay)
    RelativeLayout rlAutoPay;
    @BindView(R.id.rl_bell)
    RelativeLayout rlBell;
    @BindView(R.id.layout_push_message)
    View mLayoutPushMessage;
    @BindView(R.id.iv_push_message)
    View mIvPushMessage;

    /**
     * Logout confirmation, built on first use and kept for later taps.
     */
    private ListDialogBase optionDialog;

    public static void start(Context context) {
        context.startActivity(new Intent(context, Subclass.resolve(SettingActivity.class)));
    }

    public static void startForAutoPay(Context context) {
        Intent intent = new Intent(context, Subclass.resolve(SettingActivity.class));
        // This extra key must match the one initData reads into autoPayFromIntent.
        intent.putExtra("set_auto_pay", true);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_info;
    }

    @Override
    public void initPresenter() {
        presenter = new SettingPresenter(this, this, new SettingModel());
    }

    @Override
    protected void initData() {
        autoPayFromIntent = getIntent().getBooleanExtra("set_auto_pay", false);
    }


    @Override
    public void initView() {
        TitleBarHelper.initTitleBar("设置", this, true, null);
        if (mLayoutLogoff != null) {
            mLayoutLogoff.setVisibility(ConfigureManager.getFunctionConfig().isSupportLogoff() ? View
                    .VISIBLE : View
                    .GONE);
            mLayoutLogoff.setOnClickListener(this);
        }
        // These checks compare flavour names with AppConfig.FLAVOR, so each outcome is fixed at
        // build time; none of the named flavours is this build's.
        if ("yinan".equals(AppConfig.FLAVOR)){
            mLayoutLogoff.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.update_login_pwd).setOnClickListener(this);
        rlBell.setOnClickListener(this);
        findViewById(R.id.quit_item).setOnClickListener(this);
        findViewById(R.id.set_person_item).setOnClickListener(this);
        initAutoPay();
        // 湖州隐藏代扣
        if ("huzhou".equals(AppConfig.FLAVOR)) {
            rlAutoPay.setVisibility(View.GONE);
        }
        // 西安和宜昌没有代扣费
        if ("xian".equals(AppConfig.FLAVOR) || "yichang".equals(AppConfig.FLAVOR)) {
            rlAutoPay.setVisibility(View.GONE);
        }
        // 镇江没有闹钟，南京没有闹钟
        if ("zhenjiang".equals(AppConfig.FLAVOR) || "nanjing".equals(AppConfig.FLAVOR) || "yinan".equals(AppConfig.FLAVOR)) {
            rlBell.setVisibility(View.GONE);
        }
        // 泰州、洛阳、乌鲁木齐没有代扣，也没有闹钟
        if ("taizhou".equals(AppConfig.FLAVOR) || "luoyang".equals(AppConfig.FLAVOR) ||
                "wulumuqi".endsWith(AppConfig.FLAVOR)) {
            rlAutoPay.setVisibility(View.GONE);
            rlBell.setVisibility(View.GONE);
        }
        // 不支持道边停车或充值时隐藏代扣
        if(!ConfigureManager.getParkingConfig().isSupportAndOpenRoadParking() || !ConfigureManager.getFunctionConfig().isSupportRecharge()){
            rlAutoPay.setVisibility(View.GONE);
        }
        // 镇江隐藏代扣
        if (TextUtils.equals("zhenjiang", AppConfig.FLAVOR)) {
            rlAutoPay.setVisibility(View.GONE);
        }
        // The icon's selected state mirrors the stored push flag, and onClick keeps the two in
        // step.
        mIvPushMessage.setSelected(AppPreferences.isPushMessageOn(this));
        mIvPushMessage.setOnClickListener(this);

        PushConfigure push = ConfigureManager.getConfigure().getPush();
        // The push row shows only when the configuration has a push section and that section is
        // enabled; a null section hides it.
        mLayoutPushMessage.setVisibility(push == null || !push.isEnable() ? View.GONE : View
                .VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads auto-pay with showLoading false each time the screen resumes, so the icon is
        // refreshed whenever the screen comes back.
        loadAutoPay(false);
    }

    private void initAutoPay() {
        // Only the stored value 1 counts as on; any other value shows the icon as off until
        // onAutoPayLoaded runs.
        ivAutoPay.setSelected(AppPreferences.getAutoPay(this) == 1);
        ivAutoPay.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_auto_pay:
                // Requests the opposite of the stored value: 1 asks for 2, and 2 or any other
                // value asks for 1. The icon is not changed here; only onAutoPayLoaded changes it.
                requestAutoPay(AppPreferences.getAutoPay(this) == 1 ? 2 : 1);
                break;
            case R.id.iv_push_message:// 消息推送
                // The stored flag is flipped first and then read back, to choose between binding
                // push to the current user id and unbinding it.
                boolean isOpen = AppPreferences.isPushMessageOn(this);
                AppPreferences.setPushMessageOn(this, !isOpen);
                mIvPushMessage.setSelected(!isOpen);
                if (AppPreferences.isPushMessageOn(this)) {
                    AppStarter.bindPush(this, UserManager.getInstance().getUserId());
                } else {
                    AppStarter.unbindPush(this);
                }
                break;
            case R.id.update_login_pwd://修改密码
                EventTracker.onEvent(context, "Me_accountinfochange");
                startActivity(new Intent(this, ModifyLoginPwdActivity.class));
                break;
            case R.id.quit_item:// 退出登录
                EventTracker.onEvent(context, "Me_logout");
                showLogoutDialog();
                break;
            case R.id.rl_bell://就是设置-->提醒设置
                startActivity(new Intent(this, AlarmSetActivity.class));
                break;
            case R.id.set_person_item: //个人信息
                PersonalInfoActivity.start(this);
                break;
            case R.id.logoff_user:
                if ("huangdao".equals(AppConfig.FLAVOR)) {
                    LogoffActivity.start(this);
                } else {
                    LogoffActivity.start(this);
                }
                break;
            default:
                break;
        }
    }

    private void showLogoutDialog() {
        // The item list and the listener are set only once; later calls just show the dialog again
        // and set its title.
        if (optionDialog == null) {
            List<String> list = new ArrayList<>();
            list.add("确定");
            list.add("取消");
            optionDialog = new ListDialog(this, list);
            optionDialog.setOnItemSelectListener(new ListDialogBase.OnItemSelectListener() {
                @Override
                public void onItemSelect(Object item, int position) {
                    onLogoutChoice(position);
                }
            });
        }
        optionDialog.show();
        optionDialog.setTitle("亲，您确定退出么?");
    }

    private void onLogoutChoice(int position) {
        // Positions follow the list order: 0 is 确定 and logs out, and 1 is 取消 and only closes the
        // dialog.
        if (position == 0) {
            EventTracker.onEvent(context, "Me_logout_done");
            EventTracker.clear();
            // Push is unbound, the user marked logged out and the main screen told
            // (LOGIN_EXIT_FLAG) before the login screen opens; then all dialogs are dismissed and
            // this screen finishes.
            AppStarter.unbindPush(this);
            UserManager.getInstance().setLogout(true);
            RxBus.getDefault().post(false, "LOGIN_EXIT_FLAG");
            LoginActivity.start(this);
            DialogHelper.dismissAll(this);
            finish();
        } else if (position == 1) {
            optionDialog.dismiss();
        }
    }

    public void loadAutoPay(boolean showLoading) {
        presenter.loadAutoPay(showLoading);
    }

    /**
     * Takes the value to request, 1 or 2 as chosen in onClick, and hands it to the presenter.
     */
    public void requestAutoPay(int isautopay) {
        presenter.setAutoPay(isautopay);
    }

    @Override
    public void onAutoPayLoaded(ResAutoPay pay) {
        // The loaded value takes precedence over the stored one: it sets the icon, picks which
        // event to record and replaces the auto-pay value in AppPreferences.
        ivAutoPay.setSelected(pay.isautopay == 1);
        if (ivAutoPay.isSelected()){
            EventTracker.onEvent(context, "Me_autopayon");
        }else{
            EventTracker.onEvent(context, "Me_autopayoff");
        }
        AppPreferences.setAutoPay(this, pay.isautopay);
        // Only depends on how the screen was opened, so when started through startForAutoPay, any
        // load that reaches this callback posts IS_MONEY_ENOUGH and closes the top activity, not
        // only a load caused by a tap.
        if (autoPayFromIntent) {
            RxBus.getDefault().post(false, "IS_MONEY_ENOUGH");
            ActivityNavigator.finishTop();
        }

    }

    /**
     * Set in initData from the set_auto_pay extra; it is false for the plain start path.
     */
    private boolean autoPayFromIntent;

}
