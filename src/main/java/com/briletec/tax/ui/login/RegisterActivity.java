/*
 * Runs one screen for two flows, chosen by the TYPE extra: new-user registration, and password
 * reset when the type is FORGETPWD. A tap on send-code or submit first checks the phone number.
 * Send-code then requests a verification code and, on success, starts a 60-second countdown.
 * Submit checks the code, the password and the agreement before calling the account API. A
 * successful registration saves the returned user, opens the company list, posts LoginSuccessEvent
 * and closes, while a successful reset only shows a toast and closes.
 */
package com.briletec.tax.ui.login;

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
import com.briletec.model.UserInfo;
import com.briletec.tax.R;
import com.briletec.tax.ui.common.CommonWebViewActivity;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity {

    private final static String TYPE_EXTRA = "TYPE";
    private final static String USERINFO_EXTRA = "USERINFO";


    /**
     * Starts the screen without user info, so register later passes null for the three third-party
     * values.
     */
    public static void start(Context context, String type) {
        startWithUserInfo(context, type, null);
    }

    /**
     * When info is null, getSerializableExtra yields null in initView and the plain registration
     * path is taken.
     */
    public static void startWithUserInfo(Context context, String type, UserInfo info) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(TYPE_EXTRA, type);
        intent.putExtra(USERINFO_EXTRA, info);
        context.startActivity(intent);
    }

    @BindView(R.id.register_et_phone)
    ClearEditText mEtPhone;
    @BindView(R.id.register_et_code)
    ClearEditText mEtCode;
    @BindView(R.id.register_tv_sendcode)
    TextView mTvSendcode;
    @BindView(R.id.register_et_pwd)
    ClearEditText mEtPwd;
    @BindView(R.id.register_tv_register)
    TextView mTvRegister;
    @BindView(R.id.register_ic_check)
    ImageView mImgCheck;
    @BindView(R.id.register_layout_protocal)
    LinearLayout mLyProtocal;
    /**
     * Starts as agreed, so registration goes ahead unless the user unticks the check icon.
     */
    private boolean protocolAgreed = true;
    private UserInfo userInfo;

    private String registerType;
    private AccountApi registerApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_register);
    }

    @Override
    public void initView() {
        setToolbarTitle("\u65b0\u7528\u6237\u6ce8\u518c");
        mTvRegister.setText("\u6ce8\u518c");
        userInfo = (UserInfo) getIntent().getSerializableExtra(USERINFO_EXTRA);
        // registerType is sent with both API calls and also picks the success branch in register's
        // callback.
        registerType = getIntent().getStringExtra(TYPE_EXTRA);
        registerApi = new AccountApi();

        if ("FORGETPWD".equals(registerType)) {
            setToolbarTitle("\u91cd\u7f6e\u5bc6\u7801");
            mTvRegister.setText("\u91cd\u7f6e\u5bc6\u7801");
            // checkProtocol still runs on reset and passes as long as protocolAgreed stays true.
            mLyProtocal.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.register_tv_register, R.id.register_tv_sendcode})
    public void onViewClicked(View view) {

        final String mobile = mEtPhone.getEditableText().toString();
        final String code = mEtCode.getEditableText().toString();
        final String pwd = mEtPwd.getEditableText().toString();

        // 手机号格式判断
        if (!RegexUtils.isMobileSimple(mobile)) {
            showToast("\u624b\u673a\u53f7\u7801\u683c\u5f0f\u4e0d\u5bf9");
            return;
        }

        switch (view.getId()) {
            case R.id.register_tv_sendcode:
                sendVerifyCode(mobile, registerType);
                break;
            case R.id.register_tv_register:
                if (TextUtils.isEmpty(code)) {
                    showToast("\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a");
                    break;
                }
                // The length must be 6 to 18 inclusive: a 5-character password is refused, 6 and
                // 18 characters pass, and 19 is refused.
                if (TextUtils.isEmpty(pwd) || pwd.length() < 6 || pwd.length() > 18) {
                    showToast("\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a\u6216\u4e0d\u80fd\u5c0f\u4e8e6\u4f4d\u5927\u4e8e18\u4f4d");
                    break;
                }

                if (checkProtocol()) {
                    // userInfo comes from the launching intent; when it is present, its unionid,
                    // openid and access token are sent with the registration.
                    if (userInfo != null) {
                        register(registerType, mobile, pwd, code, userInfo.getUnionid(),
                                userInfo.getOpenid(), userInfo.getAccessToken());
                    } else {
                        register(registerType, mobile, pwd, code, null, null, null);
                    }
                }
                break;
        }
    }

    /**
     * 异步发送验证码
     */
    private void sendVerifyCode(String phone, String type) {
        showLoading();
        // On success the loading indicator is hidden and the countdown starts; on a status error
        // the id argument is shown as the toast, and the button stays usable.
        registerApi.sendVerifyCode(phone, type, new AbstractRequestCallback<String>() {
            @Override
            public void onData(String data, String extra1, String extra2) {
                hideLoading();
                startCountdown();
            }

            @Override
            public void onStatus(int code, String msg, String id) {
                hideLoading();
                showToast(id);
            }
        });
    }

    /**
     * 注册
     *
     * @param unionId 微信登录unionId
     * @param openId  微信登录openId
     */
    private void register(String type, String mobile, String pwd, String code, String unionId,
                          String openId, String accessToken) {

        // 根据手机号，密码，验证码等进行注册
        showLoading();
        registerApi.register(type, mobile, pwd, code, unionId, openId, accessToken, new AbstractRequestCallback<UserInfo>() {
            @Override
            public void onData(UserInfo data, String extra1, String extra2) {
                hideLoading();
                // Skips the result if the activity is already finishing, so nothing is saved and
                // no screen opens.
                if (!isFinishing()) {
                    if ("FORGETPWD".equals(registerType)) {
                        showToast("\u91cd\u7f6e\u5bc6\u7801\u6210\u529f");
                        finish();
                    } else {
                        // 设置登陆信息成功
                        SessionManager.getInstance().saveUserInfo(data);
                        // The user is saved just above, before the company list opens and
                        // LoginSuccessEvent is posted.
                        CompanyListActivity.start(context);
                        showToast("\u6ce8\u518c\u6210\u529f");
                        EventBus.getDefault().post(new LoginSuccessEvent());
                        finish();
                    }

                }
            }

            @Override
            public void onStatus(int code, String msg, String id) {
                hideLoading();
                showToast(id);
            }
        });
    }

    /**
     * This must stay declared above countDownTimer, whose length of 60 × 1000 = 60000 ms is read
     * from it when that field's initializer runs.
     */
    private int countdownSeconds = 60;
    CountDownTimer countDownTimer = new CountDownTimer(countdownSeconds * 1000, 1000) {
        @Override
        public void onTick(long l) {
            // The label comes from this counter rather than from the remaining milliseconds;
            // CountDownTimer ticks once on start, so the first label shows 59.
            countdownSeconds--;
            mTvSendcode.setText("\u9a8c\u8bc1\u7801(" + countdownSeconds + ")");
        }

        @Override
        public void onFinish() {
            // Resetting to 60 makes the next countdown's labels start over, while the timer's own
            // length stays fixed from construction.
            countdownSeconds = 60;
            mTvSendcode.setText("\u91cd\u65b0\u83b7\u53d6\u9a8c\u8bc1\u7801");
            mTvSendcode.setEnabled(true);
        }
    };

    private void startCountdown() {
        mTvSendcode.setText("\u6b63\u5728\u83b7\u53d6\u9a8c\u8bc1\u7801");
        // The view stays disabled while counting, so no new code can be requested until onFinish
        // enables it again.
        mTvSendcode.setEnabled(false);
        showToast("\u83b7\u53d6\u9a8c\u8bc1\u7801\u6210\u529f");
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating mTvSendcode after the activity is
        // destroyed.
        countDownTimer.cancel();
    }

    public boolean checkProtocol() {
        if (!protocolAgreed) {
            showToast("\u8bf7\u5148\u9605\u8bfb\u534f\u8bae");
            return false;
        } else {
            return true;
        }
    }

    @OnClick(R.id.register_ic_check)
    public void onRegisterIcClick() {
        protocolAgreed = !protocolAgreed;
        if (protocolAgreed) {
            mImgCheck.setImageResource(R.mipmap.icon_select_on);
        } else {
            mImgCheck.setImageResource(R.mipmap.icon_select_off);
        }
    }

    @OnClick(R.id.register_tv_protocal)
    public void onProtocalClick() {
        CommonWebViewActivity.start(context, ApiConstants.PROTOCOL_URL, null);
    }
}
