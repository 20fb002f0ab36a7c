/*
 * Binds the balance, description, amount field, channel group and a three-column amount grid in
 * initView. In initData it shows the balance stored in UserManager and asks the presenter for the
 * limits and the amount list. The presenter answers through the view callbacks: showRechargeDesc,
 * showRechargeParams, refreshBalance, beforeRequest and showPayFailDialog. Picking a grid amount
 * copies it into the field, and the button sends whatever the field holds, with the checked
 * channel, to the presenter's recharge. mPresenter comes from the subclass; initData and
 * onHiddenChanged skip their loads when it is null.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanlatro.epark.common.UserManager;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.parking.contract.ParkRechargeContract;
import com.lanlatro.epark.parking.pay.RechargePresenter;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.ResParameterInfo;
import com.lanlatro.epark.publics.helper.DialogHelper;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值页面: the account balance, the amounts to pick from (the server's list), an amount field,
 * the limits text and the pay channel. The concrete fragment supplies the presenter in initPresenter. With the argument
 * "showback" set (RechargeActivity) the back button shows and closes the activity.
 *
 * @param <P> the top-up presenter
 */
public abstract class RechargeFragment<P extends RechargePresenter> extends BasisFragment<P>
        implements ParkRechargeContract.ParkRechargeView, View.OnClickListener {

    private TextView tvBalance;
    private TextView tvDesc;
    private EditText etAmount;
    private RadioGroup rgChannel;
    private AmountAdapter amountAdapter;
    /**
     * Created on the first pay-fail dialog and reused afterwards; released in onDestroy.
     */
    private DialogHelper dialogHelper;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recharge;
    }

    @Override
    public void initView(View view) {
        tvBalance = (TextView) view.findViewById(R.id.tv_recharge_balance);
        tvDesc = (TextView) view.findViewById(R.id.tv_recharge_desc);
        etAmount = (EditText) view.findViewById(R.id.et_recharge_amount);
        rgChannel = (RadioGroup) view.findViewById(R.id.rg_recharge_channel);
        view.findViewById(R.id.btn_recharge).setOnClickListener(this);

        View backBtn = view.findViewById(R.id.back_btn);
        Bundle args = getArguments();
        // Without the argument, the back button keeps its layout visibility and gets no click
        // handler.
        if (args != null && args.getBoolean("showback", false)) {
            backBtn.setVisibility(View.VISIBLE);
            backBtn.setOnClickListener(this);
        }

        RecyclerView rvAmount = (RecyclerView) view.findViewById(R.id.rv_recharge_amount);
        rvAmount.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Nested scrolling is off, so the grid does not take part in its parent's scroll handling.
        rvAmount.setNestedScrollingEnabled(false);
        amountAdapter = new AmountAdapter();
        rvAmount.setAdapter(amountAdapter);
    }

    @Override
    public void initData() {
        refreshBalance();
        if (mPresenter != null) {
            mPresenter.loadRechargeLimit();
            mPresenter.loadRechargeParams();
        }
    }

    /**
     * Coming back to the tab reloads the balance and limits.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only on becoming visible; hiding does nothing.
        if (!hidden && mPresenter != null) {
            mPresenter.loadRechargeLimit();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_recharge) {
            submit();
        } else if (id == R.id.back_btn) {
            // The fragment may already be detached, in which case there is no activity to close.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * The presenter checks the amount against the limits.
     */
    private void submit() {
        // Trimmed, and empty when the user neither picked an amount nor typed one.
        String amount = etAmount.getText().toString().trim();
        // Any checked button other than Alipay, including none at all (-1), falls to WeChat.
        String selectType = rgChannel.getCheckedRadioButtonId() == R.id.rb_recharge_alipay
                ? MultiPayInfo.ITEM_PAY_ALIPAY : MultiPayInfo.ITEM_PAY_WECHAT;
        mPresenter.recharge(new MultiPayInfo(selectType), amount);
    }

    @Override
    public void beforeRequest() {
        // Hides the soft keyboard before a request; skipped when the views are not bound yet or
        // the fragment is detached.
        if (etAmount != null && getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(etAmount.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void showRechargeDesc(String desc) {
        if (tvDesc != null) {
            tvDesc.setText(desc);
            // TextUtils.isEmpty covers null too, so a null or empty description hides the line.
            tvDesc.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void refreshBalance() {
        if (tvBalance != null) {
            String balance = UserManager.getInstance().getBalance();
            // A null or empty stored balance shows the zero-balance string instead.
            tvBalance.setText(TextUtils.isEmpty(balance) ? getString(R.string.recharge_balance_zero) : balance);
        }
    }

    @Override
    public void showRechargeParams(List<ResParameterInfo> params) {
        List<String> amounts = new ArrayList<>();
        if (params != null) {
            for (ResParameterInfo info : params) {
                // Null entries and empty values are skipped and order is kept: values 50, empty,
                // 100 give a two-cell grid of 50 and 100.
                if (info != null && !TextUtils.isEmpty(info.paravalue)) {
                    amounts.add(info.paravalue);
                }
            }
        }
        if (amountAdapter != null) {
            amountAdapter.setAmounts(amounts);
        }
    }

    /**
     * @param msg   the text of the dialog
     * @param title shown above it when not empty
     */
    @Override
    public void showPayFailDialog(String msg, String title, DialogHelper.ArrearsCallback callback, boolean cancelable) {
        if (getActivity() == null) {
            return;
        }
        if (dialogHelper == null) {
            dialogHelper = new DialogHelper(getActivity());
        }
        // The button text is recharge_confirm; the cancelable flag and callback go to DialogHelper
        // unchanged.
        dialogHelper.showDialog(title, msg, callback, null, cancelable, getString(R.string.recharge_confirm), "");
    }

    /**
     * Promotions after a top-up are not shown on this screen; the success toast stands.
     */
    @Override
    public void showPromotionDialog(ResPromotionEntity entity, String source) {
    }

    @Override
    public void onDestroy() {
        // The helper exists only if a dialog was shown, so there is nothing to release otherwise.
        if (dialogHelper != null) {
            dialogHelper.release();
        }
        super.onDestroy();
    }

    /**
     * The amount grid: a tap selects the amount and puts it in the amount field.
     */
    private class AmountAdapter extends RecyclerView.Adapter<AmountAdapter.AmountHolder> {
        private final List<String> amounts = new ArrayList<>();
        /**
         * Index of the highlighted cell, -1 for none.
         */
        private int selected = -1;

        void setAmounts(List<String> amounts) {
            this.amounts.clear();
            // Copies the entries, so later changes to the caller's list do not reach the grid; the
            // selection resets because an old index could point at a different amount.
            this.amounts.addAll(amounts);
            selected = -1;
            notifyDataSetChanged();
        }

        @Override
        public AmountHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_amount, parent, false);
            return new AmountHolder(view);
        }

        @Override
        public void onBindViewHolder(final AmountHolder holder, int position) {
            final String amount = amounts.get(position);
            Context context = holder.itemView.getContext();
            // The cell text wraps the amount in the recharge_amount_item format.
            holder.amount.setText(context.getString(R.string.recharge_amount_item, amount));
            boolean isSelected = position == selected;
            holder.amount.setBackgroundColor(ContextCompat.getColor(context,
                    isSelected ? R.color.recharge_amount_selected_bg : R.color.recharge_amount_bg));
            holder.amount.setTextColor(ContextCompat.getColor(context,
                    isSelected ? R.color.recharge_amount_selected_text : R.color.recharge_text_main));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time rather than the bound position, since
                    // the listener outlives this bind.
                    selected = holder.getAdapterPosition();
                    // Rebinding all cells moves the highlight off the previous choice.
                    notifyDataSetChanged();
                    etAmount.setText(amount);
                    // Places the cursor at the end of the copied amount.
                    etAmount.setSelection(etAmount.getText().length());
                }
            });
        }

        @Override
        public int getItemCount() {
            return amounts.size();
        }

        class AmountHolder extends RecyclerView.ViewHolder {
            final TextView amount;

            AmountHolder(View itemView) {
                super(itemView);
                amount = (TextView) itemView.findViewById(R.id.tv_recharge_amount_item);
            }
        }
    }
}
