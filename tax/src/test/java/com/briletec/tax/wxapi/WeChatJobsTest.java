/*
 * Robolectric tests for WeChat sign-in and binding, driven by the WeChat helper through
 * WXEntryActivity. setUp only connects StandIn, so each test starts the app in its own way: the
 * first signed out, the second signed in. The first test runs the whole flow twice: an unknown
 * WeChat user must register a phone first, and later logs in directly with the same WeChat user.
 */
package com.briletec.tax.wxapi;

import com.briletec.tax.R;
import com.briletec.tax.TaxApp;
import com.briletec.tax.ui.login.CompanyListActivity;
import com.briletec.tax.ui.login.LoginActivity;
import com.briletec.tax.ui.login.RegisterActivity;
import com.briletec.tax.ui.me.setting.SettingActivity;
import com.briletec.testing.StandIn;
import com.briletec.testing.Ui;
import com.briletec.testing.WeChat;
import com.cyvoto.live.api.manager.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Log in with WeChat (a new WeChat user registers a phone first), bind WeChat in the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatJobsTest {

    @Before
    public void setUp() throws Exception {
        StandIn.connect();
    }

    @Test
    public void aNewWeChatUserRegistersAPhoneThenLogsInWithWeChat() throws Exception {
        // Starts signed out, so opening tab 2 leads to LoginActivity.
        TaxApp.start();
        TaxApp.tab(2);
        LoginActivity login = Ui.next(LoginActivity.class);
        // Before WeChat.install(), the WeChat button only shows the "未安装微信" toast.
        Ui.click(login, R.id.login_tv_wx);
        assertEquals("未安装微信", Ui.toast());
        WeChat.install();
        Ui.click(login, R.id.login_tv_wx);
        WeChat.authorises("zhang", WXEntryActivity.class);

        // The first authorisation of this user is not tied to any account, so it leads to
        // registration. Registering sets the unionid asserted below.
        RegisterActivity register = Ui.next(RegisterActivity.class);
        Ui.type(register, R.id.register_et_phone, TaxApp.ZHANG);
        Ui.click(register, R.id.register_tv_sendcode);
        // The code typed in is the one StandIn issued for this phone with the "SIGNUP" purpose.
        Ui.type(register, R.id.register_et_code, StandIn.smsCode(TaxApp.ZHANG, "SIGNUP"));
        Ui.type(register, R.id.register_et_pwd, "secret1");
        Ui.click(register, R.id.register_tv_register);
        assertEquals("注册成功", Ui.toast());
        assertEquals("wx_zhang", SessionManager.getInstance().getUserInfo().getUnionid());
        Ui.next(CompanyListActivity.class);

        // After logout, going to tab 0 and back to tab 2 opens login again. This time the same
        // WeChat user signs straight in, and the session carries the phone registered above.
        SessionManager.getInstance().logout();
        TaxApp.tab(0);
        TaxApp.tab(2);
        LoginActivity again = Ui.next(LoginActivity.class);
        Ui.click(again, R.id.login_tv_wx);
        WeChat.authorises("zhang", WXEntryActivity.class);
        assertEquals("登录成功", Ui.toast());
        assertTrue(again.isFinishing());
        assertEquals(TaxApp.ZHANG, SessionManager.getInstance().getUserInfo().getPhone());
    }

    @Test
    public void bindWeChatInTheSettings() throws Exception {
        TaxApp.startSignedIn();
        WeChat.install();
        // Settings is reached through TaxApp.me(6, ...). A successful authorisation changes the
        // bind label to "已绑定" and stores the unionid in the session.
        SettingActivity settings = TaxApp.me(6, SettingActivity.class);
        Ui.click(settings, R.id.setting_ly_bindwx);
        WeChat.authorises("zhang", WXEntryActivity.class);
        assertEquals("已绑定", Ui.text(settings, R.id.setting_tv_bindwx));
        assertEquals("wx_zhang", SessionManager.getInstance().getUserInfo().getUnionid());
    }
}
