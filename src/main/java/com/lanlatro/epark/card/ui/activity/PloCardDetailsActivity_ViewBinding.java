/*
 * Butter Knife binding for the card details screen: it looks up the screen's views under a source
 * view, assigns them to the activity's fields, and routes clicks on the OK view to the activity's
 * onClick through a debouncing listener. unbind undoes this by clearing the fields and the
 * listener, and it may run only once.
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

public class PloCardDetailsActivity_ViewBinding implements Unbinder {
  private PloCardDetailsActivity target;

  /**
   * Holds the OK view apart from the txButton field so that unbind can still detach its listener
   * after that field is nulled.
   */
  private View viewOk;

  @UiThread
  public PloCardDetailsActivity_ViewBinding(PloCardDetailsActivity target) {
    // Searches from the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PloCardDetailsActivity_ViewBinding(final PloCardDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.txParkName = Utils.findRequiredViewAsType(source, R.id.plo_card_park_name, "field 'txParkName'", TextView.class);
    target.txName = Utils.findRequiredViewAsType(source, R.id.plo_card_details_name, "field 'txName'", TextView.class);
    target.txPlate = Utils.findRequiredViewAsType(source, R.id.plo_card_details_plate, "field 'txPlate'", TextView.class);
    target.txPhone = Utils.findRequiredViewAsType(source, R.id.plo_card_details_phone, "field 'txPhone'", TextView.class);
    target.txIDCard = Utils.findRequiredViewAsType(source, R.id.plo_card_details_idcard, "field 'txIDCard'", TextView.class);
    target.txType = Utils.findRequiredViewAsType(source, R.id.plo_card_details_type, "field 'txType'", TextView.class);
    target.txStartTime = Utils.findRequiredViewAsType(source, R.id.plo_card_details_start_time, "field 'txStartTime'", TextView.class);
    target.txEndTime = Utils.findRequiredViewAsType(source, R.id.plo_card_details_end_time, "field 'txEndTime'", TextView.class);
    target.txAmount = Utils.findRequiredViewAsType(source, R.id.plo_card_details_amount, "field 'txAmount'", TextView.class);
    // The amount layout is bound as a plain View, with no type check.
    target.layoutAmount = Utils.findRequiredView(source, R.id.plo_card_details_amount_layout, "field 'layoutAmount'");
    target.txTips = Utils.findRequiredViewAsType(source, R.id.plo_card_details_tips, "field 'txTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.plo_card_ok, "field 'txButton' and method 'onClick'");
    // The view is found once and then cast, so it serves both as the TextView field and as the
    // click source; the cast throws if the view is not a TextView.
    target.txButton = Utils.castView(view, R.id.plo_card_ok, "field 'txButton'", TextView.class);
    viewOk = view;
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
    PloCardDetailsActivity target = this.target;
    // Guards against a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txParkName = null;
    target.txName = null;
    target.txPlate = null;
    target.txPhone = null;
    target.txIDCard = null;
    target.txType = null;
    target.txStartTime = null;
    target.txEndTime = null;
    target.txAmount = null;
    target.layoutAmount = null;
    target.txTips = null;
    target.txButton = null;

    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
