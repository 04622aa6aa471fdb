/*
 * Lets a signed-in user pick which company to bind to. The MeCompanyPresenter built in
 * createPresenter loads companies in initView and reports back through showCompanies, which fills
 * the companyList that the adapter displays. Tapping a row stores it as selectedCompany. Pressing
 * OK binds the selected company's id through the presenter, and the finishPage callback then opens
 * EditInformationActivity. When the list is empty, OK skips binding and goes straight to the main
 * screen.
 */
package com.briletec.company.ui.login;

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
import com.briletec.company.R;
import com.briletec.company.ui.login.adpter.CompanyAdapter;
import com.briletec.company.ui.main.MainActivity;
import com.briletec.company.ui.me.company.MeCompanyPresenter;
import com.briletec.company.ui.me.company.MeCompanyView;
import com.briletec.model.CompanyInfo;

import java.util.ArrayList;
import java.util.List;

public class CompanyListActivity extends BaseMvpActivity implements MeCompanyView {
    @BindView(R.id.company_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.company_tv_identify)
    TextView mTvIdentify;
    @BindView(R.id.companylist_tv_prompt)
    TextView mTvPrompt;
    @BindView(R.id.companylist_tv_ok)
    TextView mTvOk;
    private CompanyAdapter companyAdapter;
    private List<CompanyInfo> companyList = new ArrayList<>();
    private AccountApi companyApi;
    private CompanyInfo selectedCompany;
    private BusinessApi companyApiService;

    @Override
    public BasePresenter createPresenter() {
        // Returns the presenter that initView and onViewClicked later cast to MeCompanyPresenter,
        // so the type created here and those casts must change together.
        return initExtra();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CompanyListActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_companylist);
    }

    public MeCompanyPresenter initExtra() {
        return new MeCompanyPresenter();
    }

    @Override
    public void initView() {
        // Hides the toolbar's left text so the header offers no back entry on this screen.
        getToolbar().getLeftText().setVisibility(View.GONE);
        companyApi = new AccountApi();
        companyApiService = new BusinessApi();
        setToolbarTitle("选择绑定企业");
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        companyAdapter = new CompanyAdapter(companyList);
        mRecyclerview.setAdapter(companyAdapter);
        companyAdapter.setOnItemClickListener(new ItemClickListener<CompanyInfo>() {

            @Override
            public void onItemChildClick(View view, CompanyInfo companyInfo, int pos) {
                // Only records the choice; notifyDataSetChanged rebinds every row so the list can
                // redraw against the new selection.
                selectedCompany = companyInfo;
                companyAdapter.notifyDataSetChanged();
            }
        });

        ((MeCompanyPresenter) presenter).loadCompanies();
    }


    @OnClick({R.id.companylist_tv_ok, R.id.company_tv_identify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.companylist_tv_ok:
                // With no companies (for example after showCompanies received an empty list), OK
                // works as a way out: it opens the main screen and closes this one without binding
                // anything.
                if (companyList == null || companyList.isEmpty()) {
                    MainActivity.start2(context);
                    finish();
                    return;
                }

                // A non-empty list with no row tapped yet only shows a prompt and stays on the
                // screen.
                if (selectedCompany == null) {
                    showToast("请选择你要绑定的企业");
                } else {
                    ((MeCompanyPresenter) presenter).bindCompany(this.selectedCompany.getId());
                }
                break;
        }
    }


    @Override
    public void showCompanies(List<CompanyInfo> companies) {
        // An empty result leaves companyList empty and relabels OK, which the empty branch in
        // onViewClicked then treats as leaving.
        if (companies.isEmpty()) {
            mTvPrompt.setText("无法根据你的手机号找到你所属的企业\n请联系企业相关负责人处理");
            mTvOk.setText("返回");
        } else {
            // Fills the list handed to the adapter in place instead of replacing the field, then
            // tells the adapter to redraw.
            companyList.clear();
            companyList.addAll(companies);
            companyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finishPage() {
        // Called after a successful bind; moves on to confirming profile details and removes this
        // screen from the back stack.
        EditInformationActivity.start(context);
        finish();
    }
}
