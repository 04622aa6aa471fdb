package com.briletec.company;

import com.facebook.soloader.SoLoader;

/**
 * The app's own Application, with Fresco's native-library loader in test mode: Robolectric gives
 * the app no native library folder.
 */
public class TestApp extends BdApplication {
    @Override
    public void onCreate() {
        // Set before super.onCreate, so the app's own start-up already finds test mode.
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
