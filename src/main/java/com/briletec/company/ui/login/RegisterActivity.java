/*
 * Handles both new-user registration and password reset on one form, chosen by the type string in
 * the launching Intent. The user requests a verification code, which starts a 60-second countdown
 * on the send button. The user then submits phone, code and password to AccountApi.register with
 * the same type. In reset mode success just closes the screen; otherwise the returned user becomes
 * the session, LoginSuccessEvent is posted and CompanyListActivity opens. A UserInfo passed in
 * from LoginActivity supplies unionid, openid and access token to the register call.
 */
package com.briletec.company.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.doctor.common.widget.ClearEditText;
import com.cyvoto.live.api.common.ApiConstants;
import com.cyvoto.live.api.manager.SessionManager;
import com.cyvoto.live.api.request.AccountApi;
import com.blankj.utilcode.utils.RegexUtils;
import com.briletec.company.R;
import com.briletec.company.ui.common.CommonWebViewActivity;
import com.briletec.model.UserInfo;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity {
    private static final String EXTRA_TYPE = "TYPE";
    private static final String EXTRA_USERINFO = "USERINFO";
    @BindView(R.id.register_et_phone)
    ClearEditText mEtPhone;
    @BindView(R.id.register_et_code)
    ClearEditText mEtCode;
    @BindView(R.id.register_et_pwd)
    ClearEditText mEtPwd;
    @BindView(R.id.register_tv_sendcode)
    TextView mTvSendcode;
    @BindView(R.id.register_tv_register)
    TextView mTvRegister;
    @BindView(R.id.register_ic_check)
    ImageView mImgCheck;

    private boolean agreed = true;

    private UserInfo userInfo;
    private AccountApi accountApi;

    public static void start(Context context, String type) {
        start(context, type, null);
    }

    /**
     * userInfo may be null; initView reads it back with getSerializableExtra, so UserInfo must
     * stay Serializable.
     */
    public static void start(Context context, String type, UserInfo userInfo) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_USERINFO, userInfo);
        context.startActivity(intent);
    }

    /**
     * Mode string from the Intent, sent unchanged as the purpose of both the code request and the
     * register call; "COMPANYFORGETPWD" switches the screen to password reset.
     */
    private String type;
    @BindView(R.id.register_layout_protocal)
    LinearLayout mLyProtocal;
    /**
     * Seconds shown on the send button. It also sets the timer's 60000 ms length, which is fixed
     * when the timer field is created, so later changes to this value do not change the duration.
     */
    private int countdownSeconds = 60;
    CountDownTimer countDownTimer = new CountDownTimer(countdownSeconds * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick lowers the counter before showing it, so the first label reads 59 and
            // later ones count down once per tick.
            countdownSeconds--;
            mTvSendcode.setText("验证码(" + countdownSeconds + ")");
        }

        @Override
        public void onFinish() {
            // Restores 60 so the next countdown's label starts from the top again, and re-enables
            // the button for another request.
            countdownSeconds = 60;
            mTvSendcode.setText("重新获取验证码");
            mTvSendcode.setEnabled(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_register);
    }


    @Override
    public void initView() {
        setToolbarTitle("新用户注册");
        mTvRegister.setText("注册");
        userInfo = (UserInfo) getIntent().getSerializableExtra(EXTRA_USERINFO);
        type = getIntent().getStringExtra(EXTRA_TYPE);
        accountApi = new AccountApi();
        // Reset mode retitles the screen and button and hides the protocol row; any other type
        // keeps the registration layout.
        if ("COMPANYFORGETPWD".equals(type)) {
            setToolbarTitle("重置密码");
            mTvRegister.setText("重置密码");
            mLyProtocal.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.register_tv_sendcode, R.id.register_tv_register})
    public void onViewClicked(View view) {
        String phone = mEtPhone.getEditableText().toString();
        String code = mEtCode.getEditableText().toString();
        String pwd = mEtPwd.getEditableText().toString();
        // Phone is checked for both buttons, so a code cannot be requested for an empty or badly
        // formed number.
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号码不能为空");
            return;
        } else if (!RegexUtils.isMobileSimple(phone)) {
            showToast("手机号码格式不对");
            return;
        }

        switch (view.getId()) {
            case R.id.register_tv_sendcode:
                sendCode(phone, type);
                break;
            case R.id.register_tv_register:
                if (TextUtils.isEmpty(code)) {
                    showToast("验证码不能为空");
                    return;
                } else {
                    // Allowed length is 6 to 18 inclusive: "abc12" (5) is rejected, "abc123" (6)
                    // passes, and 19 characters is rejected.
                    if (TextUtils.isEmpty(pwd) || pwd.length() < 6 || pwd.length() > 18) {
                        showToast("密码不能为空或不能小于6位大于18位");
                        return;
                    }
                }
                if (checkAgreement()) {
                    // A user handed over from LoginActivity sends its unionid, openid and access
                    // token; a plain sign-up sends three nulls.
                    if (userInfo != null) {
                        register(type, phone, pwd, code, userInfo.getUnionid(), userInfo.getOpenid(), userInfo.getAccessToken());
                    } else {
                        register(type, phone, pwd, code, null, null, null);

                    }
                }
                break;
            default:
                break;
        }
    }

    private void sendCode(String phone, String type) {
        showLoading();
        accountApi.sendVerifyCode(phone, type, new AbstractRequestCallback<String>() {
            @Override
            public void onData(String data, String msg, String extra) {
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves the button enabled.
                if (!isFinishing()) {
                    hideLoading();
                    startCountdown();
                }
            }

            @Override
            public void onStatus(int code, String msg, String extra) {
                hideLoading();
                showToast(extra);
            }
        });
    }

    private void register(String type, String phone, String pwd, String verifyCode, String unionId, String openId, String accessToken) {
        showLoading();
        accountApi.register(type, phone, pwd, verifyCode, unionId, openId, accessToken, new AbstractRequestCallback<UserInfo>() {
            @Override
            public void onData(UserInfo data, String msg, String extra) {
                hideLoading();
                if (!isFinishing()) {
                    // Reads the field because the method's own type parameter shadows it; both
                    // hold the same value here.
                    if ("COMPANYFORGETPWD".equals(RegisterActivity.this.type)) {
                        showToast("重置密码成功");
                        finish();
                    } else {
                        // The session is saved before CompanyListActivity starts.
                        SessionManager.getInstance().saveUserInfo(data);
                        CompanyListActivity.start(context);
                        showToast("注册成功");
                        EventBus.getDefault().post(new LoginSuccessEvent());
                        finish();
                    }

                }
            }

            @Override
            public void onStatus(int code, String msg, String extra) {
                hideLoading();
                showToast(extra);
            }
        });
    }

    private void startCountdown() {
        mTvSendcode.setText("正在获取验证码");
        // Disabled until onFinish so repeated taps cannot request another code during the
        // countdown.
        mTvSendcode.setEnabled(false);
        showToast("获取验证码成功");
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks from updating the button after the activity is gone.
        countDownTimer.cancel();
    }

    public boolean checkAgreement() {
        if (!agreed) {
            showToast("请先同意阅读协议");
            return false;
        }
        return true;
    }


    @OnClick(R.id.register_ic_check)
    public void onRegisterIcClick() {
        // Same toggle as in LoginActivity; checkAgreement gates only the register button here.
        agreed = !agreed;
        if (agreed) {
            mImgCheck.setImageResource(R.mipmap.icon_select_on);
        } else {
            mImgCheck.setImageResource(R.mipmap.icon_select_off);
        }
    }

    @OnClick(R.id.register_tv_protocal)
    public void onProtocalClick() {
        CommonWebViewActivity.startWithUrl(context, ApiConstants.PROTOCOL_URL, null);
    }
}
