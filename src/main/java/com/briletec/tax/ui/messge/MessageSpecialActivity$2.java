package com.briletec.tax.ui.messge;

import com.cyvoto.doctor.common.net.AbstractRequestCallback;

/**
 * Request callback that keeps its activity. On success it reloads the data; on failure it shows
 * the error.
 */
class MessageSpecialActivity$2 extends AbstractRequestCallback<String> {
    final MessageSpecialActivity outer;

    MessageSpecialActivity$2(MessageSpecialActivity messagespecialactivity) {
        super();
        outer = messagespecialactivity;
    }

    @Override
    public void onSuccess(String entity, String code, String error) {
        outer.hideLoading();
        // No reload once the activity is finishing, so no new request starts for a closing screen.
        if (!outer.isFinishing())
            outer.loadData();
    }

    @Override
    public void onFailure(int code, String errorCode, String error) {
        outer.hideLoading();
        outer.showToast(error);
    }
}
