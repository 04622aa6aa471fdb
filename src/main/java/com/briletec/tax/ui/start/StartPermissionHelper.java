/*
 * Requests storage permission for StartActivity and turns the outcome into a call to
 * onStoragePermissionGranted or onStoragePermissionDenied. The activity must forward
 * onRequestPermissionsResult to handlePermissionResult for the second step.
 */
package com.briletec.tax.ui.start;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class StartPermissionHelper {
  private static final String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
  /**
   * Request code matched in handlePermissionResult; results with any other code are ignored.
   */
  private static final int REQUEST_STORAGE = 0;

  private StartPermissionHelper() {
  }

  static void requestStoragePermission(StartActivity activity) {
    if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
      activity.onStoragePermissionGranted();
    } else {
      ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, REQUEST_STORAGE);
    }
  }

  static void handlePermissionResult(StartActivity activity, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STORAGE:
        // From target SDK 23 up, or when the permission is already held, the grant results decide;
        // otherwise denial is reported.
        if (PermissionUtils.getTargetSdkVersion(activity) >= 23
            || PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
          if (PermissionUtils.verifyPermissions(grantResults)) {
            activity.onStoragePermissionGranted();
          } else {
            activity.onStoragePermissionDenied();
          }
        } else {
          activity.onStoragePermissionDenied();
        }
        break;
      default:
        break;
    }
  }
}
