/*
 * Looks up each widget of the charging-berth detail screen in a view tree and stores it in a field
 * of the activity, then drops all of those references on unbind. The one-argument constructor
 * searches the activity's window decor view, and the two-argument form searches any root it is
 * given. Every lookup is required, so the layout must contain each id before the activity uses
 * these fields. unbind may run once per binding; a second call throws.
 */
package com.lanlatro.epark.near.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.trinity.widget.FlowBubbleView;

/**
 * Binds the views of BerthChargeDetailsActivity by id, written by hand in ButterKnife's generated
 * form.
 */
public class BerthChargeDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null afterwards marks the binding as already cleared.
   */
  private BerthChargeDetailsActivity target;

  @UiThread
  public BerthChargeDetailsActivity_ViewBinding(BerthChargeDetailsActivity target) {
    // Uses the whole window as the search root, so the ids may sit anywhere in the activity's
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BerthChargeDetailsActivity_ViewBinding(BerthChargeDetailsActivity target, View source) {
    // Stored first so that unbind can find the activity whose fields it must clear.
    this.target = target;

    // A required lookup throws, with the quoted field description in its message, when the id is
    // absent from source; the AsType form also casts the view to the given class.
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_berth_name, "field 'mName'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_berth_address, "field 'mAddress'", TextView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.tv_detail_distance, "field 'mDistance'", TextView.class);
    target.mUsers = Utils.findRequiredViewAsType(source, R.id.tv_charge_berth_users, "field 'mUsers'", TextView.class);
    target.mStationType = Utils.findRequiredViewAsType(source, R.id.tv_berth_station_type, "field 'mStationType'", TextView.class);
    target.mRestNum = Utils.findRequiredViewAsType(source, R.id.tv_berth_vacantnum, "field 'mRestNum'", TextView.class);
    target.mTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_berth_totalnum, "field 'mTotalNum'", TextView.class);
    // Plain findRequiredView keeps the result typed as View, so these fields need no particular
    // widget class.
    target.benth_delookmap = Utils.findRequiredView(source, R.id.ll_berth_delookmap, "field 'benth_delookmap'");
    target.benth_destartnavegation = Utils.findRequiredView(source, R.id.ll_berth_destartnavegation, "field 'benth_destartnavegation'");
    target.mUsersLayout = Utils.findRequiredView(source, R.id.charge_berth_users_layout, "field 'mUsersLayout'");
    target.mFlowBubbleView = Utils.findRequiredViewAsType(source, R.id.charge_berth_detail_bubble, "field 'mFlowBubbleView'", FlowBubbleView.class);
    target.mFlowLineDiscount = Utils.findRequiredView(source, R.id.line_discount, "field 'mFlowLineDiscount'");
    // Cast to LinearLayout, so the layout must declare this id on a LinearLayout or a subclass of
    // it.
    target.mElectricityLayout = Utils.findRequiredViewAsType(source, R.id.charge_berth_electricity_layout, "field 'mElectricityLayout'", LinearLayout.class);
    target.mElectricityPanel = Utils.findRequiredView(source, R.id.charge_berth_electricity_panel, "field 'mElectricityPanel'");
    target.mRuleName = Utils.findRequiredViewAsType(source, R.id.tv_charge_berth_rule_name, "field 'mRuleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The member is copied to a local and then nulled before any field is cleared, so a repeated
    // unbind fails on the null check instead of clearing twice.
    BerthChargeDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity holds none of the bound
    // views once unbind returns.
    target.mName = null;
    target.mAddress = null;
    target.mDistance = null;
    target.mUsers = null;
    target.mStationType = null;
    target.mRestNum = null;
    target.mTotalNum = null;
    target.benth_delookmap = null;
    target.benth_destartnavegation = null;
    target.mUsersLayout = null;
    target.mFlowBubbleView = null;
    target.mFlowLineDiscount = null;
    target.mElectricityLayout = null;
    target.mElectricityPanel = null;
    target.mRuleName = null;
  }
}
