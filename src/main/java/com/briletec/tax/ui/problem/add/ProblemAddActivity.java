/*
 * Screen for creating a new consultation: the user types a question and submits it through
 * BusinessApi, and when the cached app config carries a service phone number a call entry is shown
 * too. Both click paths rely on initView having set problemApi and appConfig first. Taps on the
 * two entries arrive in onViewClicked; the phone path requires CALL_PHONE and only dials after the
 * user confirms a dialog.
 */
package com.briletec.tax.ui.problem.add;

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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.live.api.config.AppConfigCache;
import com.cyvoto.live.api.request.BusinessApi;
import com.briletec.model.AppConfigInfo;
import com.briletec.tax.R;
import com.briletec.tax.data.CacheKeys;
import com.briletec.tax.widget.DialogHelper;

import permissions.dispatcher.PermissionUtils;

/***********************************************************
 * 功    能: 新建咨询
 ***********************************************************/

public class ProblemAddActivity extends BaseActivity {
    @BindView(R.id.add_problem_ed_content)
    EditText mEdContent;
    @BindView(R.id.add_problem_tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.add_problem_ly_phone)
    LinearLayout mLyPhone;
    @BindView(R.id.add_proble_tv_prompt)
    TextView mTvPrompt;


    private BusinessApi problemApi;
    /**
     * Read once in initView; when it is null or has no service phone, this class never makes the
     * phone entry or prompt visible.
     */
    private AppConfigInfo appConfig;

    public static void start(Context context) {
        Intent intent = new Intent(context, ProblemAddActivity.class);
        context.startActivity(intent);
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
        appConfig = AppConfigCache.getInstance().getConfig();
        //显示拨打电话的入口
        if (appConfig != null && !TextUtils.isEmpty(appConfig.getSERVICE_PHONE())) {
            mLyPhone.setVisibility(View.VISIBLE);
            mTvPrompt.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.add_problem_tv_submit, R.id.add_problem_ly_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_problem_tv_submit:
                String content = mEdContent.getText().toString();
                // Blank input is ignored without feedback, and the tracking event fires only for
                // content that is actually sent. A whitespace-only entry such as "  " is not empty
                // and is still submitted.
                if (!TextUtils.isEmpty(content)) {
                    trackEvent(CacheKeys.questionCommitKey);
                    submitProblem(content);
                }
                break;
            case R.id.add_problem_ly_phone:
                // Without the permission, a tap only requests it with request code 0; after
                // granting, the user must tap again to see the dial dialog.
                if (!hasCallPermission(this)) {
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 0);
                } else {
                    DialogHelper.showCancelableConfirm(context, false, "", appConfig.getSERVICE_PHONE(), "", null,
                            "", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Checked again inside the dialog callback because the
                                    // permission may change while the dialog is open; any state
                                    // other than denied lets the call start.
                                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_DENIED) {
                                        trackEvent(CacheKeys.questionIphoneKey);
                                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + appConfig.getSERVICE_PHONE())));
                                    }
                                }
                            });
                }
                break;
        }
    }

    private boolean hasCallPermission(Context context) {
        // Below API 16 the CALL_PHONE check is skipped and treated as granted.
        if (Build.VERSION.SDK_INT < 16) return true;
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // verifyPermissions passes only when every result is granted. The request code is not
        // checked, so any refusal shows a hint to allow calling in settings, while a grant does
        // nothing further.
        if (!PermissionUtils.verifyPermissions(grantResults)) {
            showToast("请到设置界面允许拨打电话操作");
        }
    }

    private void submitProblem(String content) {
        // Both callbacks hide the loading indicator. On success the activity finishes; on failure
        // it stays open showing the server message, so the text can be submitted again.
        showLoading();
        problemApi.addProblem(content, new AbstractRequestCallback<String>() {

            @Override
            public void onData(String result, String msg
                    , String totalsize) {
                hideLoading();
                showToast("");
                finish();
            }

            @Override
            public void onStatus(int errorCode, String errData, String msg) {
                hideLoading();
                showToast(msg);
            }
        });
    }

}
