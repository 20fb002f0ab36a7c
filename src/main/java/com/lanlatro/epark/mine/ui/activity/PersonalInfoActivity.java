/*
 * Shows the nickname held by the UserManager singleton and opens either the photo editor or the
 * nickname editor from the two rows. The nickname is read again in onResume rather than once in
 * initView, so a change saved in the editor shows as soon as this screen is back in front.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.common.UserManager;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.TitleBarHelper;

/**
 * 个人信息: 头像(打开 PhotoActivity)和昵称(打开 PersonalNameActivity); 回到本页时昵称重新显示.
 */
public class PersonalInfoActivity extends BasisActivity implements View.OnClickListener {
    /**
     * Bound in initView and read in onResume, so onResume relies on initView having run first.
     */
    private TextView nickName;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonalInfoActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initView() {
        TitleBarHelper.initTitleBar("个人信息", this, null);
        nickName = (TextView) findViewById(R.id.tv_nickname);
        findViewById(R.id.rl_head).setOnClickListener(this);
        findViewById(R.id.rl_nickname).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        nickName.setText(UserManager.getInstance().getNickName());
    }

    @Override
    public void onClick(View v) {
        // Only the two rows get this listener, so any id other than rl_head is taken as the
        // nickname row; a further row registered here would also open the nickname editor.
        startActivity(new Intent(this, v.getId() == R.id.rl_head ? PhotoActivity.class : PersonalNameActivity.class));
    }
}
