/*
 * Wires MonthCardDetailActivity's six text views and its action button to the activity's fields,
 * routes debounced clicks to onViewClick, and undoes all of this in unbind. Each lookup is a
 * required one that fails on a missing id. The single-argument constructor therefore has to run
 * once the layout is in the window's decor view.
 */
package com.lanlatro.epark.trinity.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;

public class MonthCardDetailActivity_ViewBinding implements Unbinder {
  private MonthCardDetailActivity activity;

  private View clickView;

  @UiThread
  public MonthCardDetailActivity_ViewBinding(MonthCardDetailActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MonthCardDetailActivity_ViewBinding(final MonthCardDetailActivity activity, View source) {
    this.activity = activity;

    activity.mTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'mTitle'", TextView.class);
    activity.mTextUnitPrice = Utils.findRequiredViewAsType(source, R.id.card_detail_unit_price, "field 'mTextUnitPrice'", TextView.class);
    activity.mTextCount = Utils.findRequiredViewAsType(source, R.id.card_detail_count, "field 'mTextCount'", TextView.class);
    activity.mTextTimeStart = Utils.findRequiredViewAsType(source, R.id.card_detail_time_start, "field 'mTextTimeStart'", TextView.class);
    activity.mTextTimeEnd = Utils.findRequiredViewAsType(source, R.id.card_detail_time_end, "field 'mTextTimeEnd'", TextView.class);
    activity.mTextAmount = Utils.findRequiredViewAsType(source, R.id.card_detail_amount, "field 'mTextAmount'", TextView.class);
    // The button is both a field and a click target, so it is looked up once, cast to TextView,
    // and the same view is kept in clickView.
    View view = Utils.findRequiredView(source, R.id.btn_month_card, "field 'mBtn' and method 'onViewClick'");
    activity.mBtn = Utils.castView(view, R.id.btn_month_card, "field 'mBtn'", TextView.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthCardDetailActivity activity = this.activity;
    // Calling unbind twice throws, because the activity reference is cleared on the first call.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mTitle = null;
    activity.mTextUnitPrice = null;
    activity.mTextCount = null;
    activity.mTextTimeStart = null;
    activity.mTextTimeEnd = null;
    activity.mTextAmount = null;
    activity.mBtn = null;

    // Every field is nulled and the listener removed, so the button no longer holds the anonymous
    // listener that references the activity.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
