/*
 * Connects CardDetailsActivity's view fields to the views with matching ids and forwards clicks on
 * the action button to its onClick; unbind undoes all of it. The constructor must run after the
 * layout is in place, since each lookup is required and throws when an id is missing. unbind may
 * run only once.
 */
package com.lanlatro.epark.card.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;

/**
 * Description：月卡详情
 */
public class CardDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and this null is how a second unbind is detected.
     */
    private CardDetailsActivity target;

    /**
     * The action button is kept here so unbind can detach its click listener.
     */
    private View viewCardApplyOk;

    @UiThread
    public CardDetailsActivity_ViewBinding(CardDetailsActivity target) {
        // Without an explicit source, lookups search the activity window's decor view, which holds
        // its whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardDetailsActivity_ViewBinding(final CardDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.txName = Utils.findRequiredViewAsType(source, R.id.card_details_name, "field 'txName'", TextView.class);
        target.txPlate = Utils.findRequiredViewAsType(source, R.id.card_details_plate, "field 'txPlate'", TextView.class);
        target.txPhone = Utils.findRequiredViewAsType(source, R.id.card_details_phone, "field 'txPhone'", TextView.class);
        target.txIDCard = Utils.findRequiredViewAsType(source, R.id.card_details_idcard, "field 'txIDCard'", TextView.class);
        target.txSection = Utils.findRequiredViewAsType(source, R.id.card_details_section, "field 'txSection'", TextView.class);
        target.txType = Utils.findRequiredViewAsType(source, R.id.card_details_type, "field 'txType'", TextView.class);
        target.txStartTime = Utils.findRequiredViewAsType(source, R.id.card_details_start_time, "field 'txStartTime'", TextView.class);
        target.txEndTime = Utils.findRequiredViewAsType(source, R.id.card_details_end_time, "field 'txEndTime'", TextView.class);
        target.txAmount = Utils.findRequiredViewAsType(source, R.id.card_details_amount, "field 'txAmount'", TextView.class);
        target.layoutAmount = Utils.findRequiredView(source, R.id.card_details_amount_layout, "field 'layoutAmount'");
        target.txTips = Utils.findRequiredViewAsType(source, R.id.card_details_tips, "field 'txTips'", TextView.class);

        // The action button is looked up once as a plain View. It is then cast for the txButton
        // field and reused below for the click listener.
        view = Utils.findRequiredView(source, R.id.card_apply_ok, "field 'txButton' and method 'onClick'");
        target.txButton = Utils.castView(view, R.id.card_apply_ok, "field 'txButton'", TextView.class);
        viewCardApplyOk = view;
        // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap does
        // not start two arrears checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        CardDetailsActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txName = null;
        target.txPlate = null;
        target.txPhone = null;
        target.txIDCard = null;
        target.txSection = null;
        target.txType = null;
        target.txStartTime = null;
        target.txEndTime = null;
        target.txAmount = null;
        target.layoutAmount = null;
        target.txTips = null;
        target.txButton = null;

        // Removing the listener drops the button's reference back to the activity.
        viewCardApplyOk.setOnClickListener(null);
        viewCardApplyOk = null;

    }
}
