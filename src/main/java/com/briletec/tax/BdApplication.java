/*
 * Sets up process-wide services for the app. attachBaseContext installs MultiDex first. onCreate
 * then initializes the utility library, publishes the static instance, and initializes Hawk,
 * Fresco, the WeChat API and Umeng, with a reflective hidden-API step in between. newComponent
 * hands out one shared request DataComponent and stamps it with the current session's token on
 * each call.
 */
package com.briletec.tax;

import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDex;

import com.cyvoto.doctor.common.base.BaseApplication;
import com.cyvoto.doctor.common.download.DataComponent;
import com.cyvoto.live.api.manager.SessionManager;
import com.blankj.utilcode.utils.Utils;
import com.orhanobut.hawk.Hawk;
import com.briletec.model.UserInfo;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BdApplication extends BaseApplication {

    /**
     * Set in onCreate; getInstance2 returns null until then.
     */
    private static BdApplication instance;
    private IWXAPI         wxApi;
    /**
     * Created while the application object is constructed, so it binds to the main thread's
     * looper.
     */
    private Handler        handler        = new Handler();
    private DataComponent  httpParams     = new DataComponent();
    public  static String  wxAppId        = "YOUR_WECHAT_APP_ID";


    public IWXAPI getWxApi() {
        return wxApi;
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void onCreate () {
        super.onCreate();
        Utils.init(this);
        instance = this;
        // Must run after instance is set; Hawk is the key-value store used by FamilyInfoCache and
        // FileUtils.
        Hawk.init(this).build();
        Fresco.initialize(this);
        // The third argument asks the WeChat SDK to check the app signature; registerApp then
        // registers wxAppId with the WeChat client.
        wxApi = WXAPIFactory.createWXAPI(this, wxAppId, true);
        wxApi.registerApp(wxAppId);
        disableHiddenApiWarning();
        UMConfigure.init(this,UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the extra dex files are available before
        // onCreate touches any class in them.
        MultiDex.install(this);
    }

    public static BdApplication getInstance2() {
        return instance;
    }


    @Override
    public void onLowMemory () {
        super.onLowMemory();
    }


    /**
     * 创建网络请求data
     */
    @Override
    public DataComponent newComponent () {
        UserInfo info = SessionManager.getInstance().getUserInfo();
        // The same DataComponent object is returned on every call, so callers share it and each
        // call overwrites its token.
        DataComponent component = httpParams;
        // With no logged-in user the token is null.
        component.setToken(info == null ? null : info.getToken());
        return component;
    }


    /**
     * 非SDK接口调用报错问题
     * 修改Hidden API限制
     */
    private void disableHiddenApiWarning () {
        // Each reflective step has its own try, so a failure in the first still lets the second
        // run.
        try {
            Class clsPackagePaser = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> declaredConstructors = clsPackagePaser.getDeclaredConstructor(String.class);
            declaredConstructors.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Gets the current ActivityThread through its static method and sets that object's
            // mHiddenApiWarningShown field to true.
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
