/*
 * Binds CardApplyActivity's form fields to views by id and routes clicks on seven views to its
 * onClick method. Each click goes through a DebouncingOnClickListener, which drops repeated clicks
 * that arrive together. Every clickable view is also kept in its own field so unbind can detach
 * its listener. unbind clears all bound fields and listeners and may run only once.
 */
package com.lanlatro.epark.card.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;

public class CardApplyActivity_ViewBinding implements Unbinder {
    private CardApplyActivity target;

    /**
     * Kept so unbind can remove each view's click listener; none of these fields is exposed to the
     * activity.
     */
    private View viewOk;
    private View viewAgreementWeb;
    private View viewMinus;
    private View viewPlus;
    private View viewPlateLayout;
    private View viewSectionLayout;
    private View viewTypeLayout;

    @UiThread
    public CardApplyActivity_ViewBinding(CardApplyActivity target) {
        // Without an explicit source view, the lookup searches the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardApplyActivity_ViewBinding(final CardApplyActivity target, View source) {
        this.target = target;

        // Reused for each clickable view before it is stored in its own field.
        View view;
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.card_apply_name, "field 'mEtName'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.card_apply_phone, "field 'mEtPhone'", EditText.class);
        target.mEtIDCard = Utils.findRequiredViewAsType(source, R.id.card_apply_idcard, "field 'mEtIDCard'", EditText.class);
        target.mTvPlate = Utils.findRequiredViewAsType(source, R.id.card_apply_plate, "field 'mTvPlate'", TextView.class);
        target.mTvSection = Utils.findRequiredViewAsType(source, R.id.card_apply_section, "field 'mTvSection'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.card_apply_type, "field 'mTvType'", TextView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.card_apply_agreement_cb, "field 'mCheckBox'", CheckBox.class);
        // The submit view is both a field and a click target, so one lookup serves both; the
        // message names both if the lookup fails.
        view = Utils.findRequiredView(source, R.id.card_apply_ok, "field 'mBtn' and method 'onClick'");
        target.mBtn = view;
        viewOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.month_card_count, "field 'mTvCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.month_card_minus, "field 'mViewMinus' and method 'onClick'");
        target.mViewMinus = view;
        viewMinus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.month_card_plus, "field 'mViewPlus' and method 'onClick'");
        target.mViewPlus = view;
        viewPlus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvValidTime = Utils.findRequiredViewAsType(source, R.id.month_card_valid_time, "field 'mTvValidTime'", TextView.class);
        // The agreement link and the plate, section and type layouts are click targets only and
        // are not assigned to activity fields.
        view = Utils.findRequiredView(source, R.id.card_apply_agreement_web, "method 'onClick'");
        viewAgreementWeb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_apply_plate_layout, "method 'onClick'");
        viewPlateLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_apply_section_layout, "method 'onClick'");
        viewSectionLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_apply_type_layout, "method 'onClick'");
        viewTypeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CardApplyActivity target = this.target;
        // A second unbind throws, because the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtName = null;
        target.mEtPhone = null;
        target.mEtIDCard = null;
        target.mTvPlate = null;
        target.mTvSection = null;
        target.mTvType = null;
        target.mCheckBox = null;
        target.mBtn = null;
        target.mTvCount = null;
        target.mViewMinus = null;
        target.mViewPlus = null;
        target.mTvValidTime = null;

        // Removing the listeners stops the views from calling onClick on the activity after
        // unbind.
        viewOk.setOnClickListener(null);
        viewOk = null;
        viewMinus.setOnClickListener(null);
        viewMinus = null;
        viewPlus.setOnClickListener(null);
        viewPlus = null;
        viewAgreementWeb.setOnClickListener(null);
        viewAgreementWeb = null;
        viewPlateLayout.setOnClickListener(null);
        viewPlateLayout = null;
        viewSectionLayout.setOnClickListener(null);
        viewSectionLayout = null;
        viewTypeLayout.setOnClickListener(null);
        viewTypeLayout = null;
    }
}
