/*
 * Butter Knife binding for ScanParkDetailActivity. The constructor looks up each annotated view in
 * the source view, casts it and stores it in the activity's field. For the three clickable ids it
 * attaches debouncing listeners that forward to the activity's onClick, and it keeps those views
 * so unbind can detach them. unbind clears every field and listener and may run only once.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.ScanDetailPointView;

public class ScanParkDetailActivity_ViewBinding implements Unbinder {
  private ScanParkDetailActivity target;

  private View plateBindStateView;

  private View scanDetailSubmitView;

  private View backBtnView;

  @UiThread
  public ScanParkDetailActivity_ViewBinding(ScanParkDetailActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanParkDetailActivity_ViewBinding(final ScanParkDetailActivity target, View source) {
    this.target = target;

    View view;
    target.txScanDetailMoney = Utils.findRequiredViewAsType(source, R.id.tx_scan_detail_money, "field 'txScanDetailMoney'", TextView.class);
    target.txScanDetailMoneyTip = Utils.findRequiredViewAsType(source, R.id.tx_scan_detail_money_tip, "field 'txScanDetailMoneyTip'", TextView.class);
    target.userMoney = Utils.findRequiredViewAsType(source, R.id.scan_user_money, "field 'userMoney'", LinearLayout.class);
    target.scanPonitOne = Utils.findRequiredViewAsType(source, R.id.scan_ponit_one, "field 'scanPonitOne'", ScanDetailPointView.class);
    target.scanPonitTwo = Utils.findRequiredViewAsType(source, R.id.scan_ponit_two, "field 'scanPonitTwo'", ScanDetailPointView.class);
    target.scanPonitThree = Utils.findRequiredViewAsType(source, R.id.scan_ponit_three, "field 'scanPonitThree'", ScanDetailPointView.class);
    target.scanPonitFour = Utils.findRequiredViewAsType(source, R.id.scan_ponit_four, "field 'scanPonitFour'", ScanDetailPointView.class);
    target.txPlateNum = Utils.findRequiredViewAsType(source, R.id.tx_plate_num, "field 'txPlateNum'", TextView.class);
    target.txPlateType = Utils.findRequiredViewAsType(source, R.id.tx_plate_type, "field 'txPlateType'", TextView.class);
    // findRequiredView fails with an error naming this description when the id is missing from the
    // layout. The field and its click method share one lookup.
    view = Utils.findRequiredView(source, R.id.tx_plate_bind_state, "field 'txPlateBindState' and method 'onClick'");
    target.txPlateBindState = Utils.castView(view, R.id.tx_plate_bind_state, "field 'txPlateBindState'", TextView.class);
    plateBindStateView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before they reach the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txOrderLoc = Utils.findRequiredViewAsType(source, R.id.tx_park_order_loc, "field 'txOrderLoc'", TextView.class);
    target.txOrderEmployee = Utils.findRequiredViewAsType(source, R.id.tx_park_order_employee, "field 'txOrderEmployee'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.scan_detail_no_data, "field 'emptyView'", ListNoDataView.class);
    target.scScanDetail = Utils.findRequiredViewAsType(source, R.id.scan_detail_scroll_view, "field 'scScanDetail'", ScrollView.class);
    target.txOderGoTips = Utils.findRequiredViewAsType(source, R.id.tx_order_going_tips, "field 'txOderGoTips'", TextView.class);
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_scan_detail_submit, "field 'btnScanDetailSubmit' and method 'onClick'");
    target.btnScanDetailSubmit = Utils.castView(view, R.id.btn_scan_detail_submit, "field 'btnScanDetailSubmit'", Button.class);
    scanDetailSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // back_btn has no field, only a listener; the view is kept in backBtnView solely so unbind can
    // clear it.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    backBtnView = view;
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
    ScanParkDetailActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txScanDetailMoney = null;
    target.txScanDetailMoneyTip = null;
    target.userMoney = null;
    target.scanPonitOne = null;
    target.scanPonitTwo = null;
    target.scanPonitThree = null;
    target.scanPonitFour = null;
    target.txPlateNum = null;
    target.txPlateType = null;
    target.txPlateBindState = null;
    target.txOrderLoc = null;
    target.txOrderEmployee = null;
    target.emptyView = null;
    target.scScanDetail = null;
    target.txOderGoTips = null;
    target.llSubmit = null;
    target.btnScanDetailSubmit = null;

    // The listeners capture target, so clearing them releases the activity from these views.
    plateBindStateView.setOnClickListener(null);
    plateBindStateView = null;
    scanDetailSubmitView.setOnClickListener(null);
    scanDetailSubmitView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
