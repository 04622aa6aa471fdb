/*
 * Callbacks MeCompanyPresenter uses to hand over the loaded list and close the screen.
 */
package com.briletec.company.ui.me.company;

import com.cyvoto.doctor.common.base.BaseView;
import com.briletec.model.CompanyInfo;

import java.util.List;

public interface MeCompanyView extends BaseView {
    void showCompanies(List<CompanyInfo> companyInfo);

    void finishPage();
}
