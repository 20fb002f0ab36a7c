/*
 * Connects ScopeBusinessTip's views. It binds the phone TextView into txScopePhone, and on that
 * view and the phone row layout it installs debouncing click listeners that forward to
 * target.onClick. Both views are kept in fields of their own, so unbind can detach the listeners
 * after clearing the activity's reference. A missing id, or a view at tx_scope_phone that is not a
 * TextView, makes binding throw.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;

public class ScopeBusinessTip_ViewBinding implements Unbinder {
    private ScopeBusinessTip target;

    /**
     * These two fields exist only so unbind can remove the listeners, since the row layout is not
     * stored on the activity.
     */
    private View scopePhoneTextView;
    private View scopePhoneLayoutView;

    @UiThread
    public ScopeBusinessTip_ViewBinding(ScopeBusinessTip target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScopeBusinessTip_ViewBinding(ScopeBusinessTip target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, so the description names both
        // for any error message.
        view = Utils.findRequiredView(source, R.id.tx_scope_phone, "field 'txScopePhone' and method 'onClick'");
        target.txScopePhone = Utils.castView(view, R.id.tx_scope_phone, "field 'txScopePhone'", TextView.class);
        scopePhoneTextView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a quick double tap opens the dialer once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_scope_phone, "method 'onClick'");
        scopePhoneLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ScopeBusinessTip target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txScopePhone = null;

        // The anonymous listeners capture target, so removing them means the views no longer refer
        // to the activity after unbind.
        scopePhoneTextView.setOnClickListener(null);
        scopePhoneTextView = null;
        scopePhoneLayoutView.setOnClickListener(null);
        scopePhoneLayoutView = null;
    }
}
