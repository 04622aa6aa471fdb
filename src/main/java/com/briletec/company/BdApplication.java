/*
 * Application entry point that, in onCreate, initializes the utility, key-value storage,
 * image-loading and analytics libraries, registers with the WeChat SDK and publishes itself as a
 * static instance reachable through getApplication. attachBaseContext installs MultiDex before
 * onCreate runs, so classes in secondary dex files can be loaded by the time those libraries
 * start. newComponent hands out one shared DataComponent whose token is refreshed from the current
 * session on every call.
 */
package com.briletec.company;

import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDex;

import com.cyvoto.doctor.common.base.BaseApplication;
import com.cyvoto.doctor.common.download.DataComponent;
import com.cyvoto.live.api.manager.SessionManager;
import com.blankj.utilcode.utils.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.orhanobut.hawk.Hawk;
import com.briletec.model.UserInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 应用入口
 */
public class BdApplication extends BaseApplication {
    public static String appId = "YOUR_WECHAT_APP_ID";
    private IWXAPI wxApi;

    private Handler handler = new Handler();
    private DataComponent dataComponent = new DataComponent();

    public IWXAPI getWxApi() {
        return wxApi;
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Utils.init(this);
        // sInstance is assigned only here, so getApplication returns null if it is called before
        // onCreate has run.
        sInstance = this;

        Hawk.init(this).build();
        Fresco.initialize(this);

        // 微信接口
        wxApi = WXAPIFactory.createWXAPI(this, appId, true);
        // getWxApi returns null until onCreate has created wxApi just above.
        wxApi.registerApp(appId);

        disableHiddenApiWarning();

        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public static BdApplication getApplication() {
        return sInstance;
    }

    private static BdApplication sInstance;


    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public DataComponent newComponent() {
        UserInfo info = SessionManager.getInstance().getUserInfo();
        // The same DataComponent object is mutated and returned on every call; with no session
        // user its token is reset to null instead of keeping the previous user's token.
        dataComponent.setToken(info == null ? null : info.getToken());
        return dataComponent;
    }

    /**
     * Uses reflection to make a PackageParser$Package constructor accessible and to set the
     * mHiddenApiWarningShown field to true on the current ActivityThread. Each step has its own
     * try, so a failure in the first still lets the second run, and failures are only printed.
     */
    private void disableHiddenApiWarning() {
        try {
            Class.forName("android.content.pm.PackageParser$Package").getDeclaredConstructor(String.class)
                    .setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
