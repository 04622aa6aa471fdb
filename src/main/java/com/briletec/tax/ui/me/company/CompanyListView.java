/*
 * Screen contract for the company picker: the presenter pushes a loaded company list and signals a
 * successful bind.
 */
package com.briletec.tax.ui.me.company;

import com.cyvoto.doctor.common.base.BaseView;
import com.briletec.model.CompanyInfo;

import java.util.List;

public interface CompanyListView extends BaseView {
    void showCompanies(List<CompanyInfo> data);
    void onBindSuccess();
}
