/*
 * Fills AlarmTimeSelectActivity's two annotated fields from its view tree, and nulls them again on
 * unbind.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.view.AlarmTimeSelectView;

public class AlarmTimeSelectActivity_ViewBinding implements Unbinder {
    private AlarmTimeSelectActivity target;

    @UiThread
    public AlarmTimeSelectActivity_ViewBinding(AlarmTimeSelectActivity target) {
        // With no source view given, the activity's decor view is the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlarmTimeSelectActivity_ViewBinding(AlarmTimeSelectActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is missing or the view has another type; the
        // field description goes into the error message.
        target.mFirstItem = Utils.findRequiredViewAsType(source, R.id.atsv_first_item, "field 'mFirstItem'", AlarmTimeSelectView.class);
        target.mSecondItem = Utils.findRequiredViewAsType(source, R.id.atsv_secend_item, "field 'mSecondItem'", AlarmTimeSelectView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlarmTimeSelectActivity target = this.target;
        // A second unbind throws, because the target reference is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFirstItem = null;
        target.mSecondItem = null;
    }
}
