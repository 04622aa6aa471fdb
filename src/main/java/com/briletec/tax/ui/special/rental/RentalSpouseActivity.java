/*
 * Asks whether the renter has a spouse and, if so, which family member, starting from the spouse
 * passed in the intent. Choosing "1" shows the picker row and fills it from the session user's
 * spouse when there is one. Any other choice hides the row and clears the spouse. The picker opens
 * ChildrenAddActivity in SPOUSE mode, and its ChildrenEvent reply sets the spouse. OK validates
 * the answer before posting and closing.
 */
package com.briletec.tax.ui.special.rental;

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
import com.briletec.model.special.SpecialFamilyInfo;
import com.briletec.tax.R;
import com.briletec.tax.data.DialogOptions;
import com.briletec.tax.ui.special.children.ChildrenEvent;
import com.briletec.tax.ui.special.children.add.ChildrenAddActivity;
import com.briletec.tax.ui.special.spouse.SpouseInfoEvent;
import com.briletec.tax.widget.layout.CustomSingleDialogView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 配偶信息: whether there is a spouse and which one; OK posts a SpouseInfoEvent (null without a spouse).
 */
public class RentalSpouseActivity extends BaseActivity {
    @BindView(R.id.loan_ly_loan_type)
    CustomSingleDialogView mLyLoanType;
    @BindView(R.id.loan_tv_spouse_name)
    TextView mTvSpouseName;
    @BindView(R.id.loan_ly_select_spouse)
    LinearLayout mLySelectSpouse;
    @BindView(R.id.family_mannage_tv_ok)
    TextView mTvOk;

    private static final String EXTRA_SPOUSE = "SPOUSE";
    /**
     * The chosen spouse. It is kept only while the answer is "1", because any other answer sets it
     * to null.
     */
    private SpecialFamilyInfo spouse;

    public static void start(Context context, SpecialFamilyInfo spouse) {
        Intent intent = new Intent(context, RentalSpouseActivity.class);
        intent.putExtra(EXTRA_SPOUSE, spouse);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_rental_spouse);
        // Registered for the screen's life so that onChildSelected receives the picker's result.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        setToolbarTitle("配偶信息");
        spouse = (SpecialFamilyInfo) getIntent().getSerializableExtra(EXTRA_SPOUSE);
        mLyLoanType.setListCotent(DialogOptions.ownershipMap());
        mLyLoanType.setOnSingleDialogLinstener(new CustomSingleDialogView.SingleDialogListener() {
            @Override
            public void onSelected(String selected) {
                // "1" fills in the session user's spouse, if any, and shows the picker row.
                if ("1".equals(selected)) {
                    UserInfo user = SessionManager.getInstance().getUserInfo();
                    if (user != null && user.getSpouse() != null) {
                        showSpouse(user.getSpouse());
                    }
                    mLySelectSpouse.setVisibility(View.VISIBLE);
                } else {
                    mLySelectSpouse.setVisibility(View.GONE);
                    spouse = null;
                }
            }
        });
        // A spouse passed in preselects "1" and is shown together with the picker row.
        if (spouse != null) {
            mLyLoanType.setText("1");
            showSpouse(spouse);
            mLySelectSpouse.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Updates the spouse field together with the name label. It is used for the intent's spouse,
     * the session user's spouse and the picker's reply.
     */
    private void showSpouse(SpecialFamilyInfo info) {
        spouse = info;
        mTvSpouseName.setText(info.getName());
    }

    @OnClick({R.id.family_mannage_tv_ok, R.id.loan_ly_select_spouse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loan_ly_select_spouse:
                // The current spouse, which may be null, is passed to the picker.
                ChildrenAddActivity.startWithInfo(context, spouse, ChildrenAddMode.SPOUSE);
                break;
            case R.id.family_mannage_tv_ok:
                // OK needs an answer, and with answer "1" it also needs a spouse. The answer is
                // read again for the post, so any other answer sends null.
                if (TextUtils.isEmpty(mLyLoanType.getTextContent())) {
                    showToast("请选择是否有配偶");
                    return;
                }
                if ("1".equals(mLyLoanType.getTextContent()) && spouse == null) {
                    showToast("请填写配偶信息");
                    return;
                }
                EventBus.getDefault().post(new SpouseInfoEvent("1".equals(mLyLoanType.getTextContent()) ? spouse : null));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildSelected(ChildrenEvent event) {
        // Only spouse-mode replies that carry a record are taken; other ChildrenEvents are
        // ignored.
        if (ChildrenAddMode.SPOUSE.equals(event.type) && event.info != null) {
            showSpouse(event.info);
        }
    }
}
