/*
 * Screen where the user chooses whether there is a spouse and answers two yes/no questions for a
 * housing loan, attaching spouse details when needed. It receives a SpecialLoanInfo through the
 * intent extra set by start and restores the selectors from it in initView. loanInfo is kept in
 * step as the spouse selection changes or a spouse arrives by EventBus from ChildrenAddActivity.
 * On confirm it validates, posts a SpecialLoanEvent of TYPE_HOUSE and finishes. EventBus
 * registration in onCreate is paired with unregistration in onDestroy.
 */
package com.briletec.tax.ui.special.loan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.live.api.common.ChildrenAddMode;
import com.cyvoto.live.api.manager.SessionManager;
import com.briletec.model.UserInfo;
import com.briletec.model.special.SpecialLoanInfo;
import com.briletec.tax.R;
import com.briletec.tax.data.DialogOptions;
import com.briletec.tax.ui.special.children.ChildrenEvent;
import com.briletec.tax.ui.special.children.add.ChildrenAddActivity;
import com.briletec.tax.widget.layout.CustomLayoutDialogView;
import com.briletec.tax.widget.layout.CustomSingleDialogView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房贷利息与配偶
 */

public class LoanSpouseActivity extends BaseActivity {
    @BindView(R.id.loan_ly_loan_type)
    CustomSingleDialogView mLyLoanType;
    @BindView(R.id.loan_ly_select_spouse)
    LinearLayout mLySelectSpouse;
    @BindView(R.id.loan_ly_borrower)
    CustomLayoutDialogView mLyBorrower;
    @BindView(R.id.loan_ly_before)
    CustomLayoutDialogView mLyBefore;
    @BindView(R.id.family_mannage_tv_ok)
    TextView mTvOk;
    @BindView(R.id.loan_tv_spouse_name)
    TextView mTvSpouseName;
    /**
     * 贷款信息
     */
    private SpecialLoanInfo loanInfo;

    private static final String EXTRA_LOAN_INFO = "LOAN_INFO";

    /**
     * The extra is read back with getSerializableExtra, so loanInfo travels as a Serializable.
     */
    public static void start(Context context, SpecialLoanInfo loanInfo) {
        Intent intent = new Intent(context, LoanSpouseActivity.class);
        intent.putExtra(EXTRA_LOAN_INFO, loanInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_loan_spouse);
        // Registering here lets onChildSelected receive the spouse picked in ChildrenAddActivity
        // while that screen is on top.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        setToolbarTitle("贷款信息");
        loanInfo = (SpecialLoanInfo) getIntent().getSerializableExtra(EXTRA_LOAN_INFO);
        mLyBefore.setListCotent(DialogOptions.yesNoMap());
        mLyBorrower.setListCotent(DialogOptions.yesNoMap());
        mLyLoanType.setListCotent(DialogOptions.ownershipMap());
        // Choosing "1" copies the session user's spouse, if one exists, into loanInfo and shows
        // the spouse row. Any other value hides the row and clears both spouse and spouseId, so an
        // earlier spouse is not submitted.
        mLyLoanType.setOnSingleDialogLinstener(new CustomSingleDialogView.SingleDialogListener() {
            @Override
            public void onSelected(String selected) {
                if ("1".equals(selected)) {
                    UserInfo user = SessionManager.getInstance().getUserInfo();
                    if (user != null && user.getSpouse() != null) {
                        loanInfo.setSpouse(user.getSpouse());
                        loanInfo.setSpouseId(user.getSpouse().getId());
                        mTvSpouseName.setText(user.getSpouse().getName());
                    }
                    mLySelectSpouse.setVisibility(View.VISIBLE);
                } else {
                    mLySelectSpouse.setVisibility(View.GONE);
                    loanInfo.setSpouse(null);
                    loanInfo.setSpouseId(null);
                }
            }
        });
        initToolbar();
        mLyLoanType.setListCotent(DialogOptions.ownershipMap());
    }


    /**
     * Restores form state from loanInfo. For example, if loanInfo has a spouse and the session
     * user has spouse S, loanInfo's spouse becomes S, the name shown is S's, the selector reads
     * "1" and the row is visible. Without a spouse in loanInfo the selector reads "0". Returns at
     * once when no loan info was passed.
     */
    private void initToolbar() {
        if (loanInfo == null) return;
        if (loanInfo.getSpouse() != null) {
            UserInfo user = SessionManager.getInstance().getUserInfo();
            if (user != null && user.getSpouse() != null) {
                loanInfo.setSpouse(user.getSpouse());
                loanInfo.setSpouseId(user.getSpouse().getId());
                mTvSpouseName.setText(user.getSpouse().getName());
                mTvSpouseName.setText(loanInfo.getSpouse().getName());
            } else {
                // With no spouse in the session, the spouse object is cleared, but the selector
                // still reads "1" and the row stays visible.
                loanInfo.setSpouse(null);
            }
            mLyLoanType.setText("1");
            mLySelectSpouse.setVisibility(View.VISIBLE);
        } else {
            mLyLoanType.setText("0");
        }
        // isBefore is restored only together with isBorrower, so an empty isBorrower leaves both
        // selectors unset.
        if (!TextUtils.isEmpty(loanInfo.getIsBorrower())) {
            mLyBorrower.setText(loanInfo.getIsBorrower());
            mLyBefore.setText(loanInfo.getIsBefore());
        }
    }

    @OnClick({R.id.family_mannage_tv_ok, R.id.loan_ly_select_spouse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loan_ly_select_spouse:
                // Opens ChildrenAddActivity in SPOUSE mode with the current spouse, which may be
                // null. The chosen spouse comes back through onChildSelected.
                ChildrenAddActivity.startWithInfo(context,loanInfo.getSpouse(),ChildrenAddMode.SPOUSE);
                break;
            case R.id.family_mannage_tv_ok:
                // Checks run in order and stop at the first failure, each with its own toast. A
                // spouse ID is demanded only when the selector reads "1".
                if (TextUtils.isEmpty(mLyLoanType.getTextContent())) {
                    showToast("请选择是否有配偶");
                    return;
                }
                if (TextUtils.isEmpty(mLyBorrower.getTextContent())) {
                    showToast("请选择是否本人借款人");
                    return;
                }
                if (TextUtils.isEmpty(mLyBefore.getTextContent())) {
                    showToast("请选择扣除信息");
                    return;
                }
                if ("1".equals(mLyLoanType.getTextContent()) && loanInfo.getSpouseId() == null) {
                    showToast("请填写配偶信息");
                    return;
                }
                // The borrower and before answers are written into loanInfo only after every check
                // passes.
                loanInfo.setIsBefore(mLyBefore.getTextContent());
                loanInfo.setIsBorrower(mLyBorrower.getTextContent());
                // TYPE_HOUSE lets subscribers tell this result apart from a TYPE_LOAN event.
                EventBus.getDefault().post(new SpecialLoanEvent(loanInfo, SpecialLoanEvent.TYPE_HOUSE));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread so the name TextView can be updated directly. Events of any
     * mode other than SPOUSE are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildSelected(ChildrenEvent event) {
        if (ChildrenAddMode.SPOUSE.equals(event.type)) {
            loanInfo.setSpouse(event.info);
            loanInfo.setSpouseId(event.info.getId());
            mTvSpouseName.setText(event.info.getName());
        }
    }

}
