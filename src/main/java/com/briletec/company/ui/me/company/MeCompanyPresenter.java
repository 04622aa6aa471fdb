/*
 * Runs the network calls behind MeCompanyActivity: it fetches the company list and binds the user
 * to one company by id. Each callback checks that the view is still attached before using it, so
 * late replies are ignored once the screen is gone.
 */
package com.briletec.company.ui.me.company;

import com.cyvoto.doctor.common.base.BasePresenter;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.live.api.request.AccountApi;
import com.briletec.model.CompanyInfo;
import com.briletec.model.ListResponse;

public class MeCompanyPresenter extends BasePresenter<MeCompanyView> {
    private AccountApi companyApi = new AccountApi();

    public void loadCompanies() {
        companyApi.getCompanyList(new AbstractRequestCallback<ListResponse<CompanyInfo>>() {
            @Override
            public void onData(ListResponse<CompanyInfo> data, String code, String msg) {
                if (isViewAttached()) {
                    getView().showCompanies(data.getContent());
                }
            }

            @Override
            public void onStatus(int status, String code, String msg) {

            }
        });
    }

    /**
     * Shows loading first. Both outcomes hide it; success closes the page, and failure shows the
     * message from the response.
     */
    public void bindCompany(String id) {
        getView().showLoading();
        companyApi.bindCompany(id, new AbstractRequestCallback<String>() {
            @Override
            public void onData(String data, String code, String msg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showToast("绑定成功");
                    getView().finishPage();
                }
            }

            @Override
            public void onStatus(int status, String code, String msg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showToast(msg);
                }
            }
        });

    }
}
