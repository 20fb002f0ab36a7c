/*
 * Runs BenthListActivity.showLocation only once coarse location is granted. If the permission is
 * already held it calls showLocation directly; otherwise it either asks the activity to show a
 * rationale or requests the permission. The result is routed back to showLocation,
 * onLocationDenied or onLocationNeverAsk. The activity has to forward its
 * onRequestPermissionsResult here, because this class issues the request.
 */
package com.lanlatro.epark.near.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Permission dispatcher for BenthListActivity, written by hand in the form the PermissionsDispatcher
 * annotation processor generates (no processor runs in this build): the location permission of
 * its @NeedsPermission method showLocation.
 */
final class BenthListActivityPermissionsDispatcher {
  /**
   * Request code that ties the system's answer back to this check; any other code is ignored in
   * onRequestPermissionsResult.
   */
  private static final int REQUEST_SHOWLOCATION = 0;

  private static final String[] PERMISSION_SHOWLOCATION = new String[] {"android.permission.ACCESS_COARSE_LOCATION"};

  private BenthListActivityPermissionsDispatcher() {
  }

  static void showLocationWithPermissionCheck(BenthListActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWLOCATION)) {
      target.showLocation();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWLOCATION)) {
        // On the rationale path nothing is requested until the activity calls proceed on the
        // object it receives; calling cancel counts as a denial.
        target.onLocationRationale(new BenthListActivityShowLocationPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWLOCATION, REQUEST_SHOWLOCATION);
      }
    }
  }

  static void onRequestPermissionsResult(BenthListActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWLOCATION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showLocation();
      } else {
        // If no rationale is due after a denial, the user chose not to be asked again, and
        // onLocationNeverAsk runs; otherwise the denial is a plain one.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWLOCATION)) {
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

  private static final class BenthListActivityShowLocationPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so that a pending rationale does not keep a finished activity in memory; proceed
     * and cancel do nothing once the activity is gone.
     */
    private final WeakReference<BenthListActivity> weakTarget;

    private BenthListActivityShowLocationPermissionRequest(BenthListActivity target) {
      this.weakTarget = new WeakReference<BenthListActivity>(target);
    }

    @Override
    public void proceed() {
      BenthListActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWLOCATION, REQUEST_SHOWLOCATION);
    }

    @Override
    public void cancel() {
      BenthListActivity target = weakTarget.get();
      if (target == null) return;
      target.onLocationDenied();
    }
  }
}
