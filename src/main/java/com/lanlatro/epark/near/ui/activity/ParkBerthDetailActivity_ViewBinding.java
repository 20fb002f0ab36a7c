/*
 * Binds the layout views of ParkBerthDetailActivity to its annotated fields by id, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view, while
 * the two-argument one accepts any root view. Every lookup is required, so a missing id or a view
 * of the wrong class fails at bind time with the field's name in the message.
 */
package com.lanlatro.epark.near.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.trinity.widget.IndicatorView;
import com.lanlatro.epark.view.BenthFlowLayout;

/**
 * Holds the target only between construction and unbind.
 */
public class ParkBerthDetailActivity_ViewBinding implements Unbinder {
  private ParkBerthDetailActivity target;

  @UiThread
  public ParkBerthDetailActivity_ViewBinding(ParkBerthDetailActivity target) {
    // Searching the decor view makes every id in the activity's window reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkBerthDetailActivity_ViewBinding(ParkBerthDetailActivity target, View source) {
    this.target = target;

    target.tv_berth_deaddress = Utils.findRequiredViewAsType(source, R.id.tv_berth_address, "field 'tv_berth_deaddress'", TextView.class);
    target.tv_berth_name = Utils.findRequiredViewAsType(source, R.id.tv_berth_name, "field 'tv_berth_name'", TextView.class);
    target.hascharge = Utils.findRequiredViewAsType(source, R.id.hascharge, "field 'hascharge'", TextView.class);
    target.iv_berth_pic = Utils.findRequiredViewAsType(source, R.id.iv_berth_pic, "field 'iv_berth_pic'", ImageView.class);
    target.ll_berth_delookmap = Utils.findRequiredViewAsType(source, R.id.ll_berth_delookmap, "field 'll_berth_delookmap'", LinearLayout.class);
    target.ll_berth_destartnavegation = Utils.findRequiredViewAsType(source, R.id.ll_berth_destartnavegation, "field 'll_berth_destartnavegation'", LinearLayout.class);
    target.tv_berth_vacantnum = Utils.findRequiredViewAsType(source, R.id.tv_berth_vacantnum, "field 'tv_berth_vacantnum'", TextView.class);
    target.tv_berth_totalnum = Utils.findRequiredViewAsType(source, R.id.tv_berth_totalnum, "field 'tv_berth_totalnum'", TextView.class);
    target.tv_berth_cost = Utils.findRequiredViewAsType(source, R.id.tv_berth_cost, "field 'tv_berth_cost'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_detail_distance, "field 'mTvDistance'", TextView.class);
    // viewLine and mLayoutCostPrice are declared as plain View, so they are looked up without a
    // type conversion.
    target.viewLine = Utils.findRequiredView(source, R.id.line_discount, "field 'viewLine'");
    target.viewBenthFlow = Utils.findRequiredViewAsType(source, R.id.berth_flow_layout, "field 'viewBenthFlow'", BenthFlowLayout.class);
    target.rl_head_image = Utils.findRequiredViewAsType(source, R.id.rl_head_image, "field 'rl_head_image'", RelativeLayout.class);
    target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.view_berth_cost_indicator, "field 'mIndicatorView'", IndicatorView.class);
    target.mLayoutCostPrice = Utils.findRequiredView(source, R.id.layout_berth_cost_price, "field 'mLayoutCostPrice'");
    target.mTvCostPrice = Utils.findRequiredViewAsType(source, R.id.tv_berth_cost_price, "field 'mTvCostPrice'", TextView.class);
    target.mTvPayRuleTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_rule_tips, "field 'mTvPayRuleTips'", TextView.class);
  }

  /**
   * Clearing target first makes a repeated call throw. Each field is then set to null, so a late
   * callback such as the image listener's fitBerthPic finds null rather than a detached view.
   */
  @Override
  @CallSuper
  public void unbind() {
    ParkBerthDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_berth_deaddress = null;
    target.tv_berth_name = null;
    target.hascharge = null;
    target.iv_berth_pic = null;
    target.ll_berth_delookmap = null;
    target.ll_berth_destartnavegation = null;
    target.tv_berth_vacantnum = null;
    target.tv_berth_totalnum = null;
    target.tv_berth_cost = null;
    target.mTvDistance = null;
    target.viewLine = null;
    target.viewBenthFlow = null;
    target.rl_head_image = null;
    target.mIndicatorView = null;
    target.mLayoutCostPrice = null;
    target.mTvCostPrice = null;
    target.mTvPayRuleTips = null;
  }
}
