package com.briletec.tax.ui.special;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.briletec.model.EnumMessageType;
import com.briletec.model.UserInfo;
import com.briletec.tax.R;
import com.briletec.tax.ui.common.CommonWebViewActivity;
import com.briletec.tax.ui.login.CompanyListActivity;
import com.briletec.tax.ui.main.MainRefreshEvent;
import com.briletec.tax.ui.sign.SignActivity;
import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.live.api.common.ApiConstants;
import com.cyvoto.live.api.common.ChildrenAddMode;
import com.cyvoto.live.api.manager.SessionManager;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * What the deduction screens share: opening a filing, the checks before filing, the help page and
 * the answer to a filing.
 */
public abstract class SpecialFilingActivity extends BaseActivity {
    /**
     * Both keys are written by filing() and read back in openFiling(), so a change must keep the
     * two in step.
     */
    protected static final String EXTRA_ID = "ID";
    protected static final String EXTRA_STATE = "STATE";

    protected static Intent filing(android.content.Context context, Class<?> screen, String specialId, String state) {
        Intent intent = new Intent(context, screen);
        intent.putExtra(EXTRA_ID, specialId);
        intent.putExtra(EXTRA_STATE, state);
        return intent;
    }

    /**
     * The id of the filing opened from the history, or null; "暂不需要" is hidden with one, or when
     * the state says so.
     */
    protected String openFiling(View desuetude) {
        String id = getIntent().getStringExtra(EXTRA_ID);
        // A filing opened from the history carries an id and cannot be declined.
        // STATE_NO_DESUETUDE also hides the option for a new filing.
        if (!TextUtils.isEmpty(id) || ChildrenAddMode.STATE_NO_DESUETUDE.equals(getIntent().getStringExtra(EXTRA_STATE))) {
            desuetude.setVisibility(View.GONE);
        }
        return id;
    }

    /**
     * A past filing is read-only: only its help page opens.
     */
    protected boolean refused(int readOnly, View view) {
        // readOnly is an int flag, and only 1 counts as read-only. Any other value lets every
        // click through.
        if (readOnly == 1 && view.getId() != R.id.special_tv_help) {
            showToast(getString(R.string.special_error));
            return true;
        }
        return false;
    }

    /**
     * The user must be in a company and have signed; otherwise that screen opens instead.
     */
    protected boolean readyToFile() {
        UserInfo info = SessionManager.getInstance().getUserInfo();
        // The company is checked before the signature, so a user missing both sees the company
        // list first.
        if (info.getCompany() == null) {
            CompanyListActivity.start(context);
            return false;
        }
        if (TextUtils.isEmpty(info.getAutograph())) {
            SignActivity.start(context);
            return false;
        }
        return true;
    }

    protected void openHelp(EnumMessageType type) {
        HashMap<String, String> params = new HashMap<>();
        // The help page is chosen by the enum constant's name, e.g. "ALIMONY".
        params.put("type", type.name());
        CommonWebViewActivity.start(context, ApiConstants.HELP_URL, params);
    }

    /**
     * Filed: the home page reloads and the screen closes.
     */
    protected AbstractRequestCallback<String> filed() {
        // Shown when the callback is built, just before the request goes out. Both answers hide it
        // again.
        showLoading();
        return new AbstractRequestCallback<String>() {
            @Override
            public void onData(String data, String requestPath, String msg) {
                hideLoading();
                // Posted before finish() so the home page reloads with the new filing.
                EventBus.getDefault().post(new MainRefreshEvent());
                finish();
            }

            @Override
            public void onStatus(int status, String requestPath, String errorMsg) {
                hideLoading();
                // On failure the screen stays open, so the user can file again.
                showToast(errorMsg);
            }
        };
    }
}
