/*
 * Shows and saves the alarm reminder settings: a master switch, vibration, sound and the reminder
 * time. Each value is read from AppPreferences when the view is built. Each checkbox change is
 * written back at once through the AppPreferences editor and reported to EventTracker. The master
 * switch also folds the settings panel open or shut with the two scale animations prepared in
 * initData. The time itself is picked in AlarmTimeSelectActivity, and the label is reread from
 * preferences when that screen returns.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.data.AppPreferences;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.TitleBarHelper;
import com.lanlatro.epark.util.statistics.tracker.EventTracker;

public class AlarmSetActivity extends BasisActivity implements View.OnClickListener {
    private LinearLayout alarmContent;
    private TextView remindTimeView;
    private CheckBox clockSwitch, shockSwitch, soundSwitch;
    private ScaleAnimation showAnimation, hideAnimation;
    /**
     * Fetched in initPresenter; cancelNotifications checks it for null before use.
     */
    NotificationManager notificationManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm_set;
    }

    @Override
    public void initPresenter() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    protected void initData() {
        initHideAnimation();
        initShowAnimation();
    }

    /**
     * The six-argument float constructor takes pivots in pixels, so (0.5, 0.5) sits at the
     * top-left corner and the panel unfolds downward from its top edge as its height scale goes
     * from 0 to 1.
     */
    private void initShowAnimation() {
        showAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, 0.5f, 0.5f);
        showAnimation.setDuration(150);
        // Fill-after keeps the final scale once the 150 ms run ends, instead of snapping back to
        // the start scale.
        showAnimation.setFillAfter(true);

    }

    /**
     * Mirror of the show animation: the height scale goes from 1 to 0 toward the top edge, over
     * the same 150 ms.
     */
    private void initHideAnimation() {
        hideAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, 0.5f, 0.5f);
        hideAnimation.setDuration(150);
        hideAnimation.setFillAfter(true);
    }

    @Override
    public void initView() {
        TitleBarHelper.initTitleBar("闹钟提醒", this, true, null);
        // Clicks on these rows reach onClick, but only RemindTime is handled there; the checkboxes
        // carry the other state changes.
        findViewById(R.id.EnableClock).setOnClickListener(this);
        findViewById(R.id.RemindTime).setOnClickListener(this);
        findViewById(R.id.Vibration).setOnClickListener(this);

        alarmContent= (LinearLayout) findViewById(R.id.alarm_content);
        remindTimeView = (TextView) findViewById(R.id.ReodeTimeTextView);
        remindTimeView.setText(AppPreferences.getRemindTime(this));
        clockSwitch = (CheckBox) findViewById(R.id.cb_ClockSwitch);
        shockSwitch = (CheckBox) findViewById(R.id.cb_ShockSwitch);
        soundSwitch= (CheckBox) findViewById(R.id.cb_ClockSound);

        // Saved states are applied before the listeners are attached, so restoring them writes
        // nothing and sends no tracker events.
        clockSwitch.setChecked(AppPreferences.isClockOn(this));
        // On first display the panel follows the saved flag directly, with no animation.
        alarmContent.setVisibility(AppPreferences.isClockOn(this)?View.VISIBLE:View.GONE);
        shockSwitch.setChecked(AppPreferences.isVibrateOn(this));
        soundSwitch.setChecked(AppPreferences.isSoundOn(this));
        clockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A fresh editor is taken on every change, and commit() writes synchronously
                // before the tracker call.
                SharedPreferences.Editor editor= AppPreferences.getEditor(AlarmSetActivity.this);
                if (isChecked){
                    // The animation is started before the visibility change so the panel scales as
                    // it appears; on hide the view is set GONE straight after its animation
                    // starts.
                    alarmContent.startAnimation(showAnimation);
                    alarmContent.setVisibility(View.VISIBLE);
                    editor.putBoolean("notifition_clock",true);
                    editor.commit();
                    EventTracker.onEvent(activity, "Me_setalarm");
                }else {
                    alarmContent.startAnimation(hideAnimation);
                    alarmContent.setVisibility(View.GONE);
                    editor.putBoolean("notifition_clock",false);
                    editor.commit();
                    EventTracker.onEvent(activity, "Me_alarmoff");
                }
            }
        });
        shockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor= AppPreferences.getEditor(AlarmSetActivity.this);
                final Vibrator vibrator= (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
                if (isChecked){
                    // The first value is a delay and the rest alternate on and off: wait 100, buzz
                    // 100, pause 100, buzz 1000, which is 1300 ms per cycle. Repeat index 0 loops
                    // the pattern, so only the delayed cancel ends it. At 2000 ms it stops partway
                    // through the second 1000 ms buzz.
                    long[] pattern={100,100,100,1000};
                    vibrator.vibrate(pattern,0);
                    editor.putBoolean("notifition_shack",true);
                    editor.commit();
                    // The Handler is tied to the main looper so the cancel runs on the UI thread
                    // 2000 ms after the preview starts.
                    Handler handler = new Handler(getMainLooper());
                        handler.postDelayed(new Runnable()
                        {
                            @Override
                            public void run() {
                                vibrator.cancel();
                            }
                        },2000);
                    EventTracker.onEvent(activity, "Me_viberationon");
                }else {
                    // Turning the switch off also stops a preview that is still looping.
                    vibrator.cancel();
                    editor.putBoolean("notifition_shack",false);
                    editor.commit();
                    EventTracker.onEvent(activity, "Me_viberationoff");
                }
            }
        });
        soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor= AppPreferences.getEditor(AlarmSetActivity.this);
                if (isChecked){
                    editor.putBoolean("notifition_bellshack",true);
                    editor.commit();
                    EventTracker.onEvent(activity, "Me_soundon");
                }else {
                    editor.putBoolean("notifition_bellshack",false);
                    editor.commit();
                    EventTracker.onEvent(activity, "Me_soundoff");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.RemindTime:
                // Request code 1 is not checked on return; any result refreshes the label.
                startActivityForResult(new Intent(this, AlarmTimeSelectActivity.class),1);
                EventTracker.onEvent(activity, "Me_timealert");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AlarmTimeSelectActivity commits its choice straight to preferences rather than returning
        // it in data, so the label is reread here whatever the result code.
        remindTimeView.setText(AppPreferences.getRemindTime(this));
    }

    //发送通知
    private void showNotification() {
        // Builds a notification that opens SetActivity when tapped, with its own vibration pattern
        // plus the default sound.
        Intent intent = new Intent(this, SetActivity.class);
        intent.addCategory("window");
        // Request code 0 and no flags, so every call yields the same PendingIntent for this
        // intent.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification noti = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.home_park_road_ic)
                .setVibrate(new long[]{100, 250, 100, 500})
                .setTicker("通知栏调试中...........")
                .setContentTitle("通知")
                .setContentText("MyIMSYS")
                .setContentIntent(contentIntent)
                .getNotification();

        // Auto-cancel removes the notification once the user taps it.
        noti.flags |= Notification.FLAG_AUTO_CANCEL;
        noti.defaults |= Notification.DEFAULT_SOUND;
        // ID 0 is fixed, so a repeat call replaces the earlier notification instead of adding a
        // second one.
        notificationManager.notify(0, noti);
    }

    /**
     * cancelAll clears every notification this app posted; the null check covers a call made
     * before initPresenter has run.
     */
    private void cancelNotifications() {
        if (notificationManager != null)
            notificationManager.cancelAll();
    }
}
