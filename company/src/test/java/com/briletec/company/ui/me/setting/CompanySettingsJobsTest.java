/*
 * Covers the settings screen and the app's update check under Robolectric. setUp only connects
 * StandIn; each test then either signs in through CompanyApp.startAsManager or, in the
 * forced-update tests, tells StandIn what to offer before starting the app. Tests reach
 * SettingActivity through row SETTINGS of the Me tab, act through Ui, and check toasts, the next
 * activity, SessionManager, the dialog ShadowDialog reports last, and the service or installer
 * that gets started. Anything a test changes on StandIn, such as the offered version or the
 * download URL, is set before CompanyApp.start, because that start is what shows the update
 * dialog.
 */
package com.briletec.company.ui.me.setting;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.briletec.company.CompanyApp;
import com.briletec.company.R;
import com.briletec.company.downloadfile.DownloadFileService;
import com.briletec.company.ui.common.CommonWebViewActivity;
import com.briletec.company.ui.login.LoginActivity;
import com.briletec.company.ui.me.setting.feedback.FeedBackActivity;
import com.briletec.company.widget.ApkDownloader;
import com.briletec.company.wxapi.WXEntryActivity;
import com.briletec.testing.Screen;
import com.briletec.testing.StandIn;
import com.briletec.testing.Ui;
import com.briletec.testing.WeChat;
import com.cyvoto.live.api.common.ApiConstants;
import com.cyvoto.live.api.manager.SessionManager;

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
 * Settings (bind WeChat, about through the web page, log out), change the password, feedback, the
 * version check.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanySettingsJobsTest {
    /**
     * Row index of the settings entry on the Me tab, shared by every test that opens
     * SettingActivity.
     */
    private static final int SETTINGS = 5;

    @Before
    public void setUp() throws Exception {
        StandIn.connect();
    }

    @Test
    public void bindWeChatReadAboutAndLogOut() throws Exception {
        CompanyApp.startAsManager();
        WeChat.install();
        SettingActivity settings = CompanyApp.me(SETTINGS, SettingActivity.class);
        Ui.click(settings, R.id.setting_ly_bindwx);
        // WeChat is installed before the bind is tapped; authorises answers as wang through
        // WXEntryActivity, after which the row reads 已绑定.
        WeChat.authorises("wang", WXEntryActivity.class);
        assertEquals("已绑定", Ui.text(settings, R.id.setting_tv_bindwx));

        Ui.click(settings, R.id.setting_tv_up_about);
        WebView page = Ui.next(CommonWebViewActivity.class).findViewById(R.id.common_webview);
        // The address is read from the WebView's shadow, which records the last URL loaded.
        assertEquals(ApiConstants.ABOUT_URL, shadowOf(page).getLastLoadedUrl());

        Ui.click(settings, R.id.setting_tv_out);
        // Only after deliverToMain is the session expected to be empty and LoginActivity to be
        // next.
        CompanyApp.deliverToMain();
        assertNull(SessionManager.getInstance().getUserInfo());
        Ui.next(LoginActivity.class);
    }

    @Test
    public void changeThePasswordThenLogInAgain() throws Exception {
        CompanyApp.startAsManager();
        SettingActivity settings = CompanyApp.me(SETTINGS, SettingActivity.class);
        Ui.click(settings, R.id.setting_tv_up_pwd);
        EditPwdActivity edit = Ui.next(EditPwdActivity.class);
        Ui.type(edit, R.id.edit_pwd_ed_old_pwd, "secret1");
        Ui.type(edit, R.id.edit_pwd_new_pwd, "newpass1");
        Ui.type(edit, R.id.edit_pwd_ed_pwd, "newpass2");
        // The first try has the right old password but two different new ones, and it is refused
        // with 两次密码不一致.
        Ui.click(edit, R.id.edit_pwd_tv_commit);
        assertEquals("两次密码不一致", Ui.toast());
        // Only the old password and the confirm field are retyped; the new-password field keeps
        // newpass1, so the passwords now match and only the old one is wrong.
        Ui.type(edit, R.id.edit_pwd_ed_old_pwd, "wrong11");
        Ui.type(edit, R.id.edit_pwd_ed_pwd, "newpass1");
        Ui.click(edit, R.id.edit_pwd_tv_commit);
        assertEquals("原密码错误", Ui.toast());
        Ui.type(edit, R.id.edit_pwd_ed_old_pwd, "secret1");
        // The third try has the right old password and matching new ones; success leads back to
        // login, where only newpass1 is tried.
        Ui.click(edit, R.id.edit_pwd_tv_commit);
        CompanyApp.deliverToMain();
        LoginActivity login = Ui.next(LoginActivity.class);
        Ui.type(login, R.id.login_et_phone, CompanyApp.MANAGER);
        Ui.type(login, R.id.login_et_pwd, "newpass1");
        Ui.click(login, R.id.login_tv_login);
        assertEquals("登录成功", Ui.toast());
    }

    @Test
    public void sendFeedback() throws Exception {
        CompanyApp.startAsManager();
        SettingActivity settings = CompanyApp.me(SETTINGS, SettingActivity.class);
        Ui.click(settings, R.id.setting_tv_feedback);
        FeedBackActivity feedback = Ui.next(FeedBackActivity.class);
        Ui.type(feedback, R.id.feedback_ed_content, "希望能导出工资条");
        Ui.click(feedback, R.id.feedback_tv_submit);
        assertEquals("提交成功", Ui.toast());
        // A successful submit shows 提交成功 and finishes the feedback screen.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void theVersionCheckByHandAndOnStart() throws Exception {
        CompanyApp.startAsManager();
        SettingActivity settings = CompanyApp.me(SETTINGS, SettingActivity.class);
        Ui.click(settings, R.id.setting_ly_version);
        // With nothing newer offered, the manual check only toasts 你已是最新版本了.
        assertEquals("你已是最新版本了", Ui.toast());

        // After 9.9.9 is offered, a fresh start shows the update dialog with V9.9.9 and the notes.
        StandIn.offerVersion("LATEST_VERSION", "工资条可发送给员工", "company-9.9.9.apk");
        CompanyApp.start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = Screen.text(dialog.getWindow().getDecorView());
        assertTrue(text, text.contains("V9.9.9") && text.contains("工资条可发送给员工"));
        Ui.click(dialog.findViewById(R.id.dia_update_tv_ok));
        assertEquals("开始下载", Ui.toast());
        // Robolectric only records started services, so the test builds DownloadFileService from
        // the recorded intent and runs startCommand itself.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(DownloadFileService.class, service).create().startCommand(0, 1);
        Ui.assertInstallerOpens();
    }

    @Test
    public void aForcedUpdateCannotBeDismissed() throws Exception {
        StandIn.offerVersion("OTA_VERSION", "工资条可发送给员工", "company-9.9.9.apk");
        CompanyApp.start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Under OTA_VERSION the dialog cannot be cancelled, yet its ok button still leads to the
        // installer.
        assertFalse(shadowOf(dialog).isCancelable());
        Ui.click(dialog.findViewById(R.id.dia_update_tv_ok));
        Ui.assertInstallerOpens();
    }

    @Test
    public void aForcedUpdateThatCannotBeDownloadedLetsGoOfTheScreen() throws Exception {
        StandIn.offerVersion("OTA_VERSION", "工资条可发送给员工", "company-9.9.9.apk");
        // The download address is pointed at gone.apk under StandIn's base, which, as the test's
        // comment below says, answers with an error page instead of a package.
        StandIn.admin("_admin/config", Collections.singletonMap("DOWNLOAD_URL", StandIn.base() + "upload/gone.apk"));
        CompanyApp.start();
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.dia_update_tv_ok));
        // The newest dialog after the tap is the download progress; settle(2000) lets the failed
        // download end before the three checks.
        Dialog progress = ShadowDialog.getLatestDialog();
        StandIn.settle(2000);
        // The server's error page is no package: nothing is installed, and the progress goes away.
        assertNull(Ui.opened());
        assertFalse(progress.isShowing());
        assertFalse(ApkDownloader.isDownloading);
    }
}
