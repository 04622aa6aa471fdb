package com.briletec.tax.ui.permission;

/**
 * The answer to a PermissionRequester request.
 */
public interface PermissionCallback {
    void onGranted();

    /**
     * Receives the first missing permission while the system request may still be pending.
     */
    void onDenied(String permission);
}
