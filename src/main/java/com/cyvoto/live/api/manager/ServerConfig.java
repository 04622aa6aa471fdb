package com.cyvoto.live.api.manager;

import com.cyvoto.doctor.common.config.CommonConfig;
import com.cyvoto.live.api.common.ApiConstants;

/**
 * The servers the app can talk to; the one chosen replaces the built-in address.
 */
public class ServerConfig {
    /** 0: the server the api.base.url setting names. */
    private static final String[] SERVERS = {ApiConstants.BASE_URL};

    public static void selectServer(int type) {
        // type indexes SERVERS; only 0 exists, and any other value throws
        // ArrayIndexOutOfBoundsException.
        CommonConfig.baseUrl = SERVERS[type];
    }
}
