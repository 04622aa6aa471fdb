package com.cyvoto.doctor.common.base;

import android.app.Application;
import android.content.Context;

import com.cyvoto.doctor.common.download.DataComponent;

/**
 * The app's Application, reachable from anywhere once it has been created.
 */
public abstract class BaseApplication extends Application {

    /**
     * Set in onCreate; getInstance and getContext return null before the Application's onCreate
     * has run.
     */
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /** The parameters every request carries. */
    public abstract DataComponent newComponent();
}
