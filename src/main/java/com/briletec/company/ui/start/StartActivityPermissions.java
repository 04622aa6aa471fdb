/*
 * Decides whether StartActivity may begin its launch work. requestStoragePermission calls
 * initToolbar at once when write-storage access is held, and otherwise requests it with code 0.
 * handlePermissionResult then calls initToolbar when every result is granted and initExtra
 * otherwise. Results with any other request code are ignored.
 */
package com.briletec.company.ui.start;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * The Permissions Helper for StartActivity
 */
final class StartActivityPermissions {

    private static final int requestCode = 0;
    private static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private StartActivityPermissions() {
    }

    static void requestStoragePermission(StartActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, storagePermissions)) {
            target.initToolbar();
        } else {
            // Request permission
            ActivityCompat.requestPermissions(target, storagePermissions, requestCode);
        }
    }

    static void handlePermissionResult(StartActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case StartActivityPermissions.requestCode:
                // Below target SDK 23 the grant array is not consulted; the actual permission
                // state decides instead.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, storagePermissions)) {
                    target.initExtra();
                } else {
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        target.initToolbar();
                    } else {
                        // Permission Denied
                        target.initExtra();
                    }
                }
                break;
        }
    }
}
