/*
 * Shows the current session user's profile for confirmation and saves any edits. initView prefills
 * the fields from SessionManager and locks phone, ID number and ID type. onViewClicked checks
 * name, gender and phone, then copies every field back into the same UserInfo. submitInfo sends it
 * with AccountApi. On success the returned user replaces the stored session and the app moves to
 * the main screen.
 */
package com.briletec.company.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.layout.ViewUtils;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.live.api.manager.SessionManager;
import com.cyvoto.live.api.request.AccountApi;
import com.briletec.company.R;
import com.briletec.company.ui.main.MainActivity;
import com.briletec.company.util.DialogOptions;
import com.briletec.company.widget.layout.CustomLayoutDialogView;
import com.briletec.company.widget.layout.CustomLayoutInputView;
import com.briletec.model.UserInfo;

public class EditInformationActivity extends BaseActivity {
    @BindView(R.id.edit_tv_ok)
    TextView mTvOk;
    @BindView(R.id.edit_ly_name)
    CustomLayoutInputView mLyName;
    @BindView(R.id.edit_ly_gender)
    CustomLayoutDialogView mLyGender;
    @BindView(R.id.edit_ly_phone)
    CustomLayoutInputView mLyPhone;
    @BindView(R.id.edit_tv_idcard)
    CustomLayoutInputView mTvIdcard;
    @BindView(R.id.edit_tv_idcard_type)
    CustomLayoutDialogView mLyIdCardType;

    private UserInfo userInfo;

    private AccountApi accountApi;

    public static void start(Context context) {
        context.startActivity(new Intent(context, EditInformationActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_my_information);
    }


    @Override
    public void initView() {
        setToolbarTitle("资料确认");
        this.accountApi = new AccountApi();
        // 性别选择
        mLyGender.setListCotent(DialogOptions.getGenderOptions());
        // 获取当前用户的信息
        userInfo = SessionManager.getInstance().getUserInfo();
        mLyIdCardType.setListCotentDefault(DialogOptions.getIdTypeOptions());
        // With no session user the fields stay blank; only the selector options set above are
        // loaded.
        if (userInfo != null) {
            mLyName.setText(userInfo.getRealname());
            mLyPhone.setText(userInfo.getPhone());
            mTvIdcard.setText(userInfo.getIdCard());
            mLyGender.setText(userInfo.getGender());
            mLyIdCardType.setText(userInfo.getCardType());
        }
        // Phone and ID number are shown but cannot be edited, and the ID type selector ignores
        // taps, so only name and gender are open to change.
        ViewUtils.setEditable(mLyPhone.getContentEditText(), false);
        ViewUtils.setEditable(mTvIdcard.getContentEditText(), false);
        mLyIdCardType.setIsClick(false);
    }


    @OnClick(R.id.edit_tv_ok)
    public void onViewClicked() {
        // Checks run in the order name, gender, phone and stop at the first empty one, showing a
        // single prompt; ID number and ID type are not checked.
        if (TextUtils.isEmpty(mLyName.getTextContent())) {
            showToast("请输入姓名");
        } else if (TextUtils.isEmpty(mLyGender.getTextContent())) {
            showToast("请选择性别");
        } else if (TextUtils.isEmpty(mLyPhone.getTextContent())) {
            showToast("请输入手机号");
        } else {
            // Writes into the UserInfo held from initView, so every field, including the locked
            // ones, is sent back exactly as displayed.
            userInfo.setPhone(mLyPhone.getTextContent());
            userInfo.setGender(mLyGender.getTextContent());
            userInfo.setIdCard(mTvIdcard.getTextContent());
            userInfo.setRealname(mLyName.getTextContent());
            userInfo.setCardType(mLyIdCardType.getTextContent());
            submitInfo(userInfo);
        }
    }

    private void submitInfo(UserInfo userInfo) {
        showLoading();
        accountApi.updateUserInfo(userInfo, new AbstractRequestCallback<UserInfo>() {
            @Override
            public void onData(UserInfo data, String msg, String extra) {
                // Ignores the result if the screen is already closing.
                if (!isFinishing()) {
                    hideLoading();
                    // A null body still counts as success: the stored user is kept and navigation
                    // to the main screen continues.
                    if (data != null) {
                        SessionManager.getInstance().saveUserInfo(data);
                    }
                    MainActivity.start2(context);
                    finish();
                }
            }

            @Override
            public void onStatus(int code, String msg, String extra) {
                // On failure only the loading indicator is removed; the user stays on this screen
                // with their edits intact.
                hideLoading();
            }
        });
    }
}
