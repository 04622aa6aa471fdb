/*
 * Tests the splash screen's ad and link handling, the main screen's back and push behaviour, the
 * home list, and the once-a-day home ad. Ads are set on the server with StandIn.admin as JSON
 * built by ad. Each ad's picture is a solid AD_COLOR image, and its target is a system message
 * created for the test. Splash paths use TaxApp.relaunch and mainFromSplash. The home ad is driven
 * by resumeMain, and its next showing time is read and rewritten in Hawk.
 */
package com.briletec.tax.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.briletec.tax.R;
import com.briletec.tax.TaxApp;
import com.briletec.tax.ui.messge.SystemMsgDetailActivity;
import com.briletec.tax.ui.start.StartActivity;
import com.briletec.tax.widget.HomeDialog;
import com.briletec.testing.Screen;
import com.briletec.testing.StandIn;
import com.briletec.testing.Ui;
import com.cyvoto.doctor.common.image_support.download.DownloadManager;
import com.cyvoto.doctor.common.download.DownloadInfo;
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
 * Splash (config, cached ad, deep link), main shell (back twice, pending banner, push), home page,
 * home ad once a day.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Fill colour of the ad picture, read back from the shown image to prove the splash displays
     * the downloaded ad.
     */
    private static final int AD_COLOR = 0xFFE6553A;

    @Before
    public void setUp() throws Exception {
        StandIn.connect();
    }

    /** An ad banner (as JSON) that opens a system message. */
    private static String ad(String file) throws Exception {
        Map<String, String> message = new HashMap<>();
        message.put("title", "2026年度专项附加扣除开始确认");
        message.put("content", "请在12月31日前确认");
        String answer = StandIn.admin("_admin/message", message);
        // Pulls the message id out of the admin answer: for an answer holding "id":"17" the result
        // is 17. An answer without that pattern is returned whole.
        String id = answer.replaceAll(".*\"id\":\"(\\d+)\".*", "$1");
        // The banner carries the uploaded picture's URL and, under kv.bizId, the new message's id,
        // which the tap tests follow to reach that message.
        return "{\"title\":\"年度确认\",\"icon\":\"" + StandIn.putFile("upload/" + file, Ui.picture(AD_COLOR))
                + "\",\"gotoType\":\"CUSTOM\",\"isLogin\":0,\"width\":600,\"height\":800,\"kv\":{\"bizId\":\"" + id + "\"}}";
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSplashShowsTheCachedAdAndATapOpensIt() throws Exception {
        Map<String, String> config = new HashMap<>();
        config.put("AD", ad("ad.png"));
        StandIn.admin("_admin/config", config);
        TaxApp.startSignedIn();
        // The first start downloads the ad's picture; the next start shows it.
        String key = Md5Util.md5(StandIn.base() + "upload/ad.png") + ".jpg";
        // Polls at most 500 rounds of settle(10) for the picture's download to finish, so a
        // stalled download ends the wait instead of hanging the test.
        for (int i = 0; i < 500 && DownloadManager.getInstance().getStatus(key) != DownloadInfo.DownloadStatus.STATUS_DOWNLOAD_FINISH; i++) {
            StandIn.settle(10);
        }
        StartActivity splash = TaxApp.relaunch(new Intent(Intent.ACTION_MAIN));
        // The countdown is shown, and the image carries the ad colour.
        assertTrue(splash.findViewById(R.id.tv_count).isShown());
        assertEquals(AD_COLOR, Ui.shownColor(splash.findViewById(R.id.img)));
        Ui.click(splash, R.id.img);
        // A tap on the ad first opens the main screen, then the message.
        TaxApp.mainFromSplash();
        SystemMsgDetailActivity message = Ui.next(SystemMsgDetailActivity.class);
        assertTrue(Screen.text(message).contains("请在12月31日前确认"));
    }

    @Test
    public void aDeepLinkSkipsTheCountdown() throws Exception {
        TaxApp.startSignedIn();
        // The startactivity path with isinvitated=1 makes the splash finish at once, without
        // waiting for the countdown.
        StartActivity splash = TaxApp.relaunch(new Intent(Intent.ACTION_VIEW, Uri.parse("briletec://tax/startactivity?isinvitated=1")));
        assertTrue(splash.isFinishing());
        TaxApp.mainFromSplash();
    }

    @Test
    public void aLinkToAnotherPageCountsDownAndLeavingTheSplashStopsIt() throws Exception {
        TaxApp.startSignedIn();
        TaxApp.relaunch(new Intent(Intent.ACTION_VIEW, Uri.parse("briletec://tax/other?isinvitated")));
        // Another path keeps the countdown, so the main screen opens after three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TaxApp.mainFromSplash();
        ActivityController<StartActivity> splash = Robolectric.buildActivity(StartActivity.class).setup();
        // A second splash, left by back and destroyed, must start nothing in the next four
        // seconds.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(Ui.opened());
    }

    @Test
    public void backOnceWarnsAndTheWarningLastsTwoSeconds() throws Exception {
        MainActivity main = TaxApp.start();
        main.onBackPressed();
        assertEquals("再按一次退出", Ui.toast());
        // Three seconds is past the warning's two-second window, so the next back warns again
        // instead of exiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.onBackPressed();
        assertEquals("再按一次退出", Ui.toast());
    }

    @Test
    public void theDeviceRegistersForPushWithTheServer() throws Exception {
        TaxApp.startSignedIn();
        Map<String, String> phone = new HashMap<>();
        phone.put("phone", TaxApp.ZHANG);
        // The server's user record for the phone carries a pushToken once the app has started.
        assertTrue(StandIn.admin("_admin/user", phone).contains("\"pushToken\":\""));
    }

    @Test
    public void theHomePageShowsBannersDeductionsMenusAndNews() throws Exception {
        TaxApp.startSignedIn();
        RecyclerView home = TaxApp.list(0);
        // Laid out first so the list's rows exist as views before their text is read.
        Ui.layOut(home);
        String screen = Screen.text(home);
        for (String part : new String[]{"子女教育", "住房租金", "未填报", "填报指南", "专项填报", "资讯", "住房贷款利息和住房租金能否同时扣除"}) {
            assertTrue(part + " in\n" + screen, screen.contains(part));
        }
        assertTrue(home.findViewById(R.id.convenientBanner).isShown());
    }

    @Test
    public void theHomeAdShowsAtMostOnceADay() throws Exception {
        Map<String, String> config = new HashMap<>();
        config.put("HOME_AD", ad("home-ad.png"));
        StandIn.admin("_admin/config", config);
        TaxApp.startSignedIn();
        TaxApp.resumeMain();
        // The first resume shows the home ad; a second resume the same day shows none.
        assertTrue(ShadowDialog.getLatestDialog() instanceof HomeDialog);
        ShadowDialog.getLatestDialog().dismiss();
        ShadowDialog.reset();
        TaxApp.resumeMain();
        assertFalse(ShadowDialog.getLatestDialog() instanceof HomeDialog);
        // The next day, after four in the morning (the app reads the real clock).
        assertTrue(Hawk.get(HomeDialog.TAG, 0L) > System.currentTimeMillis());
        // One millisecond before now makes the stored time due, so the next resume shows the ad
        // again.
        Hawk.put(HomeDialog.TAG, System.currentTimeMillis() - 1);
        TaxApp.resumeMain();
        HomeDialog again = (HomeDialog) ShadowDialog.getLatestDialog();
        // Tapping the ad's cover opens the message it points to.
        Ui.click(again.findViewById(R.id.home_dialog_img_conver));
        assertTrue(Screen.text(Ui.next(SystemMsgDetailActivity.class)).contains("请在12月31日前确认"));
    }
}
