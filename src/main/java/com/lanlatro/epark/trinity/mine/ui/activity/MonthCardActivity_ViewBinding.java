/*
 * Binds MonthCardActivity's two views and its button click to the activity's fields, and clears
 * them again in unbind. The one-argument constructor searches the window's decor view. Clicks go
 * through DebouncingOnClickListener to onViewClick.
 */
package com.lanlatro.epark.trinity.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.view.ListNoDataView;

public class MonthCardActivity_ViewBinding implements Unbinder {
  private MonthCardActivity activity;

  private View clickView;

  @UiThread
  public MonthCardActivity_ViewBinding(MonthCardActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MonthCardActivity_ViewBinding(final MonthCardActivity activity, View source) {
    this.activity = activity;

    activity.mListNoDataView = Utils.findRequiredViewAsType(source, R.id.month_card_no_data, "field 'mListNoDataView'", ListNoDataView.class);
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.month_card_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Only the button's listener is set and no field holds it, so clickView is kept just to detach
    // that listener in unbind.
    clickView = Utils.findRequiredView(source, R.id.btn_month_card, "method 'onViewClick'");
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthCardActivity activity = this.activity;
    // A second unbind throws, because the activity reference is nulled on the first call.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mListNoDataView = null;
    activity.mRecyclerView = null;

    // Removing the listener drops the anonymous listener's reference to the activity, which the
    // button would otherwise keep.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
