/*
 * Logs a user in by phone and password, or by a WeChat authorization code delivered as a
 * StringHolder event. It also opens registration and password recovery. Both login paths call
 * AccountApi.login, with a type that says which credentials are filled in. A reply with an empty
 * user id opens registration with that data. Otherwise the user is saved in the session, the
 * company picker opens if no company is set, and a LoginSuccessEvent is posted before this screen
 * closes. The EventBus registration in onCreate and its removal in onDestroy bracket the time
 * WeChat results can arrive.
 */
package com.briletec.tax.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.layout.ViewUtils;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.doctor.common.widget.ClearEditText;
import com.cyvoto.live.api.manager.SessionManager;
import com.cyvoto.live.api.request.AccountApi;
import com.blankj.utilcode.utils.AppUtils;
import com.briletec.model.UserInfo;
import com.briletec.tax.BdApplication;
import com.briletec.tax.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    /**
     * Login type passed to AccountApi.login. PWD goes with phone and password, while WECHAT goes
     * with only the authorization code.
     */
    public static final String LOGIN_TYPE_PWD = "PWD";
    public static final String LOGIN_TYPE_WECHAT = "WECHAT";

    @BindView(R.id.login_et_phone)
    ClearEditText mEtPhone;
    @BindView(R.id.login_et_pwd)
    ClearEditText mEtPwd;
    @BindView(R.id.login_tv_forgot_pwd)
    TextView mTvForgotPwd;
    @BindView(R.id.login_tv_login)
    TextView mTvLogin;
    @BindView(R.id.login_tv_register)
    TextView mTvRegister;
    @BindView(R.id.login_tv_wx)
    TextView mTvWx;
    private AccountApi presenter;


    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_login);
        // Registering here lets onWechatAuth receive the WeChat result while this screen exists.
        // It is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        setToolbarTitle("登录");
        presenter = new AccountApi();
    }

    @OnClick({R.id.login_tv_login, R.id.login_tv_register, R.id.login_tv_forgot_pwd,R.id.login_tv_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_tv_login:
                // The password is read before the phone, and password1 holds the phone number.
                // Login runs only when both come back non-empty.
                String password = ViewUtils.getNonEmptyText(mEtPwd, "请输入密码");
                String password1 = ViewUtils.getNonEmptyText(mEtPhone, "请输入手机号");
                if (!TextUtils.isEmpty(password1) && !TextUtils.isEmpty(password)) {
                    login(password1, password, null, LOGIN_TYPE_PWD);
                }
                break;
            case R.id.login_tv_register:
                RegisterActivity.start(context, "SIGNUP");
                break;
            case R.id.login_tv_wx:
                // Checks that the WeChat app is installed before building an authorization
                // request, so the request is never sent without it.
                if (!AppUtils.isInstallApp(context, "com.tencent.mm")) {
                    showToast("未安装微信");
                } else {
                    final SendAuth.Req req = new SendAuth.Req();
                    // Asks WeChat for user-info authorization, and an empty state value is sent
                    // with the request.
                    req.scope = "snsapi_userinfo";
                    req.state = "";
                    // Nothing waits here; the login continues only when a StringHolder event
                    // reaches onWechatAuth.
                    BdApplication.getInstance2().getWxApi().sendReq(req);
                }
                break;
            case R.id.login_tv_forgot_pwd:
                RegisterActivity.start(context, "FORGETPWD");
                break;
        }
    }

    // Receives the WeChat authorization code on the main thread and logs in with it
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatAuth(StringHolder stringHolder) {
        // Phone and password are null for this path; the event's content is used as the code.
        login(null, null, stringHolder.content, LOGIN_TYPE_WECHAT);
    }

    private void login(String phone, String pwd, String code, String loginType) {
        showLoading();
        // The callback can arrive after the user has left, so the isFinishing check skips routing
        // for a screen already closing.
        presenter.login(phone, pwd, code, loginType, new AbstractRequestCallback<UserInfo>() {
            @Override
            public void onData(UserInfo data, String msg, String extra) {
                hideLoading();
                if (!isFinishing()) {
                // A returned user with no id is treated as not yet registered, so registration
                // opens carrying that data.
                if (data != null && TextUtils.isEmpty(data.getId())) {
                    RegisterActivity.startWithUserInfo(context, "SIGNUP", data);
                } else if (data != null) {
                    SessionManager.getInstance().saveUserInfo(data);
                    // With no company, the company picker opens. The success toast, event and
                    // finish still follow.
                    if (data.getCompany() == null)
                        CompanyListActivity.start(context);
                    showToast("登录成功");
                    EventBus.getDefault().post(new LoginSuccessEvent());
                }
                // Runs for every reply that reaches this point, including a null one, so this
                // screen closes whatever the result.
                finish();
            }
            }

            @Override
            public void onStatus(int status, String msg, String extra) {
                hideLoading();
                // The third callback argument holds the text shown to the user on failure, and the
                // screen stays open for another try.
                showToast(extra);
            }

        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from being delivered to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
