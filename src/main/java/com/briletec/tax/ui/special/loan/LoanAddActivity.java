/*
 * Lets the user pick a loan type and fill in a business loan, an MPF loan or both, each in its own
 * LoanAddFragment. initView creates the two fragments, gives them their types and any items from
 * the incoming SpecialLoanInfo. initExtra then shows the frames that match the selected type. On
 * confirm, only the fragments for the selected type are validated. Their items are collected into
 * a new SpecialLoanInfo together with the type, posted on the default EventBus, and the screen
 * closes.
 */
package com.briletec.tax.ui.special.loan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.briletec.model.special.SpecialLoanInfo;
import com.briletec.model.special.SpecialLoanItemInfo;
import com.briletec.tax.R;
import com.briletec.tax.data.DialogOptions;
import com.briletec.tax.widget.layout.CustomSingleDialogView;

import java.util.ArrayList;
import java.util.List;

import com.cyvoto.live.api.common.ChildrenAddMode;

/**
 * 房贷添加
 */

public class LoanAddActivity extends BaseActivity {

    private static final String EXTRA_PARAM_INFO = "PARAM_INFO";
    /**
     * Starts as the dialog's default text and is replaced by the incoming info's type and by each
     * dialog pick. Both initExtra and onViewClicked branch on it.
     */
    private String selectedLoanType;

    @BindView(R.id.family_mannage_tv_ok)
    TextView mTvOk;
    @BindView(R.id.loan_tv_loan_type)
    CustomSingleDialogView mLyLoanType;
    @BindView(R.id.loan_add_ly_business)
    FrameLayout mLyBusiness;
    @BindView(R.id.loan_add_ly_mpf)
    FrameLayout mLyMpf;
    private LoanAddFragment businessFragment ;
    private LoanAddFragment mpfFragment ;
    private SpecialLoanInfo loanInfo;


    /**
     * Filled only in onViewClicked, right before the screen finishes.
     */
    private List<SpecialLoanItemInfo> loanItems = new ArrayList<>();

    public static void start(Context context, SpecialLoanInfo loanInfo) {
        Intent intent = new Intent(context, LoanAddActivity.class);
        intent.putExtra(EXTRA_PARAM_INFO, loanInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_loan_add);
    }

    @Override
    public void initView() {
        setToolbarTitle("贷款方式");

        LoanAddFragment.newInstance();
        loanInfo = (SpecialLoanInfo) getIntent().getSerializableExtra(EXTRA_PARAM_INFO);
        mpfFragment = LoanAddFragment.newInstance();
        businessFragment = LoanAddFragment.newInstance();
        // Types are set before the fragments are added, because each fragment reads its type in
        // initView to choose its title and the fields validateInput requires.
        mpfFragment.setLoanType(ChildrenAddMode.LOAN_TYPE_MPF);
        businessFragment.setLoanType(ChildrenAddMode.LOAN_TYPE_BUSINESS);
        getSupportFragmentManager().beginTransaction().add(R.id.loan_add_ly_mpf, mpfFragment).commit();
        getSupportFragmentManager().beginTransaction().add(R.id.loan_add_ly_business, businessFragment).commit();

        mLyLoanType.setListCotentDefault(DialogOptions.loanTypeMap());
        selectedLoanType = mLyLoanType.getTextContent();
        mLyLoanType.setOnSingleDialogLinstener(new CustomSingleDialogView.SingleDialogListener() {
            @Override
            public void onSelected(String text) {
                selectedLoanType = text;
                initExtra();
            }
        });
        // initToolbar runs before initExtra, so a type stored in the info overrides the dialog
        // default before the frames and dialog text are set.
        initToolbar();
        initExtra();


    }

    private void initToolbar() {
        // Nothing to restore without at least one saved item.
        if (loanInfo == null || loanInfo.getSpecialLoanItemDTOList() == null || loanInfo.getSpecialLoanItemDTOList().isEmpty()) {
            return;
        }
        if (!TextUtils.isEmpty(loanInfo.getSelectLoanType())) {
            selectedLoanType = loanInfo.getSelectLoanType();
        }

        // Items are routed by their own loan type. An item with any other type is ignored, and a
        // later item of the same type replaces an earlier one.
        for (SpecialLoanItemInfo dto : loanInfo.getSpecialLoanItemDTOList()) {
            if (ChildrenAddMode.LOAN_TYPE_BUSINESS.equals(dto.getLoanType())) {
                businessFragment.setLoanItem(dto);
            } else if (ChildrenAddMode.LOAN_TYPE_MPF.equals(dto.getLoanType())) {
                mpfFragment.setLoanItem(dto);
            }
        }
    }

    private void initExtra() {
        // A type that matches none of the three branches leaves frame visibility unchanged but
        // still writes the text to the dialog.
        if (ChildrenAddMode.LOAN_TYPE_BUSINESS.equals(selectedLoanType)) {
            mLyBusiness.setVisibility(View.VISIBLE);
            mLyMpf.setVisibility(View.GONE);
        } else if (ChildrenAddMode.LOAN_TYPE_MPF.equals(selectedLoanType)) {
            mLyBusiness.setVisibility(View.GONE);
            mLyMpf.setVisibility(View.VISIBLE);
        } else if (ChildrenAddMode.LOAN_TYPE_COMBINED.equals(selectedLoanType)) {
            mLyBusiness.setVisibility(View.VISIBLE);
            mLyMpf.setVisibility(View.VISIBLE);
        }
        mLyLoanType.setText(selectedLoanType);
    }


    @OnClick(R.id.family_mannage_tv_ok)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.family_mannage_tv_ok:
                if (ChildrenAddMode.LOAN_TYPE_BUSINESS.equals(selectedLoanType)) {
                    if (!businessFragment.validateInput()) {
                        return;
                    }
                    if (businessFragment.getLoanItem() != null) {
                        loanItems.add(businessFragment.getLoanItem());
                    }
                } else if (ChildrenAddMode.LOAN_TYPE_COMBINED.equals(selectedLoanType)) {
                    // Short-circuits: if the MPF form fails, the business form is not validated
                    // and only the MPF toast appears.
                    if (!mpfFragment.validateInput() || !businessFragment.validateInput()) {
                        return;
                    }
                    if (mpfFragment.getLoanItem() != null) {
                        // Combined loans list the MPF item first, then the business item.
                        loanItems.add(mpfFragment.getLoanItem());
                    }
                    if (businessFragment.getLoanItem() != null) {
                        loanItems.add(businessFragment.getLoanItem());
                    }
                } else if (ChildrenAddMode.LOAN_TYPE_MPF.equals(selectedLoanType)) {
                    if (!mpfFragment.validateInput()) {
                        return;
                    }
                    if  (mpfFragment.getLoanItem()!=null) {
                        loanItems.add(mpfFragment.getLoanItem());
                    }
                }
                // A fresh info rather than the one received, so only the items and the selected
                // type are posted.
                SpecialLoanInfo loanInfo = new SpecialLoanInfo();
                loanInfo.setSpecialLoanItemDTOList(loanItems);
                loanInfo.setSelectLoanType(selectedLoanType);
                org.greenrobot.eventbus.EventBus.getDefault().post(new SpecialLoanEvent(loanInfo, 2));
                finish();
                break;
            default:
                break;
        }
    }

}
