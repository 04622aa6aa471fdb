package com.briletec.tax.ui.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionUtils;

/**
 * Asks at once for the runtime permissions the app uses.
 */
public class PermissionRequester {
    private static final int REQUEST_CODE = 1;
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE};
    private static final PermissionRequester INSTANCE = new PermissionRequester();
    /** The callback of the request the system is asking about. */
    private PermissionCallback pending;

    public static PermissionRequester getInstance() {
        return INSTANCE;
    }

    /**
     * Granted when all are held; otherwise the system asks for the missing ones, and the answer
     * comes through onRequestPermissionsResult.
     */
    public void request(Activity activity, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (!PermissionUtils.hasSelfPermissions(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        pending = callback;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * The user's answer, handed on by the activity: granted when every permission is, else the
     * first one refused is reported as denied. A cancelled request (no results) reports nothing.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = pending;
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        pending = null;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                callback.onDenied(permissions[i]);
                return;
            }
        }
        if (grantResults.length > 0) {
            callback.onGranted();
        }
    }
}
