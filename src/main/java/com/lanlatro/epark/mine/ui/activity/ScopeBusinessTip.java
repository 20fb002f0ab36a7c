/*
 * A business-scope tip screen where both the phone row and the phone number text open the dialer.
 * The generated binding routes clicks on either view to onClick, which builds a tel: URI from the
 * number text currently shown.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.TitleBarHelper;

public class ScopeBusinessTip extends BasisActivity {

    @BindView(R.id.tx_scope_phone) TextView txScopePhone;

    @Override
    public int getLayoutId() { return R.layout.activity_scope_business_tip; }

    @Override
    public void initPresenter() {}

    @Override
    protected void initData() {}

    @Override
    public void initView() {
        TitleBarHelper.initTitleBar("业务范围",this,null);
    }

    @OnClick({R.id.ll_scope_phone,R.id.tx_scope_phone})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_scope_phone:
            case R.id.tx_scope_phone://拨打电话
                // The number is read from the TextView at click time, so the displayed text
                // decides what is dialled. ACTION_DIAL only fills in the dialer and places no call
                // itself.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+txScopePhone.getText().toString()));
                // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task rather than on top of
                // this activity's task.
                dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(dialIntent);
                break;
            default:break;
        }
    }
}
