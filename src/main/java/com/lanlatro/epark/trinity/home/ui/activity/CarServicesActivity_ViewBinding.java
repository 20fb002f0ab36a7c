/*
 * Binds the banner, list and no-data view of CarServicesActivity by resource id onto its fields,
 * and clears them again on unbind. The one-argument constructor searches the activity window's
 * decor view. findRequiredViewAsType fails at bind time when an id is missing or has the wrong
 * type, so the layout must contain all three ids.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.youth.banner.Banner;

public class CarServicesActivity_ViewBinding implements Unbinder {
  private CarServicesActivity target;

  @UiThread
  public CarServicesActivity_ViewBinding(CarServicesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarServicesActivity_ViewBinding(CarServicesActivity target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.car_services_banner, "field 'mBanner'", Banner.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.car_services_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.car_services_no_data, "field 'mNoDataView'", ListNoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarServicesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing the fields again.
    this.target = null;

    target.mBanner = null;
    target.mRecyclerView = null;
    target.mNoDataView = null;
  }
}
