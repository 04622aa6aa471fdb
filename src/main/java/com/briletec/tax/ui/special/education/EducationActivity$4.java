package com.briletec.tax.ui.special.education;

import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.briletec.model.special.SpecialEducationInfo;

/**
 * Request callback that loads the education info into EducationActivity.
 */
class EducationActivity$4 extends AbstractRequestCallback<SpecialEducationInfo> {

    final EducationActivity this$0;

    EducationActivity$4(EducationActivity activity) {
        super();
        this$0 = activity;
    }

    @Override
    public void onStatus(int i, String str, String str2) {
    }

    @Override
    public void onData(SpecialEducationInfo specialEducationInfo, String str, String str2) {
        // A null result keeps the previous educationInfo.
        if (specialEducationInfo != null) {
            this$0.educationInfo = specialEducationInfo;
            this$0.updateViews();
        }
    }
}
