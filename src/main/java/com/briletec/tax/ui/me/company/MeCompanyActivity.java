/*
 * Lets the user pick one company from a server-supplied list and bind their account to it.
 * initView builds the adapter over the shared companies list and asks CompanyPresenter to load.
 * showCompanies refills that list in place and preselects the session user's current company. Row
 * clicks and the preselection both set selectedCompany, which the confirm button sends to
 * bindCompany; onBindSuccess then closes the screen.
 */
package com.briletec.tax.ui.me.company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseMvpActivity;
import com.cyvoto.doctor.common.base.BasePresenter;
import com.cyvoto.doctor.common.listener.ItemClickListener;
import com.cyvoto.live.api.manager.SessionManager;
import com.briletec.model.CompanyInfo;
import com.briletec.model.UserInfo;
import com.briletec.tax.R;
import com.briletec.tax.data.CacheKeys;
import com.briletec.tax.ui.login.adpter.CompanyAdapter;

import java.util.ArrayList;
import java.util.List;

public class MeCompanyActivity extends BaseMvpActivity implements CompanyListView {

    @BindView(R.id.company_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.family_mannage_tv_ok)
    TextView mTvOk;
    /**
     * Handed to the adapter by reference, so it is cleared and refilled rather than replaced.
     */
    private List<CompanyInfo> companies = new ArrayList<>();

    private CompanyAdapter adapter;
    /**
     * Null until a row is clicked or the user's current company is found in the list; the confirm
     * button refuses to proceed while it is null.
     */
    private CompanyInfo selectedCompany;

    @Override
    public BasePresenter createPresenter() {
        // The later casts of presenter to CompanyPresenter depend on newPresenter returning that
        // type.
        return newPresenter();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MeCompanyActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_me_company);
    }

    @Override
    public void initView() {
        setToolbarTitle("\u9009\u62e9\u4f60\u7684\u4f01\u4e1a");
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CompanyAdapter(companies);
        mRecyclerview.setAdapter(adapter);
        ((CompanyPresenter) presenter).loadCompanies();
        adapter.setOnItemClickListener(new ItemClickListener<CompanyInfo>() {
            @Override
            public void onItemChildClick(View view, CompanyInfo data, int position) {
                // Only records the choice; binding waits for the confirm button.
                selectedCompany = data;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showCompanies(List<CompanyInfo> data) {
        // A null list from the server leaves the current rows untouched.
        if (data != null) {
            companies.clear();
            companies.addAll(data);
            UserInfo userInfo = SessionManager.getInstance().getUserInfo();
            if (userInfo != null && userInfo.getCompany() != null) {
                // There is no break, so if two entries share the user's company id the last one
                // wins: for ids [a, b, a] and company a, position 2 is selected.
                for (int i = 0; i < companies.size(); i++) {
                    CompanyInfo info = companies.get(i);
                    if (info.getId().equals(userInfo.getCompany().getId())) {
                        adapter.setSelectedPosition(i);
                        selectedCompany = info;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBindSuccess() {
        finish();
    }

    public CompanyPresenter newPresenter() {
        return new CompanyPresenter();
    }

    @OnClick(R.id.family_mannage_tv_ok)
    public void onViewClicked() {
        if (selectedCompany == null) {
            showToast("\u8bf7\u9009\u62e9\u4f60\u8981\u7ed1\u5b9a\u7684\u4f01\u4e1a");
            return;
        }
        // The event is tracked only once a company is chosen; the presenter then shows loading and
        // binds by id.
        trackEvent(CacheKeys.meCompanySaveKey);
        ((CompanyPresenter) presenter).bindCompany(selectedCompany.getId());
    }
}
