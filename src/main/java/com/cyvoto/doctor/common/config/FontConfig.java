package com.cyvoto.doctor.common.config;

/**
 * The user's font-size setting: dp added to every text size of the shared text widgets.
 */
public class FontConfig {
    /**
     * Zero, the default, leaves the text sizes as they are.
     */
    public static int textSizeOffset;
}
