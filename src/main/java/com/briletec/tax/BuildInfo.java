/*
 * Fixed constants for a release build of the GooglePlay flavor, with debug and analytics off and
 * version code 4 paired with version name 1.1.2.
 */
package com.briletec.tax;

/**
 * Build-related constants
 */
public final class BuildInfo {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "GooglePlay";
    public static final boolean ENABLE_ANALYTICS = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.briletec.tax";
    public static final String BUILD_TIME = "2019/03/20 14:22:18";
    public static final int VERSION_CODE = 4;
    public static final String VERSION_NAME = "1.1.2";
}
