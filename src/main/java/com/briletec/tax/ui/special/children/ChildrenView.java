package com.briletec.tax.ui.special.children;

import com.briletec.model.special.SpecialFamilyInfo;
import com.cyvoto.doctor.common.base.BaseView;

/**
 * A form that saves a family member through ChildrenPresenter.
 */
public interface ChildrenView extends BaseView {
    /**
     * Adds and updates are reported separately, each with the member's info.
     */
    void onFamilyAdded(SpecialFamilyInfo info);

    void onFamilyUpdated(SpecialFamilyInfo info);
}
