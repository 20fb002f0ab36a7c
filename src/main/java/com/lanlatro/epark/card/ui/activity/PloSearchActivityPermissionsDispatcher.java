/*
 * Runs PloSearchActivity's requestLocation only once coarse location is granted.
 * requestLocationWithPermissionCheck does one of three things: calls it at once, shows the
 * activity's rationale with a pending request, or asks the system. The activity must forward its
 * onRequestPermissionsResult here, so that the answer with this request code leads to
 * requestLocation, onLocationDenied or onLocationNeverAskAgain.
 */
package com.lanlatro.epark.card.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Permission dispatcher for PloSearchActivity, written by hand in the form the
 * PermissionsDispatcher annotation processor generates (no processor runs in this build): the
 * location permission of its requestLocation.
 */
final class PloSearchActivityPermissionsDispatcher {
  /**
   * The same request code is used when asking and when matching the answer; results with any other
   * code are ignored.
   */
  private static final int REQUEST_REQUESTLOCATION = 0;

  private static final String[] PERMISSION_REQUESTLOCATION = new String[] {"android.permission.ACCESS_COARSE_LOCATION"};

  private PloSearchActivityPermissionsDispatcher() {
  }

  static void requestLocationWithPermissionCheck(PloSearchActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTLOCATION)) {
      target.requestLocation();
    } else {
      // The rationale path defers the system request until the user proceeds through the
      // PermissionRequest.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTLOCATION)) {
        target.showLocationRationale(new PloSearchActivityRequestLocationPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_REQUESTLOCATION, REQUEST_REQUESTLOCATION);
      }
    }
  }

  static void onRequestPermissionsResult(PloSearchActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTLOCATION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.requestLocation();
      } else {
        // A denial while the system would no longer show a rationale is treated as never ask
        // again. A denial while a rationale is still allowed is a plain denial.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTLOCATION)) {
          target.onLocationNeverAskAgain();
        } else {
          target.onLocationDenied();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class PloSearchActivityRequestLocationPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep a destroyed activity alive. If the activity
     * has been collected, proceed and cancel do nothing.
     */
    private final WeakReference<PloSearchActivity> weakTarget;

    private PloSearchActivityRequestLocationPermissionRequest(PloSearchActivity target) {
      this.weakTarget = new WeakReference<PloSearchActivity>(target);
    }

    @Override
    public void proceed() {
      PloSearchActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTLOCATION, REQUEST_REQUESTLOCATION);
    }

    @Override
    public void cancel() {
      PloSearchActivity target = weakTarget.get();
      if (target == null) return;
      // Cancelling the rationale counts as a denial, not as never ask again.
      target.onLocationDenied();
    }
  }
}
