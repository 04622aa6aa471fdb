package com.briletec.company.ui.permission;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionUtils;

/**
 * Asks at once for the runtime permissions the app uses.
 */
public class PermissionManager {
    /**
     * Results come back to the activity's onRequestPermissionsResult with this code, and nothing
     * in this class reads them.
     */
    private static final int REQUEST_CODE = 1;
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE};
    /**
     * This class holds no state, so one eagerly made instance serves every caller.
     */
    private static final PermissionManager INSTANCE = new PermissionManager();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Granted when all are held; otherwise the system asks for the missing ones and the first is
     * reported as denied for now.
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
        // Only the missing permissions are asked for, in PERMISSIONS order, so the one reported
        // below is the first of those.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        callback.onDenied(missing.get(0));
    }
}
