/*
 * Drives three phone-and-code flows chosen by the TYPE extra. initView reads the type and CODE
 * extras and shows or hides fields to match. onViewClicked validates input for the current mode
 * and calls sendVerificationCode, validatePhone, rebindPhone or resetPassword. Each of these is an
 * async AccountApi call that shows loading and hides it in both callbacks. A successful code
 * request starts a 60-second countdown that disables the code button. Validating the phone opens a
 * second instance of this screen in rebind mode, carrying the server's auth code as CODE.
 */
package com.briletec.tax.ui.me.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.doctor.common.widget.CustomEditText;
import com.cyvoto.live.api.manager.SessionManager;
import com.cyvoto.live.api.request.AccountApi;
import com.blankj.utilcode.utils.RegexUtils;
import com.briletec.model.UserInfo;
import com.briletec.tax.R;
import com.briletec.tax.ui.main.MainActivity;

public class EditPwdActivity extends BaseActivity {
    private static final String EXTRA_TYPE = "TYPE";//0忘记密码，1验证手机，2重新绑定手机
    /**
     * Carries the auth code returned by validatePhone into the rebind screen; it is null in the
     * other modes.
     */
    private static final String EXTRA_CODE = "CODE";
    public static final int TYPE_VALIDATE_PHONE = 1;
    public static final int TYPE_REBIND_PHONE = 2;
    @BindView(R.id.edit_pwd_tv_phone)
    TextView mTvPhone;
    @BindView(R.id.edit_pwd_ed_code)
    CustomEditText mEdCode;
    @BindView(R.id.edit_pwd_tv_code)
    TextView mTvCode;
    @BindView(R.id.edit_pwd_ed_pwd)
    CustomEditText mEdPwd;
    @BindView(R.id.edit_pwd_tv_commit)
    TextView mTvCommit;
    @BindView(R.id.edit_pwd_ed_phone)
    CustomEditText mEdPhone;

    private AccountApi userApi;
    private UserInfo userInfo;

    /**
     * Mode read from the intent, defaulting to 0 when absent; it decides both the layout in
     * initView and the branch taken on each click.
     */
    private int type;
    /**
     * Auth code received from the previous screen, sent along with the user's SMS code when
     * rebinding.
     */
    private String code;

    /**
     * Countdown label value, decremented on each tick; it also fixes the timer length at 60 * 1000
     * = 60000 ms when the timer is built during construction.
     */
    private int secondsLeft = 60;

    CountDownTimer countDownTimer = new CountDownTimer(secondsLeft * 1000, 1000L) {

        @Override
        public void onTick(long millisUntilFinished) {
            // The decrement happens before display, so the first tick shows 59.
            secondsLeft--;
            mTvCode.setText("\u9a8c\u8bc1\u7801(" + secondsLeft + ")");
        }

        @Override
        public void onFinish() {
            // Restores 60 for the next run. The timer's own duration was fixed at construction, so
            // this only resets the label count.
            secondsLeft = 60;
            mTvCode.setText("\u91cd\u65b0\u83b7\u53d6\u9a8c\u8bc1\u7801");
            // Re-enables the code button that startCountDown disabled.
            mTvCode.setEnabled(true);
        }
    };

    public static void start(Context context, int type) {
        // Without a code, the CODE extra is stored as null.
        start(context, type, null);
    }

    public static void start(Context context, int type, String code) {
        Intent starter = new Intent(context, EditPwdActivity.class);
        starter.putExtra(EXTRA_TYPE, type);
        starter.putExtra(EXTRA_CODE, code);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_edit_pwd);
    }

    @Override
    public void initView() {
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        code = getIntent().getStringExtra(EXTRA_CODE);

        // Mode 0 keeps every field. Other modes hide the password field, and rebind mode then
        // shows it again along with the new-phone input, replacing the read-only phone text. Mode
        // 1 therefore asks only for the code.
        if (type == 0) {
            setToolbarTitle("\u4fee\u6539\u5bc6\u7801");
            mTvCommit.setText("\u4fee\u6539\u5bc6\u7801");
        } else {
            setToolbarTitle("\u66f4\u6362\u624b\u673a\u53f7");
            mTvCommit.setText("\u4e0b\u4e00\u6b65");
            mEdPwd.setVisibility(View.GONE);
            if (type == TYPE_REBIND_PHONE) {
                mTvPhone.setVisibility(View.GONE);
                mEdPhone.setVisibility(View.VISIBLE);
                mEdPwd.setVisibility(View.VISIBLE);
                mTvCommit.setText("\u786e\u5b9a");
            }
        }
        userApi = new AccountApi();
        userInfo = SessionManager.getInstance().getUserInfo();
        // The phone label stays blank if there is no session user.
        if (userInfo != null) {
            mTvPhone.setText("\u624b\u673a\u53f7:" + userInfo.getPhone());
        }
    }

    @OnClick({R.id.edit_pwd_tv_code, R.id.edit_pwd_tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_pwd_tv_code:
                String phone = userInfo.getPhone();
                // This local type shadows the mode field, which is why the mode is read through
                // this.type here. It sets the code purpose sent to the server, which stays
                // FORGETPWD unless the mode selects another.
                String type = "FORGETPWD";
                if (this.type == TYPE_VALIDATE_PHONE) {
                    type = "VALIDATE_PHONE";
                } else if (this.type == TYPE_REBIND_PHONE) {
                    type = "REBIND_PHONE";
                    // In rebind mode the code goes to the newly entered number, which must pass
                    // the simple mobile check; break leaves the switch without sending.
                    if (!RegexUtils.isMobileSimple(mEdPhone.getText().toString())) {
                        showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
                        break;
                    }
                    phone = mEdPhone.getText().toString();
                }
                sendVerificationCode(phone, type);
                break;
            case R.id.edit_pwd_tv_commit:
                if (this.type == TYPE_VALIDATE_PHONE) {
                    if (TextUtils.isEmpty(mEdCode.getText().toString())) {
                        showToast("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
                    } else {
                        validatePhone(userInfo.getPhone(), mEdCode.getText().toString());
                    }
                } else if (this.type == TYPE_REBIND_PHONE) {
                    String pwd = mEdPwd.getText().toString();
                    String phone_n = mEdPhone.getText().toString();
                    String code = mEdCode.getText().toString();
                    // Checks run in the order phone, code, password, and only the first failure is
                    // reported.
                    if (!RegexUtils.isMobileSimple(phone_n)) {
                        showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
                    } else if (TextUtils.isEmpty(code)) {
                        showToast("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
                    } else if (TextUtils.isEmpty(pwd) || pwd.length() < 6 || pwd.length() >= 18) {
                        showToast("\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a\u6216\u5c0f\u4e8e6\u4f4d\u5927\u4e8e18\u4f4d");
                    } else {
                        rebindPhone(phone_n, pwd, code);
                    }
                } else {
                    String password = mEdPwd.getText().toString();
                    if (TextUtils.isEmpty(mEdCode.getText().toString())) {
                        showToast("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
                    } else if (TextUtils.isEmpty(password) || password.length() < 6 || password.length() >= 18) {
                        showToast("\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a\u6216\u5c0f\u4e8e6\u4f4d\u5927\u4e8e18\u4f4d");
                    } else {
                        // A password reset always targets the session user's phone, not any
                        // entered number.
                        resetPassword("FORGETPWD", userInfo.getPhone(), password, mEdCode.getText().toString());
                    }
                }
                break;
        }
    }

    private void sendVerificationCode(String phone, String type) {
        showLoading();
        userApi.sendVerifyCode(phone, type, new AbstractRequestCallback<String>() {
            @Override
            public void onData(String s, String hashCode, String msg) {
                hideLoading();
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves the button enabled.
                startCountDown();
            }

            @Override
            public void onStatus(int errorCode, String result, String msg) {
                hideLoading();
                showToast(msg);
            }
        });
    }

    private void rebindPhone(String phone, String passwd, String code) {
        showLoading();
        // Sends the entered number, password and SMS code together with the auth code held from
        // the intent.
        userApi.rebindPhone(phone, passwd, code, this.code, new AbstractRequestCallback<UserInfo>() {
            @Override
            public void onData(UserInfo userInfo, String hashCode, String msg) {
                hideLoading();
                // Skips navigation if the screen is already closing when the response arrives.
                if (!isFinishing()) {
                    showToast("\u66f4\u6362\u624b\u673a\u53f7\u6210\u529f,\u8bf7\u91cd\u65b0\u767b\u5f55");
                    Intent intent = new Intent(EditPwdActivity.this,MainActivity.class);
                    // Returns to MainActivity with the same flags and MAIN_JUMP_TYPE extra that
                    // the settings logout uses, clearing the activities above it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("MAIN_JUMP_TYPE", 100);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onStatus(int errorCode, String result, String msg) {
                hideLoading();
                showToast(msg);
            }
        });
    }

    private void validatePhone(String phone, String code) {
        showLoading();
        userApi.validatePhone(phone, code, new AbstractRequestCallback<UserInfo>() {
            @Override
            public void onData(UserInfo userInfo, String hashCode, String msg) {
                hideLoading();
                // Opens a new instance in rebind mode, passing the auth code from the response as
                // CODE.
                start(context, TYPE_REBIND_PHONE, userInfo.getAuthCode());
            }

            @Override
            public void onStatus(int errorCode, String result, String msg) {
                hideLoading();
                showToast(msg);
            }
        });
    }

    private void resetPassword(String type, String phone, String newPwd, String code) {
        showLoading();
        // The reset goes through the register endpoint with the FORGETPWD type and the remaining
        // arguments null.
        userApi.register(type, phone, newPwd, code, null, null, null, new AbstractRequestCallback<UserInfo>() {

            @Override
            public void onData(UserInfo userInfo, String hashCode, String msg) {
                hideLoading();
                if (!isFinishing()) {
                    showToast("\u4fee\u6539\u5bc6\u7801\u6210\u529f");
                    finish();
                }
            }

            @Override
            public void onStatus(int errorCode, String result, String msg) {
                hideLoading();
                showToast(msg);
            }
        });
    }


    private void startCountDown() {
        // Disables the code button at once so it cannot be pressed again until onFinish re-enables
        // it.
        mTvCode.setText("\u6b63\u5728\u83b7\u53d6\u9a8c\u8bc1\u7801");
        mTvCode.setEnabled(false);
        showToast("\u83b7\u53d6\u9a8c\u8bc1\u7801\u6210\u529f");
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they do not update views of a destroyed activity.
        countDownTimer.cancel();
    }
}
