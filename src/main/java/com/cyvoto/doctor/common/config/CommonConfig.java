package com.cyvoto.doctor.common.config;

/**
 * Settings chosen while the app runs; a non-empty baseUrl replaces the built-in server address.
 */
public class CommonConfig {
    /**
     * Static, so it lasts only while the process runs.
     */
    public static String baseUrl;
}
