/*
 * Butter Knife binding for the card apply screen: it looks up the screen's views under a source
 * view, writes them into the activity's fields, and sends clicks on six views to the activity's
 * single onClick through debouncing listeners. The constructor must run after the layout is set,
 * because every lookup is required and throws when the id is missing. unbind reverses the work: it
 * nulls the activity fields and detaches every listener the constructor attached, and it may be
 * called only once.
 */
package com.lanlatro.epark.card.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;

public class PloCardApplyActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; a null value afterwards marks the binding as cleared.
   */
  private PloCardApplyActivity target;

  private View viewOk;

  /**
   * The agreement, plate layout and type layout views are held only here, because the activity has
   * no fields for them; they are kept so unbind can remove their listeners.
   */
  private View viewAgreement;

  private View viewMinus;

  private View viewPlus;

  private View viewPlateLayout;

  private View viewTypeLayout;

  @UiThread
  public PloCardApplyActivity_ViewBinding(PloCardApplyActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PloCardApplyActivity_ViewBinding(final PloCardApplyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given type; the quoted text
    // only names the member in that error.
    target.mTvParkName = Utils.findRequiredViewAsType(source, R.id.plo_card_park_name, "field 'mTvParkName'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.plo_card_user_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.plo_card_phone, "field 'mEtPhone'", EditText.class);
    target.mTvPlate = Utils.findRequiredViewAsType(source, R.id.plo_card_plate, "field 'mTvPlate'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.plo_card_type, "field 'mTvType'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.plo_card_agreement_cb, "field 'mCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.plo_card_ok, "field 'mBtn' and method 'onClick'");
    target.mBtn = view;
    viewOk = view;
    // The debouncing listener suppresses rapid repeat taps, and every listener passes on the
    // clicked view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.month_card_count, "field 'mTvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.month_card_minus, "field 'mViewMinus' and method 'onClick'");
    target.mViewMinus = view;
    viewMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_card_plus, "field 'mViewPlus' and method 'onClick'");
    target.mViewPlus = view;
    viewPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvValidTime = Utils.findRequiredViewAsType(source, R.id.month_card_valid_time, "field 'mTvValidTime'", TextView.class);
    // The agreement link is bound for clicks only; the activity keeps no reference to it.
    view = Utils.findRequiredView(source, R.id.plo_card_agreement_web, "method 'onClick'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.plo_card_plate_layout, "method 'onClick'");
    viewPlateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.plo_card_type_layout, "method 'onClick'");
    viewTypeLayout = view;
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
    PloCardApplyActivity target = this.target;
    // A second call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the guard above.
    this.target = null;

    target.mTvParkName = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mTvPlate = null;
    target.mTvType = null;
    target.mCheckBox = null;
    target.mBtn = null;
    target.mTvCount = null;
    target.mViewMinus = null;
    target.mViewPlus = null;
    target.mTvValidTime = null;

    // Listeners are removed through the views held here, which also covers the three views the
    // activity never got a field for.
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewMinus.setOnClickListener(null);
    viewMinus = null;
    viewPlus.setOnClickListener(null);
    viewPlus = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewPlateLayout.setOnClickListener(null);
    viewPlateLayout = null;
    viewTypeLayout.setOnClickListener(null);
    viewTypeLayout = null;
  }
}
