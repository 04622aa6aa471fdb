/*
 * Stand-in for PermissionsDispatcher (permissions.dispatcher): the registry serves only its
 * AndroidX releases, which this support-library project cannot load. The annotations mark the
 * screens hand-written helpers serve; PermissionUtils does the checks they call.
 */
package permissions.dispatcher;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    /** Whether every permission is granted. */
    public static boolean hasSelfPermissions(Context context, String... permissions) {
        // Checks all; the library skips permissions unknown at this SDK level.
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Whether every result of a permission request is a grant; an empty result is not. */
    public static boolean verifyPermissions(int... grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static int getTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }
}
