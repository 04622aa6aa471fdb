/*
 * Shows and files the housing-loan-interest deduction held in one SpecialLoanInfo: the house, its
 * loans, the spouse and borrower answer, the monthly amount and the report year. initView loads
 * the last record through SpecialApi, and showLoanInfo redraws every label from loanInfo. The
 * house, loan and spouse buttons open their own screens with the whole record. Their results
 * return as a SpecialLoanEvent on the event bus, which onLoanEvent merges before redrawing. Commit
 * checks that the house, loans and borrower answer are present before sending with submitLoan.
 */
package com.briletec.tax.ui.special.loan;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.live.api.common.ChildrenAddMode;
import com.cyvoto.live.api.request.SpecialApi;
import com.briletec.model.EnumMessageType;
import com.briletec.tax.ui.special.SpecialFilingActivity;
import com.briletec.model.special.SpecialLoanInfo;
import com.briletec.tax.R;
import com.briletec.tax.data.CacheKeys;
import com.briletec.tax.data.DialogOptions;
import com.briletec.tax.widget.layout.ReportYearView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


/**
 * 住房贷款利息: the house, the loans on it and the spouse, filed for a report year.
 */
public class LoanActivity extends SpecialFilingActivity {

    TextView mTvAddHousingLoan;
    TextView mTvAddLoan;
    TextView mTvAddSpouse;
    TextView mTvName;
    TextView mTvSpouseIdcard;
    LinearLayout mLySpouse;
    TextView mTvCash;
    TextView mTvCommit;
    TextView mTvDesuetude;
    ReportYearView mLyYear;
    LinearLayout mLyLoanContent;
    LinearLayout mLyBaseContent;
    TextView mTvLoanType;

    private final SpecialApi specialApi = new SpecialApi();
    /**
     * Replaced wholesale by the loaded record and by house or spouse results, so code must read it
     * through the field each time rather than keep a reference.
     */
    SpecialLoanInfo loanInfo = new SpecialLoanInfo();

    public static void start(Context context, String loanId, String state) {
        context.startActivity(filing(context, LoanActivity.class, loanId, state));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_loan);
        // Registered for the life of the screen so that onLoanEvent receives results from the
        // house, loan and spouse screens.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        setToolbarTitle("住房贷款利息");
        String loanId = openFiling(mTvDesuetude);
        // Draws the empty record first; a non-null server reply then replaces it and redraws.
        showLoanInfo();
        specialApi.getLastLoan(loanId, false, new AbstractRequestCallback<SpecialLoanInfo>() {
            @Override
            public void onData(SpecialLoanInfo data, String requestPath, String msg) {
                if (data != null) {
                    loanInfo = data;
                    showLoanInfo();
                }
            }

            @Override
            public void onStatus(int status, String requestPath, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    /**
     * A first home loan each spouse took before marriage is deducted half by each of them.
     */
    static int monthlyAmount(SpecialLoanInfo info) {
        // For example, a record with a spouse and isBefore "1" gives 500. With no spouse, or any
        // other isBefore value, it gives 1000.
        return info.getSpouse() != null && "1".equals(info.getIsBefore()) ? 500 : 1000;
    }

    void showLoanInfo() {
        // A house counts as entered once certNo is set, and its label then shows the address.
        mTvAddHousingLoan.setText(TextUtils.isEmpty(loanInfo.getCertNo()) ? "+ 添加房屋信息" : loanInfo.getHouseAddress());
        boolean hasLoans = loanInfo.getSpecialLoanItemDTOList() != null && !loanInfo.getSpecialLoanItemDTOList().isEmpty();
        mLyLoanContent.setVisibility(hasLoans ? View.VISIBLE : View.GONE);
        // The selected loan type is looked up in loanTypeMap to get its display text.
        mTvLoanType.setText(hasLoans ? DialogOptions.loanTypeMap().get(loanInfo.getSelectLoanType()) : "");
        mTvAddLoan.setText(hasLoans ? "修改贷款信息" : "+ 添加贷款信息");
        if (loanInfo.getSpouse() != null) {
            mLySpouse.setVisibility(View.VISIBLE);
            mTvName.setText(loanInfo.getSpouse().getName());
            mTvSpouseIdcard.setText(loanInfo.getSpouse().getCardNo());
            mTvAddSpouse.setText("修改配偶及借款信息");
        } else {
            mLySpouse.setVisibility(View.GONE);
            // Without a spouse the button still reads as an edit once isBorrower has been
            // answered, because that answer alone is what commit requires.
            mTvAddSpouse.setText(TextUtils.isEmpty(loanInfo.getIsBorrower()) ? "+ 添加配偶及借款信息" : "修改配偶及借款信息");
        }
        int amount = monthlyAmount(loanInfo);
        mTvCash.setText(String.valueOf(amount));
        // Written back so that the submitted record carries the amount shown.
        loanInfo.setAmountDeducted(String.valueOf(amount));
        if (!TextUtils.isEmpty(loanInfo.getDeductYear())) {
            mLyYear.setText(loanInfo.getDeductYear());
        }
        // The commit button is hidden for read-only records, and nothing here shows it again.
        if (loanInfo.getReadOnly() == 1) {
            mTvCommit.setVisibility(View.GONE);
        }
    }

    public void onViewClicked(View view) {
        if (refused(loanInfo.getReadOnly(), view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.loan_ly_base_content:
            case R.id.loan_tv_add_housing_loan:
                HousingLoanActivity.start(context, loanInfo);
                break;
            case R.id.loan_tv_add_loan:
                LoanAddActivity.start(context, loanInfo);
                break;
            case R.id.loan_tv_add_spouse:
                LoanSpouseActivity.start(context, loanInfo);
                break;
            case R.id.common_tv_desuetude:
                trackEvent(CacheKeys.loanSubmitNotKey);
                // Withdrawal submits the record as it stands, without the commit checks.
                loanInfo.setSpecialSubmitStatus(ChildrenAddMode.SUBMIT_STATUS_DESUETUDE);
                submit();
                break;
            case R.id.common_tv_commit:
                // The checks run in this order: house, at least one loan, borrower answer, then
                // readyToFile. The first missing item stops the commit with its own message. Only
                // after all pass are the year and commit status written.
                if (TextUtils.isEmpty(loanInfo.getCertNo())) {
                    showToast("请添加房屋信息");
                    return;
                }
                if (loanInfo.getSpecialLoanItemDTOList() == null || loanInfo.getSpecialLoanItemDTOList().isEmpty()) {
                    showToast("请添加贷款信息");
                    return;
                }
                if (TextUtils.isEmpty(loanInfo.getIsBorrower())) {
                    showToast("请添加配偶及借款信息");
                    return;
                }
                if (!readyToFile()) {
                    return;
                }
                loanInfo.setDeductYear(mLyYear.getTextContent());
                loanInfo.setSpecialSubmitStatus(ChildrenAddMode.SUBMIT_STATUS_COMMIT);
                submit();
                trackEvent(CacheKeys.loanSubmitKey);
                break;
            case R.id.special_tv_help:
                openHelp(EnumMessageType.LOAN);
                break;
        }
    }

    private void submit() {
        specialApi.submitLoan(loanInfo, filed());
    }

    /**
     * The house and spouse forms hand back the whole record; the loan form only its loans.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoanEvent(SpecialLoanEvent event) {
        // For the loan form only the loan items and the selected type are copied, so house and
        // spouse data already in loanInfo are kept. Any other type replaces loanInfo with the
        // event's record.
        if (event.type == SpecialLoanEvent.TYPE_LOAN) {
            loanInfo.setSpecialLoanItemDTOList(event.loanInfo.getSpecialLoanItemDTOList());
            loanInfo.setSelectLoanType(event.loanInfo.getSelectLoanType());
        } else {
            loanInfo = event.loanInfo;
        }
        showLoanInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
