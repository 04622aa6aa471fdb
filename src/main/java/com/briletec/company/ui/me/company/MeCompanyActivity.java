/*
 * Lists the companies open to the user, preselects the one the session says they belong to, and
 * binds the user to the one they pick. initView creates the adapter and asks MeCompanyPresenter to
 * load the list, which comes back through showCompanies. The OK button sends the chosen id to
 * bindCompany, and on success finishPage closes the screen. selectedCompany is set by preselection
 * or by a tap, and it is required before binding.
 */
package com.briletec.company.ui.me.company;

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
import com.briletec.company.R;
import com.briletec.company.ui.login.adpter.CompanyAdapter;
import com.briletec.company.util.PrefKeys;
import com.briletec.model.CompanyInfo;
import com.briletec.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class MeCompanyActivity extends BaseMvpActivity implements MeCompanyView {
    /**
     * The adapter holds this same list, so it is refilled in place rather than replaced.
     */
    private List<CompanyInfo> companies = new ArrayList<>();
    @BindView(R.id.company_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.family_mannage_tv_ok)
    TextView mTvOk;
    private CompanyAdapter adapter;
    private CompanyInfo selectedCompany;

    @Override
    public BasePresenter createPresenter() {
        // initExtra returns a new MeCompanyPresenter on each call.
        return initExtra();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MeCompanyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_me_company);
    }

    @Override
    public void initView() {
        setToolbarTitle("选择你的企业");
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CompanyAdapter(companies);
        mRecyclerview.setAdapter(adapter);
        ((MeCompanyPresenter) presenter).loadCompanies();
        adapter.setOnItemClickListener(new ItemClickListener<CompanyInfo>() {
            @Override
            public void onItemChildClick(View view, CompanyInfo item, int position) {
                selectedCompany = item;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showCompanies(List<CompanyInfo> companies) {
        // A null list is ignored and the current rows stay. The loop matches ids against the
        // session company and does not break, so with duplicate ids the last match wins. For
        // example, with three companies where index 1 matches, position 1 is marked and
        // selectedCompany becomes that item.
        if (companies != null) {
            this.companies.clear();
            this.companies.addAll(companies);
            UserInfo info = SessionManager.getInstance().getUserInfo();
            if (info != null && info.getCompany() != null) {
                for (int i = 0; i < this.companies.size(); i++) {
                    CompanyInfo tmp = this.companies.get(i);
                    if (tmp.getId().equals(info.getCompany().getId())) {
                        adapter.setSelectedPosition(i);
                        selectedCompany = tmp;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void finishPage() {
        finish();
    }


    public MeCompanyPresenter initExtra() {
        MeCompanyPresenter presenter = new MeCompanyPresenter();
        return presenter;
    }

    @OnClick(R.id.family_mannage_tv_ok)
    public void onViewClicked() {
        // Without a selection only a toast is shown; otherwise the tap is tracked and binding
        // starts.
        if (selectedCompany == null) {
            showToast("请选择你要绑定的企业");
        } else {
            trackEvent(PrefKeys.ME_COMPANY_SAVE_KEY);
            ((MeCompanyPresenter) presenter).bindCompany(selectedCompany.getId());
        }
    }
}
