/*
 * Lets the user edit their nickname. initData fills the ClearEditText with the nickname held by
 * UserManager, and initView turns the title bar's right-hand text into a save button. A tap on
 * that button runs saveName, which strips tabs and line breaks and then asks validateName whether
 * the field content is acceptable. Only a "Success" result lets the PersonalNamePresenter send the
 * update; any other result is a user-facing message that is written to the log.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.common.UserManager;
import com.lanlatro.epark.mine.contract.MineContract;
import com.lanlatro.epark.mine.model.PersonalModel;
import com.lanlatro.epark.mine.presenter.PersonalNamePresenter;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.DurationFormatter;
import com.lanlatro.epark.util.LogUtil;
import com.lanlatro.epark.util.TitleBarHelper;
import com.lanlatro.epark.util.statistics.tracker.EventTracker;
import com.lanlatro.epark.view.ClearEditText;

/**
 * 修改昵称
 */
public class PersonalNameActivity extends BasisActivity<PersonalNamePresenter> implements View.OnClickListener,MineContract.NameChangeView{
    //特殊字符
    private static final String illegalCharPattern="^[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？\"]*$";

    @BindView(R.id.name_change) ClearEditText mChangeName;
    @BindView(R.id.head_right_text) TextView txTitleRight;

    @Override
    public int getLayoutId() { return R.layout.activity_name; }

    @Override
    public void initPresenter() { presenter = new PersonalNamePresenter(this, this, new PersonalModel()); }

    @Override
    public void initData(){
        // TextUtils.isEmpty treats null and "" alike, so a missing nickname shows an empty field
        // instead of handing null to setText.
        if (TextUtils.isEmpty(UserManager.getInstance().getNickName())) {
            mChangeName.setText("");
        } else {
            mChangeName.setText(UserManager.getInstance().getNickName());
        }
    }

    @Override
    public void initView() {
        TitleBarHelper.initTitleBar("修改昵称", this,null);
        // The right-hand header text becomes the save button, and its taps reach onClick below.
        if (txTitleRight != null) { txTitleRight.setText("保存"); txTitleRight.setOnClickListener(this); txTitleRight.setVisibility(View.VISIBLE); }
        EventTracker.onEvent(context,"Me_name");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_right_text:
                saveName(mChangeName.getText().toString());  //保存名称
                break;
        }
    }

    private void saveName(String newName){
        // Tabs, newlines and carriage returns are removed before trimming, so " Tom\n" becomes
        // "Tom". This cleaned value is what the presenter receives.
        newName = newName.replaceAll("[\\t\\n\\r]", "").trim();
        try {
            // validateName reads the field again instead of using the cleaned argument, so its
            // checks see the trimmed field text.
            if ("Success".equals(validateName())) {
                presenter.updateName(newName);
            } else {
                LogUtil.info(validateName());
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error(e.toString());
        }
    }
    /**
     * Returns the message for the first rule that fails, checked in this order: empty after
     * trimming, equal to the stored nickname, contains emoji. Otherwise it returns "Success". For
     * example, "  " yields the empty-name message, and the current nickname with only surrounding
     * spaces yields the same-as-before message.
     */
    private String validateName() {
        String newName = mChangeName.getText().toString().trim();
        return TextUtils.isEmpty(newName)?"请输入要修改的名称":
               newName.equals(UserManager.getInstance().getNickName())?"修改后的不能和之前的一样":
               DurationFormatter.containsEmoji(newName)?"不支持表情输入":"Success";
    }

}
