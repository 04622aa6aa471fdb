/*
 * Lets a logged-in user pick the company to bind their account to. CompanyPresenter loads the
 * companies and reports them through showCompanies, which fills the shared companies list that the
 * adapter displays. Tapping a row records selectedCompany. The OK button then either leaves for
 * the main screen when the list is empty, or asks the presenter to bind the selected company. A
 * successful bind arrives at onBindSuccess, which moves on to the profile confirmation screen.
 */
package com.briletec.tax.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseMvpActivity;
import com.cyvoto.doctor.common.base.BasePresenter;
import com.cyvoto.doctor.common.listener.ItemClickListener;
import com.cyvoto.live.api.request.AccountApi;
import com.cyvoto.live.api.request.BusinessApi;
import com.briletec.model.CompanyInfo;
import com.briletec.tax.R;
import com.briletec.tax.ui.login.adpter.CompanyAdapter;
import com.briletec.tax.ui.main.MainActivity;
import com.briletec.tax.ui.me.company.CompanyListView;
import com.briletec.tax.ui.me.company.CompanyPresenter;

import java.util.ArrayList;
import java.util.List;

public class CompanyListActivity extends BaseMvpActivity implements CompanyListView {

    private AccountApi presenter2;
    @BindView(R.id.company_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.company_tv_identify)
    TextView mTvIdentify;
    @BindView(R.id.companylist_tv_prompt)
    TextView mTvPrompt;
    @BindView(R.id.companylist_tv_ok)
    TextView mTvOk;

    private List<CompanyInfo> companies = new ArrayList<>();
    private CompanyAdapter adapter;
    private CompanyInfo selectedCompany;
    private BusinessApi helper;


    public static void start(Context context) {
        context.startActivity(new Intent(context, CompanyListActivity.class));
    }

    /**
     * Only sets the content layout here; views, APIs and the first load are set up in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_companylist);
    }

    /**
     * Builds the CompanyPresenter that createPresenter hands to the base class; later code casts
     * presenter back to CompanyPresenter.
     */
    public CompanyPresenter initExtra() {
        return new CompanyPresenter();
    }

    @Override
    public BasePresenter createPresenter() {
        // The base class stores this as presenter, which initView and onViewClicked later cast
        // back to CompanyPresenter.
        return initExtra();
    }

    @Override
    public void initView() {
        // Hides the toolbar's left text, so the header offers no back action on this screen.
        getToolbar().getLeftText().setVisibility(View.GONE);
        presenter2 = new AccountApi();
        helper = new BusinessApi();
        setToolbarTitle("选择绑定企业");
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds this same companies list instance, so showCompanies must change it in
        // place rather than replace it.
        adapter = new CompanyAdapter(companies);
        mRecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickListener<CompanyInfo>() {
            @Override
            public void onItemChildClick(View childView, CompanyInfo data, int i) {
                // Only the last tapped company is kept; the adapter is then refreshed.
                selectedCompany = data;
                adapter.notifyDataSetChanged();
            }
        });
        ((CompanyPresenter) presenter).loadCompanies();
    }

    @OnClick({R.id.companylist_tv_ok, R.id.company_tv_identify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.companylist_tv_ok:
                // An empty list means no company was found; OK, relabelled by showCompanies, sends
                // the user to the main screen and closes this one.
                if (companies == null || companies.isEmpty()) {
                    MainActivity.start3(context);
                    finish();
                } else if (selectedCompany == null) {
                    showToast("请选择你要绑定的企业");
                } else {
                    ((CompanyPresenter) presenter).bindCompany(selectedCompany.getId());
                }
                break;
        }
    }


    @Override
    public void showCompanies(List<CompanyInfo> data) {
        // An empty result leaves companies empty and changes the prompt and button text instead of
        // refreshing the list.
        if (data.isEmpty()) {
            mTvPrompt.setText("无法根据你的手机号找到你所属的企业\n请联系企业相关负责人处理");
            mTvOk.setText("返回");
        } else {
            // The list is cleared before adding, so a repeated load replaces the rows rather than
            // appending duplicates.
            companies.clear();
            companies.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBindSuccess() {
        // Finishing after the next screen starts keeps Back from returning to the company picker.
        EditInformationActivity.start(context);
        finish();
    }

}
