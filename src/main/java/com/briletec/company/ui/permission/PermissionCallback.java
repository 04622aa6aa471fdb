package com.briletec.company.ui.permission;

/**
 * The answer to a PermissionRequester request.
 */
public interface PermissionCallback {
    /**
     * Called when every requested permission is already held.
     */
    void onGranted();

    /**
     * Called with the first missing permission only, before the user has answered the system
     * prompt.
     */
    void onDenied(String permission);
}
