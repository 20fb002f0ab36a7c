/*
 * Takes a charging-pile number typed by the user, asks the presenter to look it up, and opens the
 * pile's detail screen with the result. The pile is sent as the "data" extra. The detail screen is
 * started from the host activity with request code 3, so its result reaches the activity's
 * onActivityResult rather than this fragment's.
 */
package com.lanlatro.epark.trinity.home.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.trinity.entity.ResChargePileInfo;
import com.lanlatro.epark.trinity.home.contract.ChargeDetailContract;
import com.lanlatro.epark.trinity.home.model.ChargeDetailModel;
import com.lanlatro.epark.trinity.home.presenter.FastChargePresenter;
import com.lanlatro.epark.trinity.home.ui.activity.ChargeDetailActivity;

/**
 * The pile number entry of FastChargeActivity; the pile found opens its detail, started by the
 * activity with request 3 so that a started charging closes the activity too.
 */
public class FastChargeFragment extends BasisFragment<FastChargePresenter> implements ChargeDetailContract.FastChargeView {
    private EditText codeView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fast_charge;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new FastChargePresenter(mActivity, this, new ChargeDetailModel());
    }

    @Override
    protected void initView(View view) {
        codeView = (EditText) view.findViewById(R.id.fast_charge_code);
        view.findViewById(R.id.fast_charge_query).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so a code of only spaces counts as empty: it shows
                // the prompt and sends no request.
                String code = codeView.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入充电桩编号");
                } else {
                    mPresenter.queryPile(code);
                }
            }
        });
    }

    @Override
    public void showPile(ResChargePileInfo pile) {
        Intent intent = new Intent(mActivity, ChargeDetailActivity.class);
        intent.putExtra("data", pile);
        mActivity.startActivityForResult(intent, 3);
    }
}
