package com.cyvoto.live.api.config;

import com.briletec.model.AppConfigInfo;
import com.orhanobut.hawk.Hawk;

/**
 * The app configuration the server gave last, kept across restarts; its TS goes with every request.
 */
public class AppConfigCache {

    private static final String KEY_CONFIG = "app_config";
    private static AppConfigCache instance;
    private AppConfigInfo config;

    public static synchronized AppConfigCache getInstance() {
        if (instance == null) {
            instance = new AppConfigCache();
            // Read from Hawk once, on first access, so Hawk must be initialised before then.
            instance.config = Hawk.get(KEY_CONFIG);
        }
        return instance;
    }

    /** The configuration, or null before the server first gave one. */
    public AppConfigInfo getConfig() {
        return config;
    }

    public void setConfig(AppConfigInfo config) {
        this.config = config;
        // Memory and storage change together, so the next start reads this same configuration.
        Hawk.put(KEY_CONFIG, config);
    }
}
