/*
 * Settings screen that shows the app version and WeChat-binding state and dispatches each row tap.
 * A tap can start a WeChat auth request, check for updates, open EditPwdActivity in password or
 * phone mode, open feedback or the about page, or log out to MainActivity. The screen is
 * subscribed to EventBus from onCreate to onDestroy. A StringHolder event triggers bindWechat with
 * the event's content, and a successful response is saved to SessionManager and updates the
 * binding label.
 */
package com.briletec.tax.ui.me.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.live.api.common.ApiConstants;
import com.cyvoto.live.api.manager.SessionManager;
import com.cyvoto.live.api.request.AccountApi;
import com.blankj.utilcode.utils.AppUtils;
import com.briletec.model.UserInfo;
import com.briletec.tax.BdApplication;
import com.briletec.tax.R;
import com.briletec.tax.data.AppUpdateChecker;
import com.briletec.tax.data.CacheKeys;
import com.briletec.tax.ui.common.CommonWebViewActivity;
import com.briletec.tax.ui.login.StringHolder;
import com.briletec.tax.ui.main.MainActivity;
import com.briletec.tax.ui.me.setting.feedback.FeedBackActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.setting_tv_version)
    TextView mTvVersion;
    @BindView(R.id.setting_tv_bindwx)
    TextView mTvBindwx;

    /**
     * Read once in initView and dereferenced without a null check, so the screen expects a session
     * user.
     */
    private UserInfo userInfo;
    private AppUpdateChecker updater;
    private AccountApi userApi;

    public static void start(Context context) {
        Intent starter = new Intent(context, SettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_setting);
        // Paired with unregister in onDestroy; without that pair, events would keep reaching a
        // destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        setToolbarTitle("\u8bbe\u7f6e");

        updater = new AppUpdateChecker(this.context);

        userApi = new AccountApi();
        mTvVersion.setText("v" + AppUtils.getAppVersionName(this));
        userInfo = SessionManager.getInstance().getUserInfo();

        // The label changes only when a unionid is present; otherwise the layout's default text
        // stays.
        if (!TextUtils.isEmpty(userInfo.getUnionid())) {
            mTvBindwx.setText("\u5df2\u7ed1\u5b9a");
        }
    }

    @OnClick({R.id.setting_ly_bindwx, R.id.setting_ly_version, R.id.setting_tv_up_pwd,R.id.setting_tv_alter_phone, R.id.setting_tv_feedback,R.id.setting_tv_up_about, R.id.setting_tv_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_ly_bindwx:
                // Tapping while already bound does nothing. When unbound, the loading indicator
                // shown here is hidden only by loadUserInfo's callbacks, which run after a
                // StringHolder event arrives.
                if (TextUtils.isEmpty(userInfo.getUnionid())) {
                    showLoading();
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "";
                    BdApplication.getInstance2().getWxApi().sendReq(req);
                }
                break;
            case R.id.setting_ly_version:
                updater.checkUpdateManually();
                break;
            case R.id.setting_tv_up_pwd:
                // Mode 0 opens the password-change flow.
                EditPwdActivity.start(this, 0);
                break;
            case R.id.setting_tv_alter_phone:
                EditPwdActivity.start(this, EditPwdActivity.TYPE_VALIDATE_PHONE);
                break;
            case R.id.setting_tv_feedback:
                trackEvent(CacheKeys.meFeedbackKey);
                FeedBackActivity.start(context);
                break;
            case R.id.setting_tv_up_about:
                CommonWebViewActivity.start(context, ApiConstants.ABOUT_URL, null);
                break;
            case R.id.setting_tv_out:
                trackEvent(CacheKeys.meLogoutKey);
                // Logout clears the activities above MainActivity and passes MAIN_JUMP_TYPE 100
                // for MainActivity to handle.
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("MAIN_JUMP_TYPE", 100);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(StringHolder username) {
        loadUserInfo(username.content);
    }

    private void loadUserInfo(String username) {
        userApi.bindWechat(username, new AbstractRequestCallback<UserInfo>() {
            @Override
            public void onData(UserInfo dataBean, String hashCode, String msg) {
                hideLoading();
                if (dataBean != null) {
                    // Stores the returned user in the session before updating the label.
                    SessionManager.getInstance().saveUserInfo(dataBean);
                    if (!TextUtils.isEmpty(dataBean.getUnionid())) {
                        mTvBindwx.setText("\u5df2\u7ed1\u5b9a");
                    }
                }
            }

            @Override
            public void onStatus(int errorCode, String result, String msg) {
                // On failure the server message is shown and the label stays unchanged.
                hideLoading();
                showToast(msg);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
