/*
 * Drives the employer app's account flows in Robolectric: the login gate that the messages tab
 * opens, logging in, registering and binding a company, a roster with no match, resetting a
 * password, WeChat sign-up then sign-in, and a session ended from elsewhere. Each test starts from
 * StandIn.connect and uses CompanyApp to start the app and switch tabs, Ui to type, click and
 * catch the next screen or toast, and SessionManager to check who is signed in. Several tests
 * create the account through StandIn first and then log out, so the app meets a known user with no
 * session.
 */
package com.briletec.company.ui.login;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.briletec.company.CompanyApp;
import com.briletec.company.R;
import com.briletec.company.ui.main.MainActivity;
import com.briletec.company.widget.layout.CustomLayoutInputView;
import com.briletec.company.wxapi.WXEntryActivity;
import com.briletec.testing.Screen;
import com.briletec.testing.StandIn;
import com.briletec.testing.Ui;
import com.briletec.testing.WeChat;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The login gate, log in, WeChat login, register and reset, bind a company, confirm the profile,
 * and an expired session.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyAccountJobsTest {
    /**
     * Same phone that CompanyApp.startAsManager signs up, so these tests and the shared helpers
     * act on one account.
     */
    private static final String MANAGER = CompanyApp.MANAGER;

    @Before
    public void setUp() throws Exception {
        StandIn.connect();
    }

    /**
     * Starts the app through its splash, then taps tab 2 (messages); with no session saved the app
     * opens LoginActivity, which Ui.next returns, so callers must make sure no one is signed in.
     */
    private static LoginActivity openLogin() throws Exception {
        CompanyApp.start();
        CompanyApp.tab(2);
        return Ui.next(LoginActivity.class);
    }

    @Test
    public void logInThroughTheGateAndTheMainScreenRefreshes() throws Exception {
        // The manager exists and is bound to company 41 before logging out, so the later login
        // reaches a bound account whose company name the Me tab can show.
        StandIn.signUp(MANAGER, "secret1");
        new StandIn.Result<String>() {
        }.run(cb -> new com.cyvoto.live.api.request.AccountApi().bindCompany("41", cb)).get();
        SessionManager.getInstance().logout();
        LoginActivity login = openLogin();
        Ui.type(login, R.id.login_et_phone, MANAGER);
        // A wrong password is typed on purpose, with the agreement box first turned off: the box
        // starts checked, so the first click unchecks it and login toasts the agreement prompt,
        // the second click checks it again and login then fails on the password.
        Ui.type(login, R.id.login_et_pwd, "wrong11");
        Ui.click(login, R.id.register_ic_check);
        Ui.click(login, R.id.login_tv_login);
        assertEquals("请先同意阅读协议", Ui.toast());
        Ui.click(login, R.id.register_ic_check);
        Ui.click(login, R.id.login_tv_login);
        assertEquals("账号或密码错误", Ui.toast());
        Ui.type(login, R.id.login_et_pwd, "secret1");
        Ui.click(login, R.id.login_tv_login);
        assertEquals("登录成功", Ui.toast());
        assertTrue(login.isFinishing());
        // Simulates returning to the main screen after the login screen finishes, which is what
        // makes the Me page reload and show the bound company's name.
        CompanyApp.resumeMain();
        CompanyApp.tab(3);
        assertTrue(Screen.text(CompanyApp.page(3)).contains("示例科技有限公司"));
    }

    @Test
    public void registerBindTheCompanyAndConfirmTheProfile() throws Exception {
        LoginActivity login = openLogin();
        Ui.click(login, R.id.login_tv_register);
        RegisterActivity register = Ui.next(RegisterActivity.class);
        Ui.click(register, R.id.register_tv_sendcode);
        assertEquals("手机号码不能为空", Ui.toast());
        Ui.type(register, R.id.register_et_phone, MANAGER);
        Ui.click(register, R.id.register_tv_sendcode);
        assertEquals("获取验证码成功", Ui.toast());
        // After a code is sent the send button stays disabled, so a second request cannot be sent
        // at once.
        assertFalse(register.findViewById(R.id.register_tv_sendcode).isEnabled());
        Ui.type(register, R.id.register_et_code, StandIn.smsCode(MANAGER, "SIGNUP"));
        // Five characters fail the 6 to 18 rule the toast states; "secret1" (7) passes on the next
        // try.
        Ui.type(register, R.id.register_et_pwd, "12345");
        Ui.click(register, R.id.register_tv_register);
        assertEquals("密码不能为空或不能小于6位大于18位", Ui.toast());
        Ui.type(register, R.id.register_et_pwd, "secret1");
        Ui.click(register, R.id.register_tv_register);
        assertEquals("注册成功", Ui.toast());

        // Registration leads straight to picking a company: row 0 is chosen and confirmed, then
        // the profile form must be filled before the main screen opens.
        CompanyListActivity companies = Ui.next(CompanyListActivity.class);
        Ui.clickRow((RecyclerView) companies.findViewById(R.id.company_recyclerview), 0);
        Ui.click(companies, R.id.companylist_tv_ok);
        EditInformationActivity profile = Ui.next(EditInformationActivity.class);
        ((CustomLayoutInputView) profile.findViewById(R.id.edit_ly_name)).setText("王经理");
        Ui.click(profile.findViewById(R.id.edit_ly_gender).findViewById(R.id.common_ly_content));
        // Picks the second entry of the gender picker that the click above opened; the test only
        // needs some choice to be made.
        Ui.pick(1);
        Ui.click(profile, R.id.edit_tv_ok);
        Ui.next(MainActivity.class);
        assertEquals("王经理", SessionManager.getInstance().getUserInfo().getRealname());
    }

    @Test
    public void withNoCompanyOnTheRosterTheListSaysSo() throws Exception {
        StandIn.signUp("13900000009", "secret1");
        // This phone is on no roster, so the company list opens with its prompt and its button
        // reads back instead of confirming; tapping it returns to the main screen.
        CompanyListActivity.start(CompanyApp.start());
        CompanyListActivity companies = Ui.next(CompanyListActivity.class);
        assertTrue(Ui.text(companies, R.id.companylist_tv_prompt).startsWith("无法根据你的手机号找到你所属的企业"));
        assertEquals("返回", Ui.text(companies, R.id.companylist_tv_ok));
        Ui.click(companies, R.id.companylist_tv_ok);
        Ui.next(MainActivity.class);
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        StandIn.signUp(MANAGER, "secret1");
        SessionManager.getInstance().logout();
        LoginActivity login = openLogin();
        Ui.click(login, R.id.login_tv_forgot_pwd);
        RegisterActivity reset = Ui.next(RegisterActivity.class);
        Ui.type(reset, R.id.register_et_phone, MANAGER);
        Ui.click(reset, R.id.register_tv_sendcode);
        // Reset uses its own code type, COMPANYFORGETPWD, not SIGNUP; a code of the wrong type
        // would not match.
        Ui.type(reset, R.id.register_et_code, StandIn.smsCode(MANAGER, "COMPANYFORGETPWD"));
        Ui.type(reset, R.id.register_et_pwd, "secret2");
        Ui.click(reset, R.id.register_tv_register);
        assertEquals("重置密码成功", Ui.toast());
        // The login screen stayed open under the reset screen, so the new password is typed into
        // the same instance.
        Ui.type(login, R.id.login_et_phone, MANAGER);
        Ui.type(login, R.id.login_et_pwd, "secret2");
        Ui.click(login, R.id.login_tv_login);
        assertEquals("登录成功", Ui.toast());
    }

    @Test
    public void aNewWeChatUserRegistersThenLogsInWithWeChat() throws Exception {
        LoginActivity login = openLogin();
        Ui.click(login, R.id.login_tv_wx);
        // Before WeChat.install the app finds no WeChat and only toasts; after it, the same tap
        // goes through the authorisation that WeChat.authorises answers.
        assertEquals("未安装微信", Ui.toast());
        WeChat.install();
        Ui.click(login, R.id.login_tv_wx);
        WeChat.authorises("wang", WXEntryActivity.class);
        // A WeChat identity with no account is sent to registration, and after registering the
        // session carries the union id "wx_wang" built from the "wang" given above.
        RegisterActivity register = Ui.next(RegisterActivity.class);
        Ui.type(register, R.id.register_et_phone, MANAGER);
        Ui.click(register, R.id.register_tv_sendcode);
        Ui.type(register, R.id.register_et_code, StandIn.smsCode(MANAGER, "SIGNUP"));
        Ui.type(register, R.id.register_et_pwd, "secret1");
        Ui.click(register, R.id.register_tv_register);
        assertEquals("wx_wang", SessionManager.getInstance().getUserInfo().getUnionid());

        SessionManager.getInstance().logout();
        // Switching to home first makes the messages tap a real tab change, so the gate opens the
        // login screen again.
        CompanyApp.tab(0);
        CompanyApp.tab(2);
        LoginActivity again = Ui.next(LoginActivity.class);
        Ui.click(again, R.id.login_tv_wx);
        WeChat.authorises("wang", WXEntryActivity.class);
        assertEquals("登录成功", Ui.toast());
        // The second WeChat login lands on the account registered above, shown by the session's
        // phone being the manager's.
        assertEquals(MANAGER, SessionManager.getInstance().getUserInfo().getPhone());
    }

    @Test
    public void anExpiredSessionShowsTheNoticeOnTheLoginScreen() throws Exception {
        CompanyApp.startAsManager();
        // The password is reset on another phone, which ends this session.
        Map<String, String> params = new HashMap<>();
        params.put("phone", MANAGER);
        params.put("type", "COMPANYFORGETPWD");
        StandIn.admin("sms/send", params);
        params.put("code", StandIn.smsCode(MANAGER, "COMPANYFORGETPWD"));
        params.put("password", "elsewhere1");
        StandIn.admin("user/register", params);
        // Back on the main screen, the Me tab asks for the user again.
        CompanyApp.resumeMain();
        // The main screen receives the intent the app sent after the server rejected the session;
        // the session is then empty, the login screen opens, and its dialog says the user info has
        // expired.
        CompanyApp.deliverToMain();
        assertNull(SessionManager.getInstance().getUserInfo());
        Ui.next(LoginActivity.class);
        assertTrue(Screen.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("你的用户信息已过期,请重新登录"));
    }
}
