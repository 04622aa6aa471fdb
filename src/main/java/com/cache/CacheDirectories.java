package com.cache;

import android.content.Context;

import com.blankj.utilcode.utils.Utils;

import java.io.File;

/**
 * The app's cache folder: downloads, crops, signatures and splash images are kept under it.
 */
public class CacheDirectories {
    /** The screen density, read when the folders are set up. */
    public static float density = 1f;

    private static File root;

    public static void initDirectories(Context context) {
        File dir = context.getExternalCacheDir();
        // The external cache is null when shared storage is unavailable, so the internal cache is
        // used then.
        root = dir != null ? dir : context.getCacheDir();
        root.mkdirs();
        density = context.getResources().getDisplayMetrics().density;
    }

    /** The path of name under the cache folder; "" gives the folder itself. */
    public static String getCachePath(String name) {
        if (root == null) {
            // Sets the folders up on first use if initDirectories has not been called.
            initDirectories(Utils.getContext());
        }
        return name == null || name.isEmpty() ? root.getPath() : new File(root, name).getPath();
    }
}
