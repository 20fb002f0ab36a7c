/*
 * Binds PersonalNameActivity's nickname field and header save text by id, and clears them again.
 * The one-argument constructor searches the activity's decor view, and the two-argument one
 * searches any given root. Each lookup throws, naming the field, if the view is missing or of the
 * wrong type.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.view.ClearEditText;

public class PersonalNameActivity_ViewBinding implements Unbinder {
    private PersonalNameActivity target;

    @UiThread
    public PersonalNameActivity_ViewBinding(PersonalNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalNameActivity_ViewBinding(PersonalNameActivity target, View source) {
        this.target = target;

        target.mChangeName = Utils.findRequiredViewAsType(source, R.id.name_change, "field 'mChangeName'", ClearEditText.class);
        target.txTitleRight = Utils.findRequiredViewAsType(source, R.id.head_right_text, "field 'txTitleRight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalNameActivity target = this.target;
        // A second unbind fails at once because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChangeName = null;
        target.txTitleRight = null;
    }
}
