package com.briletec.tax.ui.special.alimony;

import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.briletec.model.special.SpecialAlimonyInfo;
import com.briletec.tax.data.FamilyInfoCache;

/**
 * Callback for loading alimony info. Caching supporters and dependants lets later id lookups in
 * FamilyInfoCache resolve them.
 */
class AlimonyActivity$2 extends AbstractRequestCallback<SpecialAlimonyInfo> {

    final AlimonyActivity activity;

    AlimonyActivity$2(AlimonyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SpecialAlimonyInfo result, String status, String msg) {
        // Nothing is updated once the activity is closing.
        if (activity.isFinishing()) {
            return;
        }
        // A null result keeps the current info and views unchanged.
        if (result != null) {
            activity.alimonyInfo = result;
            if (result.getSupports() != null && !result.getSupports().isEmpty()) {
                FamilyInfoCache.getInstance().cacheFamilyInfos(result.getSupports());
            }
            if (result.getDependants() != null && !result.getDependants().isEmpty()) {
                FamilyInfoCache.getInstance().cacheFamilyInfos(result.getDependants());
            }
            activity.refreshViews();
        }
    }

    @Override
    public void onFailure(int result, String status, String msg) {
        // Failure only shows the server message. No finishing check is made here.
        activity.showToast(msg);
    }
}
