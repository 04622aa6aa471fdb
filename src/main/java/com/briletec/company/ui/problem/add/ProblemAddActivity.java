/*
 * Screen where the user types a question and submits it, with an optional row that phones the
 * service number from the cached app config. initView creates the API client, loads the config and
 * shows the phone row only when a number is set. Taps on the submit button and the phone row both
 * reach onViewClicked, which dispatches by view id. A phone tap first makes sure CALL_PHONE is
 * held and then confirms in a dialog before dialing.
 */
package com.briletec.company.ui.problem.add;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.doctor.common.widget.CountEditText;
import com.cyvoto.live.api.config.AppConfigCache;
import com.cyvoto.live.api.request.BusinessApi;
import com.briletec.company.R;
import com.briletec.company.util.PrefKeys;
import com.briletec.company.widget.Dialogs;
import com.briletec.model.AppConfigInfo;

import permissions.dispatcher.PermissionUtils;

/**
 * Description : 添加问题
 */

public class ProblemAddActivity extends BaseActivity {

    @BindView(R.id.add_problem_ed_content)
    CountEditText mEdContent;
    @BindView(R.id.add_problem_tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.add_problem_ly_phone)
    LinearLayout mLyPhone;
    @BindView(R.id.add_proble_tv_prompt)
    TextView mTvPrompt;

    private BusinessApi problemApi;
    private AppConfigInfo config;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ProblemAddActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_add_problem);
    }

    @Override
    public void initView() {
        setToolbarTitle("");
        problemApi = new BusinessApi();
        config = AppConfigCache.getInstance().getConfig();
        mEdContent.setTextLimit(100);
        // Without a config, or with an empty number, the phone row and prompt keep whatever
        // visibility the layout gives them.
        if (config != null && !TextUtils.isEmpty(config.getSERVICE_PHONE())) {
            mLyPhone.setVisibility(View.VISIBLE);
            mTvPrompt.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.add_problem_ly_phone, R.id.add_problem_tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_problem_ly_phone:
                // Without permission the tap only asks for it and stops; the result handler does
                // not resume the call, so the user taps again once it is granted.
                if (!canCallPhone(this)) {
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE},0);
                    break;
                }
                String msg;
                // config is read without a null check, so this branch relies on initView having
                // loaded a config.
                msg = config.getSERVICE_PHONE();
                Dialogs.showCancelableConfirm(context, false, "", msg, "", null, "",
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The permission is read again because the dialog button runs later. Only
                        // when it is not PERMISSION_DENIED is the event logged and an ACTION_CALL
                        // started for "tel:" followed by the configured number.
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_DENIED) {
                            trackEvent(PrefKeys.QUESTION_IPHONE_KEY);
                            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + config.getSERVICE_PHONE())));
                        }
                    }
                });
                break;
            case R.id.add_problem_tv_submit:
                String content = mEdContent.getText().toString();
                // Empty text is ignored: no event is logged and no request is sent.
                if (!TextUtils.isEmpty(content)) {
                    trackEvent(PrefKeys.QUESTION_COMMIT_KEY);
                    submitProblem(content);
                }
                break;
        }
    }

    /**
     * 是否已有拨打电话的权限
     */
    private boolean canCallPhone(Context context) {
        // Below API 16 the permission is treated as held without checking.
        return Build.VERSION.SDK_INT < 16 ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) ==
                        PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked, so any denied result in this activity shows the same
        // prompt to allow calls in settings.
        if (!PermissionUtils.verifyPermissions(grantResults)) {
            showToast("请到设置界面允许拨打电话操作");
        }
    }

    private void submitProblem(String content) {
        showLoading();
        // Both callbacks hide the loading indicator. Success closes the screen; failure shows the
        // server's message and leaves the text in place for another try.
        problemApi.addProblem(content, new AbstractRequestCallback<String>() {
            @Override
            public void onData(String data, String flag, String page) {
                hideLoading();
                showToast("");
                finish();
            }

            @Override
            public void onStatus(int requestType, String errCode, String errMsg) {
                hideLoading();
                showToast(errMsg);
            }
        });
    }
}
