/*
 * Form for one loan item, used twice by LoanAddActivity with a business or MPF type set through
 * setLoanType. When its view is set up, it fills the fields from any item given by setLoanItem and
 * sets its title by type. validateInput checks the fields and, only on success, writes them into
 * that item, which getLoanItem then returns.
 */
package com.briletec.tax.ui.special.loan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvoto.doctor.common.base.BaseFragment;
import com.briletec.model.special.SpecialLoanItemInfo;
import com.briletec.tax.R;
import com.briletec.tax.widget.layout.CustomDateDialogView;
import com.briletec.tax.widget.layout.CustomLayoutInputView;

import com.cyvoto.live.api.common.ChildrenAddMode;

public class LoanAddFragment extends BaseFragment {

    private static final String ARG_TYPE = "TYPE";


    @BindView(R.id.loan_ly_bank)
    CustomLayoutInputView mLyBank;
    @BindView(R.id.loan_ly_loan_month)
    CustomLayoutInputView mLyLoanMonth;
    @BindView(R.id.loan_ly_time)
    CustomDateDialogView mLyTime;
    @BindView(R.id.loan_ly_contract)
    CustomLayoutInputView mLyContract;
    @BindView(R.id.loan_tv_title)
    TextView mTvTitle;
    /**
     * Starts as an empty item, so getLoanItem returns non-null unless setLoanItem was given null.
     */
    private SpecialLoanItemInfo loanItem = new SpecialLoanItemInfo();
    private String loanType;

    /**
     * Arguments stay empty; the loan type comes from setLoanType, not the bundle.
     */
    public static LoanAddFragment newInstance() {
        LoanAddFragment fragment = new LoanAddFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_loan_add, container, false);
    }

    @Override
    public void initView() {
        fillForm();
        if (ChildrenAddMode.LOAN_TYPE_BUSINESS.equals(loanType)) {
            mTvTitle.setText("商业贷款");
        } else if (ChildrenAddMode.LOAN_TYPE_MPF.equals(loanType)) {
            mTvTitle.setText("公积金贷款");
            // Only the MPF form marks the bank as optional, which matches validateInput requiring
            // the bank just for business loans.
            mLyBank.getContentEditText().setHint("请填写贷款银行名称(选填)");
        }

    }

    public void setLoanType(String loanType) {
        this.loanType = loanType;
    }

    public void setLoanItem(SpecialLoanItemInfo loanItem) {
        this.loanItem = loanItem;
    }

    public void fillForm() {
        // An item without a contract number counts as new, so the default empty item leaves the
        // form blank.
        if (loanItem == null || TextUtils.isEmpty(loanItem.getLoanContractNo())) {
            return;
        }
        mLyTime.setText(loanItem.getFirstRepaymentDate());
        mLyLoanMonth.setText(loanItem.getLoanDeadline());
        mLyContract.setText(loanItem.getLoanContractNo());
        mLyBank.setText(loanItem.getLoanBank());
    }

    public boolean validateInput() {
        // The first failing check shows its toast and falls through to return false. Fields are
        // written to loanItem only once all checks pass.
        if (ChildrenAddMode.LOAN_TYPE_BUSINESS.equals(loanType) && TextUtils.isEmpty(mLyBank.getTextContent())) {
            showToast("请输入贷款银行");
        } else if (TextUtils.isEmpty(mLyContract.getTextContent())) {
            showToast("请填写贷款合同编号");
        } else if (TextUtils.isEmpty(mLyTime.getDate())) {
            showToast("请选择还款日期");
        } else if (TextUtils.isEmpty(mLyLoanMonth.getTextContent())) {
            showToast("请输入贷款期限");
        } else {
            int month = Integer.parseInt(mLyLoanMonth.getTextContent());
            // The range is 1 to 360 months, so 0 and 361 both fail.
            if (month <= 0 || month > 360) {

                showToast("贷款期限不能小于0或大于360");
            } else {
                loanItem.setLoanBank(mLyBank.getTextContent());
                loanItem.setFirstRepaymentDate(mLyTime.getDate());
                loanItem.setLoanContractNo(mLyContract.getTextContent());
                // Stores the parsed number back as text, so an entry of 012 is saved as 12.
                loanItem.setLoanDeadline(month + "");
                loanItem.setLoanType(loanType);
                return true;
            }
        }

        return false;
    }

    public SpecialLoanItemInfo getLoanItem() {
        return loanItem;
    }
}
