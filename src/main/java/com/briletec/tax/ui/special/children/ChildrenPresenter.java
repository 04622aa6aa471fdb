/*
 * Sends a family member record to SpecialApi, adding it with addFamily or editing it with
 * updateFamily, and reports the result to the attached ChildrenView. Each call shows the loading
 * indicator first. A data reply hides it and hands the server's record to onFamilyAdded or
 * onFamilyUpdated. A status reply goes through failed, which hides it and shows the message.
 */
package com.briletec.tax.ui.special.children;

import com.briletec.model.special.SpecialFamilyInfo;
import com.cyvoto.doctor.common.base.BasePresenter;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.live.api.request.SpecialApi;

/**
 * Saves a family member: a new one, or one that has an id.
 */
public class ChildrenPresenter extends BasePresenter<ChildrenView> {

    private final SpecialApi api = new SpecialApi();

    /**
     * getView() is called here without checking for an attached view, so callers need the view
     * attached when they call.
     */
    public void addFamily(SpecialFamilyInfo info) {
        getView().showLoading();
        api.addFamilyMember(info, new AbstractRequestCallback<SpecialFamilyInfo>() {
            @Override
            public void onData(SpecialFamilyInfo data, String path, String msg) {
                // The reply can arrive after the view has detached; this check then drops it, and
                // nothing is hidden or shown.
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().onFamilyAdded(data);
                }
            }

            @Override
            public void onStatus(int status, String path, String msg) {
                failed(msg);
            }
        });
    }

    public void updateFamily(SpecialFamilyInfo info) {
        getView().showLoading();
        api.editFamilyMember(info, new AbstractRequestCallback<SpecialFamilyInfo>() {
            @Override
            public void onData(SpecialFamilyInfo data, String path, String msg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().onFamilyUpdated(data);
                }
            }

            @Override
            public void onStatus(int status, String path, String msg) {
                failed(msg);
            }
        });
    }

    private void failed(String msg) {
        if (isViewAttached()) {
            getView().hideLoading();
            getView().showToast(msg);
        }
    }
}
