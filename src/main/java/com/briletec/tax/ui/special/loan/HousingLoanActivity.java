/*
 * Edits the housing-loan details of a SpecialLoanInfo passed in by start. initView reads the info
 * from the intent, loads the property-document options, and prefills the form when the info
 * already has a certificate number. On confirm, onViewClicked validates the fields in order and
 * copies them back into the same info object. It then posts that object on the default EventBus as
 * a SpecialLoanEvent and closes the screen.
 */
package com.briletec.tax.ui.special.loan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.briletec.model.city.AddressCityInfo;
import com.briletec.model.special.SpecialLoanInfo;
import com.briletec.tax.R;
import com.briletec.tax.data.DialogOptions;
import com.briletec.tax.ui.city.CityPickDialog;
import com.briletec.tax.widget.layout.CustomCityDialogView;
import com.briletec.tax.widget.layout.CustomLayoutDialogView;
import com.briletec.tax.widget.layout.CustomLayoutInputView;

import java.util.List;

public class HousingLoanActivity extends BaseActivity {
    /**
     * Intent key shared by start and initView; the info travels as a Serializable extra.
     */
    private static final String EXTRA_LOAN_INFO = "LOAN_INFO";
    private SpecialLoanInfo loanInfo;

    @BindView(R.id.family_mannage_tv_ok)
    TextView mTvOk;
    @BindView(R.id.loan_ly_city)
    CustomCityDialogView mLyCity;
    @BindView(R.id.loan_ly_city_desc)
    CustomLayoutInputView mLyCityDesc;
    @BindView(R.id.loan_ly_loan_count)
    CustomLayoutInputView mLyLoanCount;
    @BindView(R.id.loan_ly_hourse_papers_type)
    CustomLayoutDialogView mLyHoursePapersType;
    @BindView(R.id.loan_ly_paper_number)
    CustomLayoutInputView mLyPaperNumber;


    /**
     * Callers pass in the info to edit, and initView reads it back from the intent.
     */
    public static void start(Context context, SpecialLoanInfo loanInfo) {
        Intent intent = new Intent(context, HousingLoanActivity.class);
        intent.putExtra(EXTRA_LOAN_INFO, loanInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_housing_loan);
    }

    @Override
    public void initView() {
        setToolbarTitle("房贷信息");

        loanInfo = (SpecialLoanInfo) getIntent().getSerializableExtra(EXTRA_LOAN_INFO);
        mLyHoursePapersType.setListCotentDefault(DialogOptions.propertyDocumentMap());
        // Picked cities are written straight into loanInfo, so they reach the posted event without
        // a separate copy step at confirm.
        mLyCity.setOnCityPickerViewCallback(new CityPickDialog.CityPickListener() {
            @Override
            public void onCitiesPicked(List<AddressCityInfo> listCity) {
                loanInfo.setListCity(listCity);
            }
        });
        initToolbar();
    }

    private void initToolbar() {

        // An info without a certificate number is treated as new, and the form stays empty.
        if (loanInfo == null || TextUtils.isEmpty(loanInfo.getCertNo())) {
            return;
        }
        mLyCityDesc.setText(loanInfo.getHouseAddress());
        mLyPaperNumber.setText(loanInfo.getCertNo());
        mLyLoanCount.setText(loanInfo.getLoanDeadlines());
        mLyHoursePapersType.setText(loanInfo.getHoursePapersType());
        mLyCity.setCityList(loanInfo.getListCity());
    }


    @OnClick(R.id.family_mannage_tv_ok)
    public void onViewClicked() {
        // Checks run in a fixed order and stop at the first empty field with one toast.
        if (TextUtils.isEmpty(mLyHoursePapersType.getTextContent())) {
            showToast("请选择产权证明");
            return;
        }
        if (TextUtils.isEmpty(mLyPaperNumber.getTextContent())) {
            showToast("请输入证书编号");
            return;
        }
        if (TextUtils.isEmpty(mLyLoanCount.getTextContent())) {
            showToast("请输入贷款月数");
            return;
        }
        if (TextUtils.isEmpty(mLyCityDesc.getTextContent())) {
            showToast("请输入详细地址");
            return;
        }
        // The count must be a whole number for parseInt. The accepted range is 1 to 360, so 0 and
        // 361 are rejected while 360 passes.
        if (Integer.parseInt(mLyLoanCount.getTextContent()) <= 0 || Integer.parseInt(mLyLoanCount.getTextContent()) > 360) {
            showToast("贷款月数不能小于0或大于360");
            return;
        }
        loanInfo.setCertNo(mLyPaperNumber.getTextContent());
        loanInfo.setHoursePapersType(mLyHoursePapersType.getTextContent());
        loanInfo.setLoanDeadlines(mLyLoanCount.getTextContent());
        loanInfo.setHouseAddress(mLyCityDesc.getTextContent());
        // Tagged 1 here; LoanAddActivity posts the same event type with 2.
        org.greenrobot.eventbus.EventBus.getDefault().post(new SpecialLoanEvent(loanInfo, 1));
        finish();
    }

}
