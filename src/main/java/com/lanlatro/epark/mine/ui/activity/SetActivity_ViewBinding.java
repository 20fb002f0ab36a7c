/*
 * Binds the annotated view fields of SetActivity to their views and clears them again. The
 * constructor looks up each view by id under a root view and assigns it to the matching field.
 * unbind sets every one of those fields back to null and may run only once.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.view.SwitchButton;

public class SetActivity_ViewBinding implements Unbinder {
    private SetActivity target;

    @UiThread
    public SetActivity_ViewBinding(SetActivity target) {
        // With no explicit root, the window's decor view is searched, and it holds the whole
        // inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetActivity_ViewBinding(SetActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // names the field through the given text, so the layout and the field types must agree.
        target.Message_Switch = Utils.findRequiredViewAsType(source, R.id.Message_Switch, "field 'Message_Switch'", SwitchButton.class);
        target.Message_soundSwitch = Utils.findRequiredViewAsType(source, R.id.Message_soundSwitch, "field 'Message_soundSwitch'", SwitchButton.class);
        target.Message_shockSwitch = Utils.findRequiredViewAsType(source, R.id.Message_shockSwitch, "field 'Message_shockSwitch'", SwitchButton.class);
        target.Clock_Switch = Utils.findRequiredViewAsType(source, R.id.Clock_Switch, "field 'Clock_Switch'", SwitchButton.class);
        target.Clock_shockSwitch = Utils.findRequiredViewAsType(source, R.id.Clock_shockSwitch, "field 'Clock_shockSwitch'", SwitchButton.class);
        target.Message_linear = Utils.findRequiredViewAsType(source, R.id.Message_linear, "field 'Message_linear'", LinearLayout.class);
        target.Clock_linear = Utils.findRequiredViewAsType(source, R.id.Clock_linear, "field 'Clock_linear'", LinearLayout.class);
        target.Clock_remindreal = Utils.findRequiredViewAsType(source, R.id.Clock_remindreal, "field 'Clock_remindreal'", RelativeLayout.class);
        target.Clock_soundreal = Utils.findRequiredViewAsType(source, R.id.Clock_soundreal, "field 'Clock_soundreal'", RelativeLayout.class);
        target.Clock_ReodeTime = Utils.findRequiredViewAsType(source, R.id.Clock_ReodeTime, "field 'Clock_ReodeTime'", TextView.class);
        target.Clock_belldis = Utils.findRequiredViewAsType(source, R.id.Clock_belldis, "field 'Clock_belldis'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetActivity target = this.target;
        // A second unbind finds target null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first marks the binding as used before the fields are nulled.
        this.target = null;

        target.Message_Switch = null;
        target.Message_soundSwitch = null;
        target.Message_shockSwitch = null;
        target.Clock_Switch = null;
        target.Clock_shockSwitch = null;
        target.Message_linear = null;
        target.Clock_linear = null;
        target.Clock_remindreal = null;
        target.Clock_soundreal = null;
        target.Clock_ReodeTime = null;
        target.Clock_belldis = null;
    }
}
