/*
 * Binds the progress view, leaflet image and button of CarServicesLeafletActivity and routes
 * button clicks to its onViewClick. The button is looked up once, cast to TextView for the field,
 * and kept in leafletButtonView so unbind can remove its listener. DebouncingOnClickListener drops
 * clicks that arrive in quick succession, so fast repeated taps do not open the share screen
 * twice. unbind clears the fields, detaches the listener, and throws if called a second time.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;

public class CarServicesLeafletActivity_ViewBinding implements Unbinder {
  private CarServicesLeafletActivity target;

  private View leafletButtonView;

  @UiThread
  public CarServicesLeafletActivity_ViewBinding(CarServicesLeafletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarServicesLeafletActivity_ViewBinding(final CarServicesLeafletActivity target,
      View source) {
    this.target = target;

    View view;
    target.mProgress = Utils.findRequiredView(source, R.id.car_services_leaflet_progress, "field 'mProgress'");
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.car_services_leaflet_image, "field 'mImageView'", ImageView.class);
    // The description names both the field and the click method, so an error for a missing view
    // reports both.
    view = Utils.findRequiredView(source, R.id.car_services_leaflet_btn, "field 'mButton' and method 'onViewClick'");
    target.mButton = Utils.castView(view, R.id.car_services_leaflet_btn, "field 'mButton'", TextView.class);
    leafletButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarServicesLeafletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress = null;
    target.mImageView = null;
    target.mButton = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    leafletButtonView.setOnClickListener(null);
    leafletButtonView = null;
  }
}
