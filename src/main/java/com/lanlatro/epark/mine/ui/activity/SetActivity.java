/*
 * Lets the user set parking reminders: a message switch and a clock switch each show or hide their
 * sub-options, and the sound and vibrate switches under them store their own flags. Each switch
 * starts from the stored AppPreferences value and, once its listener is attached, commits the new
 * boolean straight away. The vibrate switches also play a short preview that cancelLater stops.
 * Tapping the remind-time row opens a RemindDialog whose choices come back through onClick and are
 * saved by saveRemindTime. Tapping the sound row opens the system notification ringtone picker,
 * whose result onActivityResult stores and shows.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.data.AppPreferences;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.LogUtil;
import com.lanlatro.epark.util.TitleBarHelper;
import com.lanlatro.epark.view.RemindDialog;
import com.lanlatro.epark.view.SwitchButton;

/**
 * Reminder settings screen. Every switch writes its state straight through AppPreferences'
 * preferences editor, so the key strings used here must match whatever reads those flags.
 */
public class SetActivity extends BasisActivity implements View.OnClickListener {
    @BindView(R.id.Message_Switch)
    SwitchButton Message_Switch;
    @BindView(R.id.Message_soundSwitch)
    SwitchButton Message_soundSwitch;
    @BindView(R.id.Message_shockSwitch)
    SwitchButton Message_shockSwitch;
    @BindView(R.id.Clock_Switch)
    SwitchButton Clock_Switch;
    @BindView(R.id.Clock_shockSwitch)
    SwitchButton Clock_shockSwitch;
    @BindView(R.id.Message_linear)
    LinearLayout Message_linear;
    @BindView(R.id.Clock_linear)
    LinearLayout Clock_linear;
    @BindView(R.id.Clock_remindreal)
    RelativeLayout Clock_remindreal;
    @BindView(R.id.Clock_soundreal)
    RelativeLayout Clock_soundreal;
    @BindView(R.id.Clock_ReodeTime)
    TextView Clock_ReodeTime;
    @BindView(R.id.Clock_belldis)
    TextView Clock_belldis;
    /**
     * Current bell URI: filled from the stored system bell before the picker opens, and replaced
     * by the picked URI in onActivityResult.
     */
    Uri ringtoneUri = null;
    /**
     * Non-null only while the remind-time dialog is open; onClick builds a new one only when this
     * is null, and clears it after each choice or cancel.
     */
    RemindDialog remindDialog = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set;

    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // The activity is passed as the click listener, and the back_btn case in onClick finishes
        // the screen.
        TitleBarHelper.initTitleBar("提醒设置", this, this);
        // Both labels are filled from stored values, so they show what saveRemindTime and
        // onActivityResult last wrote.
        Clock_belldis.setText(AppPreferences.getBellName(this));
        Clock_ReodeTime.setText(AppPreferences.getRemindTime(this));
        Clock_remindreal.setOnClickListener(this);
        Clock_soundreal.setOnClickListener(this);
        initSwitches();
    }

    /**
     * Each switch gets its stored state through setChecked before its listener is attached, so
     * restoring the state writes nothing and starts no vibration preview.
     */
    private void initSwitches() {
        Message_Switch.setChecked(AppPreferences.isMessageNotifyOn(this));
        // When the message notification flag is off, the message sub-options start hidden; the
        // listener below shows or hides them again on each toggle.
        if (!AppPreferences.isMessageNotifyOn(this)) {
            Message_linear.setVisibility(View.GONE);
        }
        Message_Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A fresh editor is taken on each toggle, and commit writes synchronously, so the
                // flag is stored before the handler returns.
                SharedPreferences.Editor sharedPre = AppPreferences.getEditor(SetActivity.this);
                if (isChecked) {
                    Message_linear.setVisibility(View.VISIBLE);
                    sharedPre.putBoolean("notifition_message", true);
                    sharedPre.commit();
                } else {
                    Message_linear.setVisibility(View.GONE);
                    sharedPre.putBoolean("notifition_message", false);
                    sharedPre.commit();
                }

            }
        });
        // Same pattern as the message switch, keyed on notifition_clock and showing or hiding
        // Clock_linear.
        Clock_Switch.setChecked(AppPreferences.isClockOn(this));
        if (!AppPreferences.isClockOn(this)) {
            Clock_linear.setVisibility(View.GONE);
        }
        Clock_Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor sharedPre = AppPreferences.getEditor(SetActivity.this);
                if (isChecked) {
                    Clock_linear.setVisibility(View.VISIBLE);
                    sharedPre.putBoolean("notifition_clock", true);
                    sharedPre.commit();
                } else {
                    Clock_linear.setVisibility(View.GONE);
                    sharedPre.putBoolean("notifition_clock", false);
                    sharedPre.commit();
                }
            }
        });
        // The message sound switch only stores its flag; it controls no visible section and plays
        // no preview.
        Message_soundSwitch.setChecked(AppPreferences.isMessageBellOn(this));
        Message_soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor sharedPre = AppPreferences.getEditor(SetActivity.this);
                if (isChecked) {
                    sharedPre.putBoolean("notifition_messagebell", true);
                    sharedPre.commit();
                } else {

                    sharedPre.putBoolean("notifition_messagebell", false);
                    sharedPre.commit();
                }
            }
        });
        Message_shockSwitch.setChecked(AppPreferences.isMessageVibrateOn(this));
        Message_shockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor sharedPre = AppPreferences.getEditor(SetActivity.this);
                // The pattern is a list of off/on durations in ms, starting with a pause. With
                // repeat index 0 it loops until cancelled, and one cycle is 100+100+100+1000 =
                // 1300 ms. cancelLater stops it at 2000 ms, so the user feels one full cycle, then
                // 100 ms off, 100 ms on, 100 ms off and 400 ms of the 1000 ms buzz.
                long[] pattern = {100, 100, 100, 1000}; // OFF/ON/OFF/ON...
                Vibrator vibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
                if (isChecked) {
                    vibrator.vibrate(pattern, 0);
                    sharedPre.putBoolean("notifition_bellshack", true);
                    sharedPre.commit();
                    // Scheduled after the commit, so the preview ends by itself even when the
                    // switch stays on.
                    cancelLater(vibrator);

                } else {
                    // Turning the switch off stops any preview still running rather than waiting
                    // for the delayed cancel.
                    vibrator.cancel();
                    sharedPre.putBoolean("notifition_bellshack", false);
                    sharedPre.commit();
                }
            }
        });
        // Works like the message vibrate switch above, but stores notifition_shack.
        Clock_shockSwitch.setChecked(AppPreferences.isVibrateOn(this));
        Clock_shockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor sharedPre = AppPreferences.getEditor(SetActivity.this);
                long[] pattern = {100, 100, 100, 1000}; // OFF/ON/OFF/ON...
                Vibrator vibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
                if (isChecked) {
                    vibrator.vibrate(pattern, 0);
                    sharedPre.putBoolean("notifition_shack", true);
                    sharedPre.commit();
                    cancelLater(vibrator);
                } else {
                    vibrator.cancel();
                    sharedPre.putBoolean("notifition_shack", false);
                    sharedPre.commit();
                }
            }
        });

    }

    /** Stops the vibrate preview after 2000 ms, without holding the screen while it plays. */
    private void cancelLater(final Vibrator vibrator) {
        // A Handler on the main looper runs the cancel on the UI thread after the delay.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                vibrator.cancel();
            }
        }, 2000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Clock_remindreal:
                String remindTime = AppPreferences.getRemindTime(this);
                // Taps on the row while a dialog already exists do nothing.
                if (remindDialog == null) {
                    remindDialog = new RemindDialog(this);
                    remindDialog.setCanceledOnTouchOutside(false);
                    remindDialog.show();
                    // The current choice is found by substring. Stored text containing "10" marks
                    // the third image, text containing "15" marks the second, and anything else,
                    // such as "最后20分钟", marks the first. "10" is tested first.
                    if (remindTime.indexOf("10") != -1) {
                        ImageView chose_img3 = (ImageView) remindDialog.findViewById(R.id.chose_img3);
                        chose_img3.setImageResource(R.drawable.select_chose);
                    } else if (remindTime.indexOf("15") != -1) {
                        ImageView chose_img2 = (ImageView) remindDialog.findViewById(R.id.chose_img2);
                        chose_img2.setImageResource(R.drawable.select_chose);
                    } else {
                        ImageView chose_img1 = (ImageView) remindDialog.findViewById(R.id.chose_img1);
                        chose_img1.setImageResource(R.drawable.select_chose);
                    }
                    // The dialog reports its choice back to this activity, so the chose_* cases
                    // below run in this same onClick.
                    remindDialog.setChoiceListener(this);
                }
                break;
            case R.id.Clock_soundreal:
                // Opens the system ringtone picker limited to notification sounds, with no silent
                // entry, and preselects the stored bell.
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "设置通知铃声");
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
                ringtoneUri = Uri.parse(AppPreferences.getSystemBell(this).trim());
                if (ringtoneUri != null) {
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, ringtoneUri);
                }
                // Request code 0; onActivityResult checks only the result code, not this code.
                startActivityForResult(intent, 0);
                break;
            // Each choice saves its label and updates the row before the dialog is dismissed and
            // the field cleared, so the next tap on the row builds a fresh dialog.
            case R.id.chose_one:
                saveRemindTime("最后20分钟");
                remindDialog.selectItem(R.id.chose_one);
                remindDialog.dismiss();
                remindDialog = null;
                break;
            case R.id.chose_two:
                saveRemindTime("最后15分钟");
                remindDialog.selectItem(R.id.chose_two);
                remindDialog.dismiss();
                remindDialog = null;
                break;
            case R.id.chose_three:
                saveRemindTime("最后10分钟");
                remindDialog.selectItem(R.id.chose_three);
                remindDialog.dismiss();
                remindDialog = null;
                break;
            // Cancel only closes the dialog; the stored time is left unchanged.
            case R.id.chose_dis:
                remindDialog.dismiss();
                remindDialog = null;
                break;
            case R.id.back_btn:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Stores the label text itself under notifition_remindtime; the substring checks in onClick
     * look for that same text when the dialog reopens.
     */
    private void saveRemindTime(String value) {
        SharedPreferences.Editor sharedPre = AppPreferences.getEditor(this);
        sharedPre.putString("notifition_remindtime", value);
        sharedPre.commit();
        Clock_ReodeTime.setText(value);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result is handled; a cancelled picker leaves the stored bell, the label and
        // ringtoneUri as they were.
        if (resultCode == RESULT_OK) {
            try {
                Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                if (uri != null) {
                    ringtoneUri = uri;
                    // The bell's display title is stored as notifition_bell and its URI, turned
                    // into a string, as systembell; the label then shows the title.
                    Ringtone ringTone = RingtoneManager.getRingtone(this, uri);
                    String title = ringTone.getTitle(this);
                    SharedPreferences.Editor sharedPre = AppPreferences.getEditor(this);
                    sharedPre.putString("notifition_bell", title);
                    sharedPre.commit();
                    sharedPre.putString("systembell", ringtoneUri + "");
                    sharedPre.commit();
                    Clock_belldis.setText(title);
                    // This replaces the device-wide default notification sound as well. It needs
                    // the write-settings right, so it comes after the app's own bell is saved.
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, uri);
                }
            } catch (Exception e) {
                // A failure while reading the result, looking up the title or setting the default
                // ends up here and shows a toast. Any steps that ran before the failure stay
                // saved.
                e.printStackTrace();
                LogUtil.showToast(this, "铃声设置失败");
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
