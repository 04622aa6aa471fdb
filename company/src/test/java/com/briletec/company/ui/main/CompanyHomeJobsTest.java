/*
 * Covers the splash and main shell of the employer app: the splash showing a cached ad and opening
 * it, deep links that skip or keep the countdown, the countdown stopping when the splash is left,
 * push registration, the back-twice warning, the home page's menus and banner, and the home ad
 * shown at most once a day. Ads are made by ad, which uploads a one-colour picture through StandIn
 * and returns config JSON; tests post that JSON as AD or HOME_AD through StandIn.admin before
 * starting the app as the manager.
 */
package com.briletec.company.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.briletec.company.CompanyApp;
import com.briletec.company.R;
import com.briletec.company.ui.common.CommonWebViewActivity;
import com.briletec.company.ui.problem.ProblemDetailActivity;
import com.briletec.company.ui.start.StartActivity;
import com.briletec.company.widget.HomeDialog;
import com.briletec.testing.Screen;
import com.briletec.testing.StandIn;
import com.briletec.testing.Ui;
import com.cyvoto.doctor.common.download.DownloadInfo;
import com.cyvoto.doctor.common.image_support.download.DownloadManager;
import com.cyvoto.doctor.common.layout.Md5Util;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Splash (cached ad, deep link), main shell (pending banner, home ad once a day, push, back twice),
 * home page with its banner's web page.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyHomeJobsTest {
    /**
     * The ad picture is filled with this one colour, so reading the shown colour back proves the
     * cached image, not a placeholder, is on screen.
     */
    private static final int AD_COLOR = 0xFFE6553A;

    @Before
    public void setUp() throws Exception {
        StandIn.connect();
    }

    /** An ad (as JSON) that opens the problem 51. */
    private static String ad(String file) throws Exception {
        return "{\"title\":\"问税\",\"icon\":\"" + StandIn.putFile("upload/" + file, Ui.picture(AD_COLOR))
                + "\",\"gotoType\":\"PROBLEM\",\"isLogin\":0,\"width\":600,\"height\":800,\"kv\":{\"bizId\":\"51\"}}";
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSplashShowsTheCachedAdAndATapOpensIt() throws Exception {
        Map<String, String> config = new HashMap<>();
        config.put("AD", ad("ad.png"));
        StandIn.admin("_admin/config", config);
        CompanyApp.startAsManager();
        // The download manager keys the ad by the MD5 of its full address plus ".jpg", so the test
        // can poll the same key for its status.
        String key = Md5Util.md5(StandIn.base() + "upload/ad.png") + ".jpg";
        // Waits up to 500 rounds of settle(10) for the ad download to finish; if it never does,
        // the loop ends and the colour check below fails.
        for (int i = 0; i < 500 && DownloadManager.getInstance().getStatus(key) != DownloadInfo.DownloadStatus.STATUS_DOWNLOAD_FINISH; i++) {
            StandIn.settle(10);
        }
        StartActivity splash = CompanyApp.relaunch(new Intent(Intent.ACTION_MAIN));
        assertTrue(splash.findViewById(R.id.tv_count).isShown());
        assertEquals(AD_COLOR, Ui.shownColor(splash.findViewById(R.id.img)));
        Ui.click(splash, R.id.img);
        CompanyApp.mainFromSplash();
        assertTrue(Screen.text(Ui.next(ProblemDetailActivity.class)).contains("专项附加扣除信息每年都需要重新填报吗"));
    }

    @Test
    public void aDeepLinkSkipsTheCountdown() throws Exception {
        CompanyApp.startAsManager();
        // A link to the startactivity path finishes the splash at once, without a countdown, and
        // the main screen intent is already sent.
        StartActivity splash = CompanyApp.relaunch(new Intent(Intent.ACTION_VIEW, Uri.parse("briletec://company/startactivity?from=mail")));
        assertTrue(splash.isFinishing());
        CompanyApp.mainFromSplash();
    }

    @Test
    public void aLinkToAnotherPageCountsDownAndLeavingTheSplashStopsIt() throws Exception {
        CompanyApp.startAsManager();
        // A link to any other path still counts down; after 3 seconds the main screen opens, then
        // a second splash is left by back and destroyed, and 4 more seconds pass with nothing
        // opened, so leaving stopped its countdown.
        CompanyApp.relaunch(new Intent(Intent.ACTION_VIEW, Uri.parse("briletec://company/other?from")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        CompanyApp.mainFromSplash();
        ActivityController<StartActivity> splash = Robolectric.buildActivity(StartActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(Ui.opened());
    }

    @Test
    public void backOnceWarnsAndPushIsRegistered() throws Exception {
        MainActivity main = CompanyApp.startAsManager();
        Map<String, String> phone = new HashMap<>();
        phone.put("phone", CompanyApp.MANAGER);
        // The user record must hold a pushToken string, showing the app registered for push while
        // starting.
        assertTrue(StandIn.admin("_admin/user", phone).contains("\"pushToken\":\""));
        main.onBackPressed();
        assertEquals("再按一次退出", Ui.toast());
        // Three seconds pass between the presses, and the second still only warns, so the exit
        // window is shorter than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.onBackPressed();
        assertEquals("再按一次退出", Ui.toast());
    }

    @Test
    public void theHomePageShowsMenusAndNewsAndItsBannerOpensTheWebPage() throws Exception {
        CompanyApp.startAsManager();
        RecyclerView home = CompanyApp.list(0);
        Ui.layOut(home);
        String screen = Screen.text(home);
        for (String part : new String[]{"工资条", "信息变更", "专项扣除", "员工通讯录", "资讯", "子女教育如何填报"}) {
            assertTrue(part + " in\n" + screen, screen.contains(part));
        }
        // The first banner is the filing guide.
        Ui.click(((android.view.ViewGroup) ((android.view.ViewGroup) home.findViewById(R.id.convenientBanner)).getChildAt(0)).getChildAt(0));
        WebView page = Ui.next(CommonWebViewActivity.class).findViewById(R.id.common_webview);
        assertEquals(StandIn.base() + "pages/help", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void theHomeAdShowsAtMostOnceADay() throws Exception {
        Map<String, String> config = new HashMap<>();
        config.put("HOME_AD", ad("home-ad.png"));
        StandIn.admin("_admin/config", config);
        CompanyApp.startAsManager();
        CompanyApp.resumeMain();
        assertTrue(ShadowDialog.getLatestDialog() instanceof HomeDialog);
        // Dismissing and then resetting ShadowDialog clears the last dialog, so the next check
        // sees only a dialog shown by the next resume.
        ShadowDialog.getLatestDialog().dismiss();
        ShadowDialog.reset();
        CompanyApp.resumeMain();
        assertFalse(ShadowDialog.getLatestDialog() instanceof HomeDialog);
        // The next day, after four in the morning (the app reads the real clock).
        Hawk.put(HomeDialog.TAG, System.currentTimeMillis() - 1);
        CompanyApp.resumeMain();
        assertTrue(ShadowDialog.getLatestDialog() instanceof HomeDialog);
    }
}
