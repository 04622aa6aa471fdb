/*
 * Signs a user in with phone and password or with WeChat. Password login is validated in
 * onViewClicked. WeChat login sends an authorization request to the WeChat app and continues in
 * onWechatAuth, which is reachable while the EventBus registration made in onCreate lasts. Both
 * paths meet in login. That method either saves the session and posts LoginSuccessEvent, or, when
 * the server returns a user without an id, opens RegisterActivity in sign-up mode carrying that
 * user. Starting with type LOGIN_TYPE_EXPIRED first shows a blocking notice that the user
 * information has expired.
 */
package com.briletec.company.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.layout.ViewUtils;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.doctor.common.widget.ClearEditText;
import com.cyvoto.live.api.common.ApiConstants;
import com.cyvoto.live.api.manager.SessionManager;
import com.cyvoto.live.api.request.AccountApi;
import com.blankj.utilcode.utils.AppUtils;
import com.briletec.company.BdApplication;
import com.briletec.company.R;
import com.briletec.company.ui.common.CommonWebViewActivity;
import com.briletec.company.widget.Dialogs;
import com.briletec.model.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {
    /**
     * Login type sent to the server for phone and password sign-in; TYPE_WECHAT is sent with a
     * WeChat auth code instead.
     */
    public static final String TYPE_PWD = "PWD";
    public static final String TYPE_WECHAT = "WECHAT";
    /**
     * Intent extra holding an int login type; 0 is the normal case and LOGIN_TYPE_EXPIRED shows
     * the expiry notice.
     */
    public static final String EXTRA_TYPE = "TYPE";
    public static final int LOGIN_TYPE_EXPIRED = 1;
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
    @BindView(R.id.register_layout_protocal)
    LinearLayout mLyProtocal;
    @BindView(R.id.register_ic_check)
    ImageView mImgCheck;

    /**
     * Whether the user accepts the protocol; starts ticked and is flipped by the check icon.
     */
    private boolean agreed = true;
    private AccountApi accountApi;
    private int loginType;

    public static void start(Context context) {
        // Type 0 is not LOGIN_TYPE_EXPIRED, so no expiry notice is shown.
        start(context, 0);
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_login);
        // Registered here so onWechatAuth can receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }


    @Override
    public void initView() {
        setToolbarTitle("登录");
        this.accountApi = new AccountApi();
        loginType = getIntent().getIntExtra(EXTRA_TYPE, 0);
        if (loginType == LOGIN_TYPE_EXPIRED) {
            Dialog dialog = Dialogs.showAlertWithListener(context, "提示", "你的用户信息已过期,请重新登录", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // The notice can only be closed with its button, not by tapping outside or pressing
            // back.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    }

    @OnClick({R.id.login_tv_forgot_pwd, R.id.login_tv_login, R.id.login_tv_register, R.id.login_tv_wx,
            R.id.register_tv_protocal, R.id.register_ic_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_tv_forgot_pwd:
                // Password reset reuses the registration screen in its "COMPANYFORGETPWD" mode.
                RegisterActivity.start(context, "COMPANYFORGETPWD");
                break;
            case R.id.login_tv_login:
                String password = ViewUtils.getNonEmptyText(mEtPwd, "请输入密码");
                String phone = ViewUtils.getNonEmptyText(mEtPhone, "请输入手机号");
                // Login is attempted only when both values are non-empty; checkAgreement runs
                // last, so its prompt appears only once both fields are filled.
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password) && checkAgreement()) {
                    login(phone, password, null, TYPE_PWD);
                }
                break;
            case R.id.login_tv_register:
                RegisterActivity.start(context, "SIGNUP");
                break;
            case R.id.login_tv_wx:
                // Sends the auth request only if the WeChat app package is installed; it asks for
                // the user-info scope, and the login itself continues in onWechatAuth.
                if (AppUtils.isInstallApp(context, "com.tencent.mm")) {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "";
                    BdApplication.getApplication().getWxApi().sendReq(req);
                } else {
                    showToast("未安装微信");
                }
                break;
            case R.id.register_tv_protocal:
                CommonWebViewActivity.startWithUrl(context, ApiConstants.PROTOCOL_URL, null);
                break;
            case R.id.register_ic_check:
                // Flips agreement and swaps the icon to match; only password login consults it,
                // since the WeChat path never calls checkAgreement.
                agreed = !agreed;
                if (agreed) {
                    mImgCheck.setImageResource(R.mipmap.icon_select_on);
                } else {
                    mImgCheck.setImageResource(R.mipmap.icon_select_off);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows a prompt and returns false when the agreement is unticked.
     */
    public boolean checkAgreement() {
        if (!agreed) {
            showToast("请先同意阅读协议");
            return false;
        }
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatAuth(WechatAuthEvent event) {
        // Runs on the main thread; the event value is passed as the auth code, with no phone or
        // password.
        login(null, null, event.value, TYPE_WECHAT);
    }

    private void login(String phone, String password, String authCode, String type) {
        showLoading();
        accountApi.login(phone, password, authCode, type, new AbstractRequestCallback<UserInfo>() {
            @Override
            public void onData(UserInfo data, String msg, String extra) {
                hideLoading();
                // hideLoading runs before the isFinishing check so the indicator is cleared even
                // if the screen is closing.
                if (!isFinishing()) {
                    // 返回的用户没有id时，带上该用户信息去注册
                    if (data != null && TextUtils.isEmpty(data.getId())) {
                        RegisterActivity.start(context, "SIGNUP", data);
                    } else {
                        SessionManager.getInstance().saveUserInfo(data);
                        showToast("登录成功");
                        EventBus.getDefault().post(new LoginSuccessEvent());
                    }
                    // The login screen closes in both branches, so going back from registration
                    // does not return here.
                    finish();
                }
            }

            @Override
            public void onStatus(int code, String msg, String extra) {
                hideLoading();
                // The server's extra text is shown as the error message.
                showToast(extra);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from keeping a reference to the destroyed activity and
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

}
