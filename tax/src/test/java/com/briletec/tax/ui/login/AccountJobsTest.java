/*
 * Covers the account screens reached from the message tab, which leads to the login screen for a
 * user without a session. Each test starts the app with TaxApp.start, types into fields and clicks
 * buttons through Ui. It then checks the toast text, whether a screen finishes, and what
 * SessionManager holds afterwards. Tests that need an existing account call StandIn.signUp and
 * then log out, so the account exists but the app starts with no user.
 */
package com.briletec.tax.ui.login;

import android.support.v7.widget.RecyclerView;

import com.briletec.tax.R;
import com.briletec.tax.TaxApp;
import com.briletec.tax.ui.main.MainActivity;
import com.briletec.testing.StandIn;
import com.briletec.testing.Ui;
import com.cyvoto.live.api.manager.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Log in, register, reset the password, bind a company, confirm the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private static final String ZHANG = "13800000002";

    @Before
    public void setUp() throws Exception {
        StandIn.connect();
    }

    /** The message tab is behind the login gate. */
    private LoginActivity openLogin() throws Exception {
        MainActivity main = TaxApp.start();
        // Index 2 of the tab bar is the message tab; clicking it without a session leads to
        // LoginActivity, which Ui.next returns.
        Ui.click(((android.view.ViewGroup) main.findViewById(R.id.index_tablayout)).getChildAt(2));
        return Ui.next(LoginActivity.class);
    }

    @Test
    public void logInThroughTheGateThenChooseACompany() throws Exception {
        // The account is created first and the session dropped, so the login gate opens for a
        // known phone and password.
        StandIn.signUp(ZHANG, "secret1");
        SessionManager.getInstance().logout();
        LoginActivity login = openLogin();
        Ui.type(login, R.id.login_et_phone, ZHANG);
        Ui.type(login, R.id.login_et_pwd, "secret1");
        Ui.click(login, R.id.login_tv_login);
        assertEquals("登录成功", Ui.toast());
        assertTrue(login.isFinishing());
        assertEquals(ZHANG, SessionManager.getInstance().getUserInfo().getPhone());
        // A successful login goes on to the company list.
        Ui.next(CompanyListActivity.class);
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        StandIn.signUp(ZHANG, "secret1");
        SessionManager.getInstance().logout();
        LoginActivity login = openLogin();
        // With both fields empty the phone check comes first, so only its toast shows.
        Ui.click(login, R.id.login_tv_login);
        assertEquals("请输入手机号", Ui.toast());
        Ui.type(login, R.id.login_et_phone, ZHANG);
        Ui.type(login, R.id.login_et_pwd, "wrong11");
        Ui.click(login, R.id.login_tv_login);
        assertEquals("账号或密码错误", Ui.toast());
        // A wrong password keeps the login screen open and leaves no user in the session.
        assertFalse(login.isFinishing());
        assertNull(SessionManager.getInstance().getUserInfo());
    }

    @Test
    public void registerBindTheCompanyAndConfirmTheProfile() throws Exception {
        LoginActivity login = openLogin();
        Ui.click(login, R.id.login_tv_register);
        RegisterActivity register = Ui.next(RegisterActivity.class);
        Ui.type(register, R.id.register_et_phone, ZHANG);
        Ui.click(register, R.id.register_tv_sendcode);
        assertEquals("获取验证码成功", Ui.toast());
        // Reads the code for this phone and the SIGNUP purpose, issued by the send-code click
        // above.
        Ui.type(register, R.id.register_et_code, StandIn.smsCode(ZHANG, "SIGNUP"));
        Ui.type(register, R.id.register_et_pwd, "secret1");
        Ui.click(register, R.id.register_tv_register);
        assertEquals("注册成功", Ui.toast());

        CompanyListActivity companies = Ui.next(CompanyListActivity.class);
        RecyclerView list = companies.findViewById(R.id.company_recyclerview);
        // The roster holds one company, so the list has one row.
        assertEquals(1, list.getAdapter().getItemCount());
        Ui.click(companies, R.id.companylist_tv_ok);
        // Confirming with no row picked is refused.
        assertEquals("请选择你要绑定的企业", Ui.toast());
        list.measure(0, 0);
        // RecyclerView creates its row views only on layout, so the list is measured and laid out
        // at 720 by 1280 before its first child is clicked.
        list.layout(0, 0, 720, 1280);
        Ui.click(list.getChildAt(0));
        Ui.click(companies, R.id.companylist_tv_ok);
        assertEquals("绑定成功", Ui.toast());

        EditInformationActivity profile = Ui.next(EditInformationActivity.class);
        Ui.click(profile, R.id.edit_tv_ok);
        // The name is the first thing the profile checks.
        assertEquals("请输入姓名", Ui.toast());
        ((com.briletec.tax.widget.layout.CustomLayoutInputView) profile.findViewById(R.id.edit_ly_name)).setText("张三");
        Ui.click(profile.findViewById(R.id.edit_ly_gender).findViewById(R.id.common_ly_content));
        // Option 1 on the gender wheel opened by the row above.
        Ui.pick(1);
        Ui.click(profile, R.id.edit_tv_ok);
        Ui.next(MainActivity.class);
        assertEquals("张三", SessionManager.getInstance().getUserInfo().getRealname());
        // The bound company's name comes back with the saved user.
        assertEquals("示例科技有限公司", SessionManager.getInstance().getUserInfo().getCompany().getName());
    }

    @Test
    public void registerChecksPhonePasswordAndTheCodeCountdown() throws Exception {
        LoginActivity login = openLogin();
        Ui.click(login, R.id.login_tv_register);
        RegisterActivity register = Ui.next(RegisterActivity.class);
        // Seven digits are refused as a phone number before any code is sent.
        Ui.type(register, R.id.register_et_phone, "1380000");
        Ui.click(register, R.id.register_tv_sendcode);
        assertEquals("手机号码格式不对", Ui.toast());
        Ui.type(register, R.id.register_et_phone, ZHANG);
        Ui.type(register, R.id.register_et_code, "123456");
        // A five-character password fails the six-to-eighteen rule even with phone and code filled
        // in.
        Ui.type(register, R.id.register_et_pwd, "12345");
        Ui.click(register, R.id.register_tv_register);
        assertEquals("密码不能为空或不能小于6位大于18位", Ui.toast());

        Ui.click(register, R.id.register_tv_sendcode);
        // The send button stays disabled while the countdown runs.
        assertFalse(register.findViewById(R.id.register_tv_sendcode).isEnabled());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        // Ten seconds in, the label reads 49. After another 51 seconds, 61 in all, the label
        // resets and the button is enabled again.
        assertEquals("验证码(49)", Ui.text(register, R.id.register_tv_sendcode));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(51));
        assertEquals("重新获取验证码", Ui.text(register, R.id.register_tv_sendcode));
        assertTrue(register.findViewById(R.id.register_tv_sendcode).isEnabled());
    }

    @Test
    public void resetAForgottenPasswordThenLogInWithIt() throws Exception {
        StandIn.signUp(ZHANG, "secret1");
        SessionManager.getInstance().logout();
        LoginActivity login = openLogin();
        Ui.click(login, R.id.login_tv_forgot_pwd);
        // The forgotten-password path opens RegisterActivity too, and its code is read for the
        // FORGETPWD purpose.
        RegisterActivity reset = Ui.next(RegisterActivity.class);
        Ui.type(reset, R.id.register_et_phone, ZHANG);
        Ui.click(reset, R.id.register_tv_sendcode);
        Ui.type(reset, R.id.register_et_code, StandIn.smsCode(ZHANG, "FORGETPWD"));
        Ui.type(reset, R.id.register_et_pwd, "secret2");
        Ui.click(reset, R.id.register_tv_register);
        assertEquals("重置密码成功", Ui.toast());
        assertTrue(reset.isFinishing());
        // The reset screen finishes back to the still-open login screen, where the new password
        // works.
        Ui.type(login, R.id.login_et_phone, ZHANG);
        Ui.type(login, R.id.login_et_pwd, "secret2");
        Ui.click(login, R.id.login_tv_login);
        assertEquals("登录成功", Ui.toast());
    }
}
