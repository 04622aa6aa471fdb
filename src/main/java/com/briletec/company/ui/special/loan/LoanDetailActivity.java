/*
 * Shows the housing-loan detail for one user: certificate, loan term, house document type, city
 * and address, spouse answers and a list of loan items. start passes the user id and the show-new
 * flag as extras, initView reads them and fills the field-name map, and initToolbar then requests
 * the latest loan data. showLoanInfo writes the reply into the views. When the reply carries a
 * snapshot, fields that differ from it get their new marker turned on, the address by string
 * comparison and the rest through ChangeHighlighter.
 */
package com.briletec.company.ui.special.loan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.live.api.request.SpecialApi;
import com.briletec.company.R;
import com.briletec.company.util.ChangeHighlighter;
import com.briletec.company.util.DialogOptions;
import com.briletec.company.widget.layout.SpecialDetailLayoutView;
import com.briletec.model.city.AddressCityInfo;
import com.briletec.model.special.SpecialFamilyInfo;
import com.briletec.model.special.SpecialLoanInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 住房贷款明细-可展示SpecialLoanInfo
 */

public class LoanDetailActivity extends BaseActivity {
    /**
     * Extra keys shared by start and initView; both must use the same names.
     */
    private final static String USER_ID_EXTRA = "USERID";
    private final static String IS_SHOW_NEW_EXTRA = "ISSHOWNEW";
    @BindView(R.id.loan_detail_ly_hourse_papers_type)
    SpecialDetailLayoutView mLyHoursePapersType;
    @BindView(R.id.loan_detail_ly_paper_number)
    SpecialDetailLayoutView mLyPaperNumber;
    @BindView(R.id.loan_detail_ly_loan_count)
    SpecialDetailLayoutView mLyLoanCount;
    @BindView(R.id.loan_detail_ly_city_desc)
    SpecialDetailLayoutView mLyCityDesc;
    @BindView(R.id.loan_detail_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.loan_detail_tv_spouse_name)
    SpecialDetailLayoutView mTvSpouseName;

    @BindView(R.id.loan_detail_tv_spouse_borrower)
    SpecialDetailLayoutView mTvSpouseBorrower;
    @BindView(R.id.loan_detail_tv_spouse_before)
    SpecialDetailLayoutView mTvSpouseBefore;


    @BindView(R.id.loan_detail_tv_way)
    TextView mTvWay;

    private SpecialApi presenter;

    private String userId;
    private boolean isShowNew;
    /**
     * Maps the field names given to ChangeHighlighter to the views to mark; filled in initView
     * before the request is sent, so it is complete when the reply arrives.
     */
    private Map<String,SpecialDetailLayoutView> fieldViews = new HashMap<>();

    public static void start(Context context, String userId, boolean isShowNew) {
        Intent intent = new Intent(context, LoanDetailActivity.class);
        intent.putExtra(USER_ID_EXTRA, userId);
        intent.putExtra(IS_SHOW_NEW_EXTRA, isShowNew);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_loan_detail);

    }

    @Override
    public void initView() {
        setToolbarTitle("住房贷款");
        presenter = new SpecialApi();

        userId = getIntent().getStringExtra(USER_ID_EXTRA);
        // Without the extra the flag defaults to true.
        isShowNew = getIntent().getBooleanExtra(IS_SHOW_NEW_EXTRA, true);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        fieldViews.put("certNo",mLyPaperNumber);
        fieldViews.put("loanDeadlines",mLyLoanCount);
        fieldViews.put("hoursePapersType",mLyHoursePapersType);
        fieldViews.put("spouse.name",mTvSpouseName);
        fieldViews.put("isBefore",mTvSpouseBefore);
        fieldViews.put("isBorrower",mTvSpouseBorrower);
        
        // Sends the request; the field map and layout manager must be set up before this line.
        initToolbar();


    }

    private void showLoanInfo(SpecialLoanInfo specialLoanInfo) {
        if (specialLoanInfo != null) {
            mLyPaperNumber.setRightText(specialLoanInfo.getCertNo());
            mLyLoanCount.setRightText(specialLoanInfo.getLoanDeadlines());
            // The document type and the yes/no answers below are codes turned into text through
            // DialogOptions maps.
            mLyHoursePapersType.setRightText(DialogOptions.getHouseDocumentOptions().get(specialLoanInfo.getHoursePapersType()));

            // Builds each city name followed by a space, then the house address: cities A and B
            // with address X give "A B X".
            StringBuffer buffer = new StringBuffer();
            if (specialLoanInfo.getListCity() != null) {
                for (AddressCityInfo city : specialLoanInfo.getListCity()) {
                    buffer.append(city.getName()).append(" ");
                }
            }
            buffer.append(specialLoanInfo.getHouseAddress());
            // The city view keeps its previous text when the result is empty.
            if (buffer != null && !TextUtils.isEmpty(buffer.toString())) {
                mLyCityDesc.setRightText(buffer.toString());
            }

            SpecialFamilyInfo familyInfo = specialLoanInfo.getSpouse();

            // Without spouse data the name view is left unchanged.
            if (familyInfo != null) {
                mTvSpouseName.setRightText(familyInfo.getName());
            }

            mTvSpouseBefore.setRightText(DialogOptions.getYesNoOptions().get(specialLoanInfo.getIsBefore()));
            mTvSpouseBorrower.setRightText(DialogOptions.getYesNoOptions().get(specialLoanInfo.getIsBorrower()));

            // The item label and adapter appear only when items exist; the adapter gets the
            // snapshot's items or null, and null turns off its markers.
            if (specialLoanInfo.getSpecialLoanItemDTOList() != null) {
                mTvWay.setVisibility(View.VISIBLE);
                mRecyclerview.setAdapter(new LoanAdapter(specialLoanInfo.getSpecialLoanItemDTOList()
                        ,specialLoanInfo.getSnapShootDTO() != null ? specialLoanInfo.getSnapShootDTO().getSpecialLoanItemDTOList():null));
            }
            if (specialLoanInfo.getSnapShootDTO() != null){
              // Rebuilds the snapshot's city text the same way, but its address is only added when
              // it has a city list; any difference from the current text marks the city view.
              StringBuffer buffer1 = new StringBuffer();
              if (specialLoanInfo.getSnapShootDTO().getListCity() != null){
                  for (AddressCityInfo info : specialLoanInfo.getSnapShootDTO().getListCity()){
                      buffer1.append(info.getName()).append(" ");
                  }
                  buffer1.append(specialLoanInfo.getSnapShootDTO().getHouseAddress());
              }
              if(!buffer.toString().equals(buffer1.toString())){
                  mLyCityDesc.setNewVisible(true);
              }
                // The remaining mapped fields are compared against the snapshot object as a whole.
                ChangeHighlighter.detect(specialLoanInfo, specialLoanInfo.getSnapShootDTO(), fieldViews.keySet(), new ChangeHighlighter.FieldCallback() {
                    @Override
                    public void onFieldChanged(String field) {
                        fieldViews.get(field).setNewVisible(true);
                    }
                });
            }

        }
    }


    private void initToolbar() {
        presenter.getLastLoan(userId, isShowNew, new AbstractRequestCallback<SpecialLoanInfo>() {
            @Override
            public void onData(SpecialLoanInfo data, String msg, String model) {
                // The reply can arrive after the activity starts finishing, so the views are only
                // filled while it is still alive.
                if (!isFinishing()) {
                    showLoanInfo(data);
                }
            }

            @Override
            public void onStatus(int code, String msg, String model) {
                // Errors show the model string, not msg, as a toast.
                showToast(model);
            }
        });
    }
}
