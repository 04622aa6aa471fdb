/*
 * Runs the settings screen's jobs for a user signed in by setUp: changing the password or phone,
 * logging out, a session ended elsewhere, feedback with its reply, and the about page. Flows that
 * end the session make the app send an intent to its single-task main screen. TaxApp.deliverToMain
 * hands that intent over, after which the session is empty and LoginActivity opens. Server-side
 * changes, such as a reply or a reset from another phone, are made with StandIn.admin between
 * screen steps.
 */
package com.briletec.tax.ui.me.setting;

import android.webkit.WebView;

import com.briletec.tax.R;
import com.briletec.tax.TaxApp;
import com.briletec.tax.ui.common.CommonWebViewActivity;
import com.briletec.tax.ui.login.LoginActivity;
import com.briletec.tax.ui.me.setting.feedback.FeedBackActivity;
import com.briletec.tax.ui.me.setting.feedback.FeedBackDetailActivity;
import com.briletec.testing.Screen;
import com.briletec.testing.StandIn;
import com.briletec.testing.Ui;
import com.cyvoto.live.api.common.ApiConstants;
import com.cyvoto.live.api.manager.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings, change password, change phone, log out, expired session, feedback, the web page.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * TaxApp.me takes this as the Me row that opens SettingActivity.
     */
    private static final int SETTINGS = 6;

    @Before
    public void setUp() throws Exception {
        StandIn.connect();
        // Each test starts signed in as TaxApp.ZHANG.
        TaxApp.startSignedIn();
    }

    /** The user writes feedback from the settings and submits it. */
    private static FeedBackActivity sendFeedback(SettingActivity settings, String text) throws InterruptedException {
        Ui.click(settings, R.id.setting_tv_feedback);
        FeedBackActivity feedback = Ui.next(FeedBackActivity.class);
        Ui.type(feedback, R.id.feedback_ed_content, text);
        Ui.click(feedback, R.id.feedback_tv_submit);
        // Returned so callers can check whether the screen finished; the toast is left for them to
        // read.
        return feedback;
    }

    @Test
    public void changeThePasswordWithAnSmsCode() throws Exception {
        SettingActivity settings = TaxApp.me(SETTINGS, SettingActivity.class);
        Ui.click(settings, R.id.setting_tv_up_pwd);
        EditPwdActivity edit = Ui.next(EditPwdActivity.class);
        // The screen shows the signed-in phone, so the code goes to that number.
        assertEquals("手机号:" + TaxApp.ZHANG, Ui.text(edit, R.id.edit_pwd_tv_phone));
        Ui.click(edit, R.id.edit_pwd_tv_code);
        assertEquals("获取验证码成功", Ui.toast());
        Ui.type(edit, R.id.edit_pwd_ed_code, StandIn.smsCode(TaxApp.ZHANG, "FORGETPWD"));
        // An 18-character password is refused by this screen, so the length it accepts ends below
        // 18 here.
        Ui.type(edit, R.id.edit_pwd_ed_pwd, "123456789012345678");
        Ui.click(edit, R.id.edit_pwd_tv_commit);
        assertEquals("密码不能为空或小于6位大于18位", Ui.toast());
        // Eight characters pass.
        Ui.type(edit, R.id.edit_pwd_ed_pwd, "newpass1");
        Ui.click(edit, R.id.edit_pwd_tv_commit);
        assertEquals("修改密码成功", Ui.toast());
        assertTrue(edit.isFinishing());
        // The session that changed it goes on.
        sendFeedback(settings, "密码已改");
        assertEquals("提交成功", Ui.toast());
        assertNull(Ui.opened());
        assertNotNull(SessionManager.getInstance().getUserInfo());
    }

    @Test
    public void changeThePhoneThenLogInAgain() throws Exception {
        SettingActivity settings = TaxApp.me(SETTINGS, SettingActivity.class);
        Ui.click(settings, R.id.setting_tv_alter_phone);
        EditPwdActivity validate = Ui.next(EditPwdActivity.class);
        // The first screen checks the current phone with a VALIDATE_PHONE code, and committing
        // without a code is refused.
        Ui.click(validate, R.id.edit_pwd_tv_commit);
        assertEquals("请输入验证码", Ui.toast());
        Ui.click(validate, R.id.edit_pwd_tv_code);
        Ui.type(validate, R.id.edit_pwd_ed_code, StandIn.smsCode(TaxApp.ZHANG, "VALIDATE_PHONE"));
        Ui.click(validate, R.id.edit_pwd_tv_commit);

        // A second EditPwdActivity takes the new number, its REBIND_PHONE code and the password.
        EditPwdActivity rebind = Ui.next(EditPwdActivity.class);
        // Six digits are refused before any code is sent.
        Ui.type(rebind, R.id.edit_pwd_ed_phone, "139000");
        Ui.click(rebind, R.id.edit_pwd_tv_code);
        assertEquals("请输入正确的手机号", Ui.toast());
        Ui.type(rebind, R.id.edit_pwd_ed_phone, "13900000009");
        Ui.click(rebind, R.id.edit_pwd_tv_code);
        Ui.type(rebind, R.id.edit_pwd_ed_code, StandIn.smsCode("13900000009", "REBIND_PHONE"));
        Ui.type(rebind, R.id.edit_pwd_ed_pwd, "secret1");
        Ui.click(rebind, R.id.edit_pwd_tv_commit);
        assertEquals("更换手机号成功,请重新登录", Ui.toast());

        // The success sends the app back to its main screen, which drops the session and opens
        // login, where the new number signs in.
        TaxApp.deliverToMain();
        assertNull(SessionManager.getInstance().getUserInfo());
        LoginActivity login = Ui.next(LoginActivity.class);
        Ui.type(login, R.id.login_et_phone, "13900000009");
        Ui.type(login, R.id.login_et_pwd, "secret1");
        Ui.click(login, R.id.login_tv_login);
        assertEquals("登录成功", Ui.toast());
    }

    @Test
    public void logOut() throws Exception {
        SettingActivity settings = TaxApp.me(SETTINGS, SettingActivity.class);
        Ui.click(settings, R.id.setting_tv_out);
        // Logging out closes the settings screen at once.
        assertTrue(settings.isFinishing());
        TaxApp.deliverToMain();
        assertNull(SessionManager.getInstance().getUserInfo());
        Ui.next(LoginActivity.class);
    }

    @Test
    public void anExpiredSessionSendsTheUserToLogIn() throws Exception {
        // The password is reset on another phone, which ends this session.
        Map<String, String> params = new HashMap<>();
        params.put("phone", TaxApp.ZHANG);
        params.put("type", "FORGETPWD");
        // A FORGETPWD code is requested and then used with a new password, through admin calls for
        // this phone.
        StandIn.admin("sms/send", params);
        params.put("code", StandIn.smsCode(TaxApp.ZHANG, "FORGETPWD"));
        params.put("password", "elsewhere1");
        StandIn.admin("user/register", params);

        SettingActivity settings = TaxApp.me(SETTINGS, SettingActivity.class);
        sendFeedback(settings, "登录还有效吗");
        // The first request made with the old session is refused with the expiry toast.
        assertEquals("登录已过期，请重新登录", Ui.toast());
        TaxApp.deliverToMain();
        assertNull(SessionManager.getInstance().getUserInfo());
        // The main screen shows a dialog about the expired user information before login opens.
        assertTrue(Screen.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("你的用户信息已过期,请重新登录"));
        Ui.next(LoginActivity.class);
    }

    @Test
    public void sendFeedbackThenReadTheReply() throws Exception {
        SettingActivity settings = TaxApp.me(SETTINGS, SettingActivity.class);
        FeedBackActivity feedback = sendFeedback(settings, "希望支持更多城市");
        assertEquals("提交成功", Ui.toast());
        assertTrue(feedback.isFinishing());

        Map<String, String> reply = new HashMap<>();
        reply.put("reply", "已记录，谢谢");
        // The reply is posted on the server after the feedback is sent, so only a reload of the
        // message list can show it.
        StandIn.admin("_admin/feedback/reply", reply);
        TaxApp.tab(2);
        // The message tab is opened and its list pulled to refresh; row 0 is the feedback together
        // with its reply.
        TaxApp.pullToRefresh(2);
        Ui.clickRow(TaxApp.list(2), 0);
        FeedBackDetailActivity detail = Ui.next(FeedBackDetailActivity.class);
        String screen = Screen.text(detail);
        assertTrue(screen, screen.contains("希望支持更多城市"));
        assertTrue(screen, screen.contains("已记录，谢谢"));
    }

    @Test
    public void theAboutPageOpensInTheWebScreen() throws Exception {
        SettingActivity settings = TaxApp.me(SETTINGS, SettingActivity.class);
        // The version line is filled in.
        assertFalse(Ui.text(settings, R.id.setting_tv_version).isEmpty());
        Ui.click(settings, R.id.setting_tv_up_about);
        CommonWebViewActivity web = Ui.next(CommonWebViewActivity.class);
        WebView page = web.findViewById(R.id.common_webview);
        // The web screen loads the about address from ApiConstants.
        assertEquals(ApiConstants.ABOUT_URL, shadowOf(page).getLastLoadedUrl());
    }
}
