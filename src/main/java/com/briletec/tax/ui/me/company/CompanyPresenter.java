/*
 * Fetches the company list and binds the user to one company through AccountApi, reporting each
 * result to the attached CompanyListView. Both requests are asynchronous, and their callbacks
 * check isViewAttached before touching the view, so a closed screen receives nothing.
 */
package com.briletec.tax.ui.me.company;

import com.cyvoto.doctor.common.base.BasePresenter;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.live.api.request.AccountApi;
import com.briletec.model.CompanyInfo;
import com.briletec.model.ListResponse;

public class CompanyPresenter extends BasePresenter<CompanyListView> {

    /**
     * One API client per presenter, used by both requests.
     */
    private AccountApi api = new AccountApi();

    public void loadCompanies() {
        api.getCompanyList(new AbstractRequestCallback<ListResponse<CompanyInfo>>() {
            @Override
            public void onData(ListResponse<CompanyInfo> data, String hashCode, String msg) {
                if (isViewAttached()) {
                    getView().showCompanies(data.getContent());
                }
            }

            // Failures of the list request are ignored, so the view keeps whatever list it already
            // shows.
            @Override
            public void onStatus(int errorCode, String result, String msg) {
            }
        });
    }

    public void bindCompany(String companyId) {
        // Called before the request without an attachment check, so bindCompany expects the view
        // to be attached when it is invoked.
        getView().showLoading();
        api.bindCompany(companyId, new AbstractRequestCallback<String>() {
            @Override
            public void onData(String s, String hashCode, String msg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showToast("\u7ed1\u5b9a\u6210\u529f");
                    getView().onBindSuccess();
                }
            }

            // Both outcomes hide the loading indicator; on failure the server message becomes the
            // toast.
            @Override
            public void onStatus(int errorCode, String result, String msg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showToast(msg);
                }
            }
        });
    }
}
