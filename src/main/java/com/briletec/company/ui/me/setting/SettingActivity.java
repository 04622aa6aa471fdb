/*
 * Settings screen that routes each row tap to its action: about page, password change, feedback,
 * version check, leaving to MainActivity, or Wechat binding. Wechat binding takes two steps: the
 * click sends a Wechat SDK auth request, and a WechatAuthEvent received over EventBus carries a
 * code that loadUserInfo passes to bindWechat. On success the returned user is saved in
 * SessionManager and the bind label is updated. The activity registers with EventBus in onCreate
 * and unregisters in onDestroy, so events reach it only while it exists.
 */
package com.briletec.company.ui.me.setting;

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
import com.briletec.company.BdApplication;
import com.briletec.company.R;
import com.briletec.company.ui.common.CommonWebViewActivity;
import com.briletec.company.ui.login.WechatAuthEvent;
import com.briletec.company.ui.main.MainActivity;
import com.briletec.company.ui.me.setting.feedback.FeedBackActivity;
import com.briletec.company.util.PrefKeys;
import com.briletec.company.util.VersionChecker;
import com.briletec.model.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity {
    private AccountApi userApi;
    private UserInfo userInfo;
    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_setting);
        EventBus.getDefault().register(this);
    }

    @BindView(R.id.setting_tv_version)
    TextView mTvVersion;

    @BindView(R.id.setting_tv_bindwx)
    TextView mTvBindwx;

    @Override
    public void initView() {
        setToolbarTitle("设置");
        updateManager = new VersionChecker(context);
        userApi = new AccountApi();
        mTvVersion.setText("v" + AppUtils.getAppVersionName(this));
        // userInfo is read once here. The bind click later tests this snapshot, and loadUserInfo
        // saves new data to SessionManager without replacing it.
        userInfo = SessionManager.getInstance().getUserInfo();
        // The label keeps its layout default unless a unionid is present.
        if (!TextUtils.isEmpty(userInfo.getUnionid())) {
            mTvBindwx.setText("已绑定");
        }

    }


    /**
     * Created in initView, so taps on the version row rely on initView having run.
     */
    private VersionChecker updateManager;

    @OnClick({R.id.setting_tv_alter_phone, R.id.setting_tv_up_pwd, R.id.setting_tv_feedback, R.id.setting_tv_out, R.id.setting_ly_bindwx, R.id.setting_ly_version, R.id.setting_tv_up_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.setting_tv_up_about://关于

                CommonWebViewActivity.startWithUrl(context, ApiConstants.ABOUT_URL, null);

                break;

            case R.id.setting_tv_up_pwd://修改密码

                EditPwdActivity.start(this);
                break;
            // This row opens the same password screen as setting_tv_up_pwd.
            case R.id.setting_tv_alter_phone://修改密码

                EditPwdActivity.start(this);
                break;
            case R.id.setting_tv_feedback://意见反馈
                trackEvent(PrefKeys.ME_FEEDBACK_KEY);
                FeedBackActivity.start(context);
                break;
            // Records the event, then returns to MainActivity with the same flags and
            // MAIN_JUMP_TYPE of 100 used after a password change, and finishes this screen.
            case R.id.setting_tv_out:
                trackEvent(PrefKeys.ME_OUT_KEY);
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("MAIN_JUMP_TYPE", 100);
                startActivity(intent);
                finish();
                break;
            case R.id.setting_ly_bindwx://绑定微信

                // Auth is requested only when the snapshot has no unionid; otherwise the tap does
                // nothing.
                if (TextUtils.isEmpty(userInfo.getUnionid())) {
                    // This class hides the loading indicator only in loadUserInfo's callbacks, so
                    // it stays up until a WechatAuthEvent arrives and bindWechat replies.
                    showLoading();
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "";
                    BdApplication.getApplication().getWxApi().sendReq(req);
                }
                break;

            case R.id.setting_ly_version:
                updateManager.checkUpdateManually();
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(WechatAuthEvent event) {
        loadUserInfo(event.value);
    }

    /**
     * Sends the Wechat auth code to bindWechat. On a non-null reply, it stores the returned user
     * in SessionManager.
     */
    private void loadUserInfo(String code) {
        userApi.bindWechat(code, new AbstractRequestCallback<UserInfo>() {

            @Override
            public void onData(UserInfo resultObj, String resultMessage, String resultCode) {
                hideLoading();
                if (isFinishing()) {
                    return;
                }
                // A null result ends the handler silently: nothing is saved and the label stays as
                // it was.
                if (resultObj == null) {
                    return;
                }
                SessionManager.getInstance().saveUserInfo(resultObj);
                if (!TextUtils.isEmpty(resultObj.getUnionid())) {
                    mTvBindwx.setText("已绑定");
                }
            }

            @Override
            public void onStatus(int statusCode, String resultCode,
                          String resultMessage) {
                hideLoading();
                showToast(resultMessage);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
