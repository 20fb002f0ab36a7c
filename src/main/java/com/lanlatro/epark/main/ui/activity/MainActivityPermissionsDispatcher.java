/*
 * Decides for each of two permissions whether MainActivity's protected method can run now, needs a
 * rationale first, or must wait for the system request. It then routes the system's answer back to
 * the matching granted, denied or never-ask method. Callers start with a WithCheck method, and the
 * activity must forward onRequestPermissionsResult here. The request code ties each answer to its
 * permission.
 */
package com.lanlatro.epark.main.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Permission dispatcher for MainActivity, written by hand in the form the PermissionsDispatcher
 * annotation processor generates (no processor runs in this build). It routes the
 * {@code @NeedsPermission} / {@code @OnShowRationale} / {@code @OnPermissionDenied} /
 * {@code @OnNeverAskAgain} methods of MainActivity for the location and the storage permission.
 */
final class MainActivityPermissionsDispatcher {
  /**
   * Codes 0 and 1 must stay distinct, because onRequestPermissionsResult picks the permission by
   * this code alone.
   */
  private static final int REQUEST_GETLOCATIONPERMISSION = 0;

  private static final String[] PERMISSION_GETLOCATIONPERMISSION = new String[] {"android.permission.ACCESS_COARSE_LOCATION"};

  private static final int REQUEST_GETSTORAGEPERMISSION = 1;

  private static final String[] PERMISSION_GETSTORAGEPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private MainActivityPermissionsDispatcher() {
  }

  /**
   * There are three outcomes. If already granted, getLocationPermission runs at once. If denied
   * earlier, the rationale is shown and decides through proceed or cancel. Otherwise the system
   * dialog opens and its answer arrives in onRequestPermissionsResult.
   */
  static void getLocationPermissionWithCheck(MainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETLOCATIONPERMISSION)) {
      target.getLocationPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETLOCATIONPERMISSION)) {
        target.showLocationRationale(new MainActivityGetLocationPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETLOCATIONPERMISSION, REQUEST_GETLOCATIONPERMISSION);
      }
    }
  }

  /**
   * The same three outcomes as the location check, for the storage permission.
   */
  static void getStoragePermissionWithCheck(MainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETSTORAGEPERMISSION)) {
      target.getStoragePermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETSTORAGEPERMISSION)) {
        target.showStorageRationale(new MainActivityGetStoragePermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETSTORAGEPERMISSION, REQUEST_GETSTORAGEPERMISSION);
      }
    }
  }

  /**
   * Request codes other than the two above fall to default and are ignored.
   */
  static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETLOCATIONPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getLocationPermission();
      } else {
        // After a denial the system reports no rationale when the user chose not to be asked
        // again. That case goes to the never-ask method instead of the plain denial.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETLOCATIONPERMISSION)) {
          target.onLocationNeverAsk();
        } else {
          target.onLocationDenied();
        }
      }
      break;
      case REQUEST_GETSTORAGEPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getStoragePermission();
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETSTORAGEPERMISSION)) {
          target.onStorageNeverAsk();
        } else {
          target.onStorageDenied();
        }
      }
      break;
      default:
      break;
    }
  }

  /**
   * Handed to the rationale UI. It holds the activity weakly so a lingering dialog does not keep a
   * closed activity alive, and each action does nothing once the activity is gone.
   */
  private static final class MainActivityGetLocationPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<MainActivity> weakTarget;

    private MainActivityGetLocationPermissionPermissionRequest(MainActivity target) {
      this.weakTarget = new WeakReference<MainActivity>(target);
    }

    @Override
    public void proceed() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      // Proceeding issues the same system request with the same code, so the answer comes back
      // through onRequestPermissionsResult like a direct request.
      ActivityCompat.requestPermissions(target, PERMISSION_GETLOCATIONPERMISSION, REQUEST_GETLOCATIONPERMISSION);
    }

    @Override
    public void cancel() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      // Declining the rationale counts as a plain denial, never as never-ask.
      target.onLocationDenied();
    }
  }

  private static final class MainActivityGetStoragePermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<MainActivity> weakTarget;

    private MainActivityGetStoragePermissionPermissionRequest(MainActivity target) {
      this.weakTarget = new WeakReference<MainActivity>(target);
    }

    @Override
    public void proceed() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETSTORAGEPERMISSION, REQUEST_GETSTORAGEPERMISSION);
    }

    @Override
    public void cancel() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      // As with location, a declined storage rationale goes to the plain denial method.
      target.onStorageDenied();
    }
  }
}
