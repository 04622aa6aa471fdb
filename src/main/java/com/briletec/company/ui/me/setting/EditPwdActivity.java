/*
 * Lets a signed-in user change their password: initView prepares the account API, the commit click
 * validates three fields, and changePassword sends the old and confirmed new password to the
 * server. A successful reply restarts MainActivity on top of a cleared task with a MAIN_JUMP_TYPE
 * extra of 100 and closes this screen. A failed reply shows the server's message in a toast. Views
 * are injected through the ButterKnife binder for this class before initView reads or writes them.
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
import com.cyvoto.doctor.common.widget.CustomEditText;
import com.cyvoto.live.api.manager.SessionManager;
import com.cyvoto.live.api.request.AccountApi;
import com.briletec.company.R;
import com.briletec.company.ui.main.MainActivity;
import com.briletec.model.UserInfo;

public class EditPwdActivity extends BaseActivity {

    private UserInfo userInfo;
    private AccountApi pwdApi;
    private int type;
    public static final int MODE_CHANGE = 1;
    public static final int MODE_RESET = 2;

    private static final String EXTRA_TYPE = "TYPE";
    private static final String EXTRA_CODE = "CODE";

    /**
     * Opens the screen without extras, so initView reads type as its default of 0.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EditPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_edit_pwd);
    }

    @BindView(R.id.edit_pwd_ed_pwd)
    CustomEditText mEdPwd;
    @BindView(R.id.edit_pwd_tv_commit)
    TextView mTvCommit;
    @BindView(R.id.edit_pwd_ed_old_pwd)
    CustomEditText mEdOldPwd;
    @BindView(R.id.edit_pwd_new_pwd)
    CustomEditText mEdNewPwd;

    @Override
    public void initView() {
        setToolbarTitle("修改密码");
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        pwdApi = new AccountApi();
        userInfo = SessionManager.getInstance().getUserInfo();

    }


    @OnClick({R.id.edit_pwd_tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_pwd_tv_commit:

                String oldPwd = mEdOldPwd.getText().toString();
                String pwd = mEdPwd.getText().toString();
                String newPwd = mEdNewPwd.getText().toString();

                // The checks run in order and stop at the first failure, so each click shows at
                // most one toast.
                if (TextUtils.isEmpty(oldPwd)) {
                    showToast("请输入原始密码");
                    break;
                }
                // Lengths 6 to 17 pass. A 5-character entry fails the lower bound, and an
                // 18-character entry fails the upper one because the test is >= 18.
                if (TextUtils.isEmpty(newPwd) || newPwd.length() < 6 || newPwd.length() >= 18) {
                    showToast("新密码不能为空或小于6位大于18位");
                    break;
                }
                if (TextUtils.isEmpty(pwd) || pwd.length() < 6 || pwd.length() >= 18) {
                    showToast("再次确认密码不能为空或小于6位大于18位");
                    break;
                }


                // Only matching entries are sent, and the confirmation field's value pwd is what
                // goes to changePassword as the new password.
                if (!pwd.equals(newPwd)) {
                    showToast("两次密码不一致");
                    break;
                }

                changePassword(oldPwd, pwd);
                break;
        }
    }


    /**
     * 修改密码
     */
    private void changePassword(String oldPwd, String newPwd) {
        showLoading();
        pwdApi.changePassword(oldPwd, newPwd, new AbstractRequestCallback() {
            @Override
            public void onData(Object resultObj, String resultMessage, String resultCode) {
                // hideLoading runs before the isFinishing check, so the indicator is cleared even
                // when the activity is already closing and the navigation is skipped.
                hideLoading();
                if (isFinishing()) {
                    return;
                }

                Intent intent = new Intent(EditPwdActivity.this, MainActivity.class);
                // NEW_TASK with CLEAR_TOP brings an existing MainActivity forward and removes the
                // activities stacked above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("MAIN_JUMP_TYPE", 100);
                startActivity(intent);
                finish();
            }

            @Override
            public void onStatus(int statusCode, String resultCode, String resultMessage) {
                hideLoading();
                showToast(resultMessage);
            }
        });
    }

}
