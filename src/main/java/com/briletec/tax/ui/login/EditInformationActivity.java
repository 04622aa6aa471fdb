/*
 * Lets the user confirm and finish their profile after binding a company. initView pre-fills the
 * fields from the session's UserInfo and loads the choices for gender and ID type. It locks the
 * phone number, ID card number and ID type. On OK, the name, gender and phone are checked in that
 * order. The field values are then copied into the held UserInfo and sent with
 * AccountApi.updateUserInfo. Any reply with data replaces the session's user info before the main
 * screen opens.
 */
package com.briletec.tax.ui.login;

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
import com.briletec.model.UserInfo;
import com.briletec.tax.R;
import com.briletec.tax.data.DialogOptions;
import com.briletec.tax.ui.main.MainActivity;
import com.briletec.tax.widget.layout.CustomLayoutDialogView;
import com.briletec.tax.widget.layout.CustomLayoutInputView;

/**
 * 完善资料
 */
public class EditInformationActivity extends BaseActivity {

    @BindView(R.id.edit_ly_name)
    CustomLayoutInputView mLyName;
    @BindView(R.id.edit_ly_gender)
    CustomLayoutDialogView mLyGender;
    @BindView(R.id.edit_ly_phone)
    CustomLayoutInputView mLyPhone;
    @BindView(R.id.edit_tv_idcard_type)
    CustomLayoutDialogView mLyIdCardType;
    @BindView(R.id.edit_tv_idcard)
    CustomLayoutInputView mTvIdcard;
    @BindView(R.id.edit_tv_ok)
    TextView mTvOk;

    /**
     * The network helper used for the profile update request.
     */
    private AccountApi presenter;
    /**
     * The session's user info read in initView; onViewClicked writes the edited fields into this
     * object before submitting it.
     */
    private UserInfo userInfo;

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
        presenter = new AccountApi();
        // Gender gets its selectable options here, before any existing value is set on it.
        mLyGender.setListCotent(DialogOptions.genderMap());
        userInfo = SessionManager.getInstance().getUserInfo();
        mLyIdCardType.setListCotentDefault(DialogOptions.identityTypeMap());
        // Without session user info, every field starts empty.
        if (userInfo != null) {
            mLyName.setText(userInfo.getRealname());
            mLyPhone.setText(userInfo.getPhone());
            mTvIdcard.setText(userInfo.getIdCard());
            mLyGender.setText(userInfo.getGender());
            mLyIdCardType.setText(userInfo.getCardType());
        }

        // Phone and ID card stay read-only, so their submitted values are the pre-filled ones.
        ViewUtils.setEditable(mLyPhone.getContentEditText(), false);
        ViewUtils.setEditable(mTvIdcard.getContentEditText(), false);

        // The ID type is shown but cannot be changed from this screen.
        mLyIdCardType.setIsClick(false);
    }

    @OnClick(R.id.edit_tv_ok)
    public void onViewClicked() {
        // Checks run in order and stop at the first empty field with its own toast. The ID card
        // number and ID type are not checked.
        if (TextUtils.isEmpty(mLyName.getTextContent())) {
            showToast("请输入姓名");
        } else if (TextUtils.isEmpty(mLyGender.getTextContent())) {
            showToast("请选择性别");
        } else if (TextUtils.isEmpty(mLyPhone.getTextContent())) {
            showToast("请输入手机号");
        } else {
            // All five fields are copied from the views, including the locked ones, just before
            // the request is sent.
            userInfo.setPhone(mLyPhone.getTextContent());
            userInfo.setGender(mLyGender.getTextContent());
            userInfo.setIdCard(mTvIdcard.getTextContent());
            userInfo.setRealname(mLyName.getTextContent());
            userInfo.setCardType(mLyIdCardType.getTextContent());
            submitUserInfo(userInfo);
        }
    }

    private void submitUserInfo(UserInfo userInfo) {
        // The loading indicator stays up until one of the two callbacks hides it.
        showLoading();
        presenter.updateUserInfo(userInfo, new AbstractRequestCallback<UserInfo>() {
            @Override
            public void onData(UserInfo data, String extra, String msg) {
                hideLoading();
                // A reply without data keeps the session's old user info but still goes on to the
                // main screen.
                if (data != null) {
                    SessionManager.getInstance().saveUserInfo(data);
                }
                MainActivity.start3(context);
                finish();
            }

            @Override
            public void onStatus(int status, String extra, String s1) {
                // A failed update only hides the loading indicator. The user stays on this screen
                // with no message and can tap OK again.
                hideLoading();
            }
        });
    }
}
