/*
 * Edits one vocational-qualification continuing-education record: qualification type, certificate
 * date, number, name and issuing office. start() passes an existing record, or null for a new one,
 * as a serializable extra. initView() restores it, sets up the certificate-name picker for the
 * chosen type, and fills the form. Confirm checks that every field is set and that the certificate
 * date lies in the current year and not after now. It then copies the form into the record, posts
 * it in an EducationInfoHolder with kind 2 over EventBus and closes the screen; the right toolbar
 * action posts a null record with kind 2 instead.
 */
package com.briletec.tax.ui.special.education;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.live.api.common.ChildrenAddMode;
import com.blankj.utilcode.utils.TimeUtils;
import com.briletec.model.special.SpecialEducationCareerInfo;
import com.briletec.tax.R;
import com.briletec.tax.data.ApkInstaller;
import com.briletec.tax.data.DialogOptions;
import com.briletec.tax.widget.layout.BaseCustomLayout;
import com.briletec.tax.widget.layout.CustomCountryDialogView;
import com.briletec.tax.widget.layout.CustomDateDialogView;
import com.briletec.tax.widget.layout.CustomLayoutDialogView;
import com.briletec.tax.widget.layout.CustomLayoutInputView;

public class ProfessionAddActivity extends BaseActivity {

    /**
     * Extra key shared by start() and initView(); both must read the same value.
     */
    private static String EXTRA_INFO_KEY = "INFO";

    @BindView(R.id.profession_ly_number)
    CustomLayoutInputView mLyNumber;
    @BindView(R.id.ly_profession_type)
    CustomLayoutDialogView mLyProfessionType;
    @BindView(R.id.profession_ly_time)
    CustomDateDialogView mLyTime;
    @BindView(R.id.profession_ly_diploma)
    CustomCountryDialogView mLyDiploma;
    @BindView(R.id.profession_ly_office)
    CustomLayoutInputView mLyOffice;
    @BindView(R.id.family_mannage_tv_ok)
    TextView mTvOk;

    /**
     * Replaced in initView(), with a fresh record when the intent carries none.
     */
    private SpecialEducationCareerInfo careerInfo = new SpecialEducationCareerInfo();


    public static void start(Context context, SpecialEducationCareerInfo info) {
        Intent intent = new Intent(context, ProfessionAddActivity.class);
        intent.putExtra(EXTRA_INFO_KEY, info);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_profession_add);
    }

    @Override
    public void initView() {
        setToolbarTitle("添加职业资格继续教育");
        careerInfo = (SpecialEducationCareerInfo) getIntent().getSerializableExtra(EXTRA_INFO_KEY);
        if (careerInfo == null) {
            careerInfo = new SpecialEducationCareerInfo();
        }
        // The 删除 text appears only for a record that already has a qualification type.
        if (careerInfo != null && !TextUtils.isEmpty(careerInfo.getProfessionType())) {
            getToolbar().setMainTitleRightText("删除");
        }
        mLyProfessionType.setListCotentDefault(DialogOptions.qualificationMap());
        // Type 1 is the diploma picker's default and type 2 serves PROFESSIONAL; the saved type
        // picks it here and the listener below switches it on change.
        mLyDiploma.setType(ChildrenAddMode.PROFESSIONAL.equals(careerInfo.getProfessionType()) ? 2 : 1);
        mLyProfessionType.setOnDialogLinstener(new BaseCustomLayout.OnDialogListener() {
            @Override
            public void onValueSelected(String keyCode) {
                // Changing the type clears the certificate name's shown text and its tag, so the
                // picker no longer shows a name picked under the previous type.
                if (ChildrenAddMode.PROFESSIONAL.equals(keyCode)) {
                    mLyDiploma.setType(2);
                } else {
                    mLyDiploma.setType(1);
                }
                mLyDiploma.setText("请选择");
                mLyDiploma.getTextView().setTag(null);
            }
        });
        initToolbar();
    }

    @Override
    public void onRightIconClickListener(View view) {
        super.onRightIconClickListener(view);
        org.greenrobot.eventbus.EventBus.getDefault().post(new EducationInfoHolder((SpecialEducationCareerInfo) null, 2));
        finish();
    }


    private void initToolbar() {
        // Fields are filled only when the record has a certificate number; initView() has already
        // set the picker type from the saved type.
        if (careerInfo != null && !TextUtils.isEmpty(careerInfo.getCertificateNo())) {
            mLyNumber.setText(careerInfo.getCertificateNo());
            mLyTime.setText(careerInfo.getCertificateDate());
            mLyProfessionType.setText(careerInfo.getProfessionType());
            mLyDiploma.setText(careerInfo.getCertificateName());
            mLyOffice.setText(careerInfo.getOffice());
        }
    }

    @OnClick(R.id.family_mannage_tv_ok)
    public void onViewClicked() {
        // Checks run in order and stop at the first failure; a record with every field filled but
        // dated last year stops at the year check with its toast.
        if (TextUtils.isEmpty(mLyProfessionType.getTextContent())){
            showToast("请选择职业资格教育类型");
        } else if (TextUtils.isEmpty(mLyTime.getDate())) {
            showToast("请选择发证日期");
        } else if (TextUtils.isEmpty(mLyNumber.getTextContent())) {
            showToast("请填写证书编号");
        } else if (TextUtils.isEmpty(mLyDiploma.getTextContent())) {
            showToast("请选择证书名称");
        } else if (TextUtils.isEmpty(mLyOffice.getTextContent())) {
            showToast("请填写机关名称");
        } else if (ApkInstaller.currentYear() != mLyTime.getYear()) {
            showToast("发证（批准）日期不是当前扣除年度，不能享受当前专项附加扣除");
        } else if (Long.parseLong(mLyTime.getDate()) > TimeUtils.getNowTimeMills()) {
            showToast("发证日期不能大于当前时间");
        } else {
            // Every value is copied into the record from the intent before the EventBus post.
            careerInfo.setCertificateDate(mLyTime.getDate());
            careerInfo.setOffice(mLyOffice.getTextContent());
            careerInfo.setCertificateNo(mLyNumber.getTextContent());
            careerInfo.setProfessionType(mLyProfessionType.getTextContent());
            careerInfo.setCertificateDate(mLyTime.getDate());
            careerInfo.setCertificateName(mLyDiploma.getTextContent());
            org.greenrobot.eventbus.EventBus.getDefault().post(new EducationInfoHolder(careerInfo, 2));
            finish();
        }
    }
}
