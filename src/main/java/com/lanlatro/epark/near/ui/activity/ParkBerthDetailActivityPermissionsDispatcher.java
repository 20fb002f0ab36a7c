/*
 * Runs ParkBerthDetailActivity.requestLocation only behind the coarse-location permission.
 * requestLocationWithCheck calls the target at once when the permission is held. Otherwise it
 * either hands the activity a PermissionRequest for a rationale or asks the system directly. The
 * activity must forward its permission result to onRequestPermissionsResult, which either calls
 * requestLocation or reports a permanent or plain denial.
 */
package com.lanlatro.epark.near.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Permission dispatcher for ParkBerthDetailActivity, written by hand in the form the PermissionsDispatcher
 * annotation processor generates (no processor runs in this build): the location permission of
 * its @NeedsPermission method requestLocation.
 */
final class ParkBerthDetailActivityPermissionsDispatcher {
  /**
   * Request code 0 ties the system's answer back to this permission; any other code falls to
   * default and is ignored.
   */
  private static final int REQUEST_REQUESTLOCATION = 0;

  private static final String[] PERMISSION_REQUESTLOCATION = new String[] {"android.permission.ACCESS_COARSE_LOCATION"};

  private ParkBerthDetailActivityPermissionsDispatcher() {
  }

  static void requestLocationWithCheck(ParkBerthDetailActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTLOCATION)) {
      target.requestLocation();
    } else {
      // Rationale is true only after an earlier denial without "don't ask again", so a first
      // request goes straight to the system dialog.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTLOCATION)) {
        target.showLocationRationale(new ParkBerthDetailActivityRequestLocationPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_REQUESTLOCATION, REQUEST_REQUESTLOCATION);
      }
    }
  }

  static void onRequestPermissionsResult(ParkBerthDetailActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTLOCATION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.requestLocation();
      } else {
        // After a denial with no rationale left, the user has chosen not to be asked again, so the
        // never-ask handler runs; otherwise it is a plain denial.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTLOCATION)) {
          target.onLocationNeverAsk();
        } else {
          target.onLocationDenied();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class ParkBerthDetailActivityRequestLocationPermissionRequest implements PermissionRequest {
    /**
     * Weak, so a rationale dialog left waiting does not keep a finished activity alive; proceed
     * and cancel do nothing once it has been collected.
     */
    private final WeakReference<ParkBerthDetailActivity> weakTarget;

    private ParkBerthDetailActivityRequestLocationPermissionRequest(ParkBerthDetailActivity target) {
      this.weakTarget = new WeakReference<ParkBerthDetailActivity>(target);
    }

    @Override
    public void proceed() {
      ParkBerthDetailActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTLOCATION, REQUEST_REQUESTLOCATION);
    }

    @Override
    public void cancel() {
      ParkBerthDetailActivity target = weakTarget.get();
      if (target == null) return;
      target.onLocationDenied();
    }
  }
}
