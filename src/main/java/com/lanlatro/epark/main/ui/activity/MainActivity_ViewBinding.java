/*
 * Butter Knife binding for MainActivity: the constructor looks up the required groupTab view in
 * the given root (the decor view by default) and assigns it, and unbind clears it. A second unbind
 * throws IllegalStateException, because the first one nulls the activity reference.
 */
package com.lanlatro.epark.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.view.GroupTabView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity activity;

  @UiThread
  public MainActivity_ViewBinding(MainActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity activity, View source) {
    this.activity = activity;

    activity.groupTab = Utils.findRequiredViewAsType(source, R.id.groupTab, "field 'groupTab'", GroupTabView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.groupTab = null;
  }
}
