/*
 * Runs the storage permission check before the activity's PDF download: if both read and write
 * storage are granted the download runs at once, otherwise the activity shows a rationale or the
 * system dialog is requested. The activity must forward onRequestPermissionsResult here, where the
 * grant result decides between downloading, onStorageDenied and onStorageNeverAskAgain.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Permission dispatcher for ElectronicInvoiceDetailActivity, written by hand in the form the PermissionsDispatcher
 * annotation processor generates (no processor runs in this build): the storage permissions of
 * its @NeedsPermission method downloadPdfPermitted.
 */
final class ElectronicInvoiceDetailActivityPermissionsDispatcher {
  /**
   * Request code matched in onRequestPermissionsResult; any other code falls to default and does
   * nothing.
   */
  private static final int REQUEST_DOWNLOADPDFPERMITTED = 0;

  private static final String[] PERMISSION_DOWNLOADPDFPERMITTED = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE"};

  private ElectronicInvoiceDetailActivityPermissionsDispatcher() {
  }

  static void downloadPdfPermittedWithPermissionCheck(ElectronicInvoiceDetailActivity target) {
    // Both permissions must be held; hasSelfPermissions returns false if any one in the array is
    // missing.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNLOADPDFPERMITTED)) {
      target.downloadPdfPermitted();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNLOADPDFPERMITTED)) {
        // The request object lets the rationale UI continue with proceed, which asks the system,
        // or stop with cancel, which calls onStorageDenied.
        target.showRationaleForStorage(new ElectronicInvoiceDetailActivityDownloadPdfPermittedPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADPDFPERMITTED, REQUEST_DOWNLOADPDFPERMITTED);
      }
    }
  }

  static void onRequestPermissionsResult(ElectronicInvoiceDetailActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOWNLOADPDFPERMITTED:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.downloadPdfPermitted();
      } else {
        // After a denial, no rationale means the user chose not to be asked again, so that case
        // gets onStorageNeverAskAgain instead of onStorageDenied.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNLOADPDFPERMITTED)) {
          target.onStorageNeverAskAgain();
        } else {
          target.onStorageDenied();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class ElectronicInvoiceDetailActivityDownloadPdfPermittedPermissionRequest implements PermissionRequest {
    /**
     * Weak so a rationale dialog that outlives the activity does not keep it alive; proceed and
     * cancel do nothing once it is gone.
     */
    private final WeakReference<ElectronicInvoiceDetailActivity> weakTarget;

    private ElectronicInvoiceDetailActivityDownloadPdfPermittedPermissionRequest(ElectronicInvoiceDetailActivity target) {
      this.weakTarget = new WeakReference<ElectronicInvoiceDetailActivity>(target);
    }

    @Override
    public void proceed() {
      ElectronicInvoiceDetailActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADPDFPERMITTED, REQUEST_DOWNLOADPDFPERMITTED);
    }

    @Override
    public void cancel() {
      ElectronicInvoiceDetailActivity target = weakTarget.get();
      if (target == null) return;
      target.onStorageDenied();
    }
  }
}
