package com.briletec.tax.data;

import android.app.Dialog;
import android.content.Intent;

import com.briletec.tax.R;
import com.briletec.tax.TaxApp;
import com.briletec.tax.downloadfile.DownloadFileService;
import com.briletec.tax.ui.me.setting.SettingActivity;
import com.briletec.tax.widget.ApkDownloader;
import com.briletec.testing.Screen;
import com.briletec.testing.StandIn;
import com.briletec.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The version check, by hand and on start, for an optional and a forced update, with the package
 * downloaded from the address the configuration gives and handed to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckJobTest {

    @Before
    public void setUp() throws Exception {
        StandIn.connect();
    }

    @Test
    public void versionsCompareByTheirNumbers() {
        // The asserts fix comparison part by part as numbers. For example, "1.10" beats "1.9.9"
        // because 10 > 9 in the second part, where plain text order would rank it lower.
        assertTrue(ApkInstaller.compareVersion("1.2.0", "1.1.2") > 0);
        assertTrue(ApkInstaller.compareVersion("1.10", "1.9.9") > 0);
        assertTrue(ApkInstaller.compareVersion("1.1.2", "1.1.10") < 0);
        // Missing trailing parts count as zero, so "1.2" and "1.2.0" compare equal.
        assertEquals(0, ApkInstaller.compareVersion("1.2", "1.2.0"));
    }

    @Test
    public void byHandNothingNewerIsOffered() throws Exception {
        // No offer is registered here, so the settings row's check can only answer with the
        // already-latest toast.
        TaxApp.startSignedIn();
        SettingActivity settings = TaxApp.me(6, SettingActivity.class);
        Ui.click(settings, R.id.setting_ly_version);
        assertEquals("你已是最新版本了", Ui.toast());
    }

    @Test
    public void onStartAnOptionalUpdateDownloadsInTheBackground() throws Exception {
        // The version in the package name comes back in the dialog as "V9.9.9", shown together
        // with the release notes passed here.
        StandIn.offerVersion("LATEST_VERSION", "新增住房租金城市", "tax-9.9.9.apk");
        TaxApp.start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = Screen.text(dialog.getWindow().getDecorView());
        assertTrue(text, text.contains("V9.9.9") && text.contains("新增住房租金城市"));
        Ui.click(dialog.findViewById(R.id.dia_update_tv_ok));
        assertEquals("开始下载", Ui.toast());
        // Under Robolectric the started service is only recorded, not run. The test takes its
        // intent and runs the service itself through create and startCommand.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadFileService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(DownloadFileService.class, service).create().startCommand(0, 1);
        // The flag is up while the download runs. assertInstallerOpens then waits up to 15 s for
        // the install intent, and the flag must be down once it comes.
        assertTrue(DownloadFileService.isDownloading);
        Ui.assertInstallerOpens();
        assertFalse(DownloadFileService.isDownloading);
    }

    @Test
    public void aForcedUpdateCannotBeDismissed() throws Exception {
        StandIn.offerVersion("OTA_VERSION", "新增住房租金城市", "tax-9.9.9.apk");
        TaxApp.start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With cancel off and the close icon hidden, the OK button is the only way past a forced
        // update.
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(dialog.findViewById(R.id.dia_update_iv_close).isShown());
        Ui.click(dialog.findViewById(R.id.dia_update_tv_ok));
        Ui.assertInstallerOpens();
    }

    @Test
    public void aForcedUpdateThatCannotBeDownloadedLetsGoOfTheScreen() throws Exception {
        StandIn.offerVersion("OTA_VERSION", "新增住房租金城市", "tax-9.9.9.apk");
        StandIn.admin("_admin/config", Collections.singletonMap("DOWNLOAD_URL", StandIn.base() + "upload/gone.apk"));
        TaxApp.start();
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.dia_update_tv_ok));
        // The dialog shown after tapping OK is taken as the download's progress dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        // Two seconds let the failed download finish and its callbacks run on the main looper.
        StandIn.settle(2000);
        // The server's error page is no package: nothing is installed, and the progress goes away.
        assertNull(Ui.opened());
        assertFalse(progress.isShowing());
        // The downloader's own flag must be cleared too, not just the dialog closed.
        assertFalse(ApkDownloader.downloading);
    }
}
