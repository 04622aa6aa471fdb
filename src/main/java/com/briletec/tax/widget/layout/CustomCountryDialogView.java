package com.briletec.tax.widget.layout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import butterknife.OnClick;

import com.briletec.tax.R;
import com.briletec.tax.ui.country.CountrySelectActivity;
import com.briletec.tax.ui.country.CountrySelectedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 国家选择
 */
public class CustomCountryDialogView extends BaseCustomLayout {

    private int type;
    /**
     * Set when this view opened the selector, so a pick reaches only the view that asked for it.
     */
    private boolean picking;

    public CustomCountryDialogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Registration happens only in this constructor. Unregistering is tied to
        // destroyDrawingCache.
        EventBus.getDefault().register(this);
    }

    public CustomCountryDialogView(Context context) {
        super(context);
    }

    public void setType(int type) {
        this.type = type;
    }

    @OnClick(R.id.common_tv_content)
    public void onViewClicked() {
        // While readOnly is true, the selector screen is not opened.
        if (!readOnly) {
            picking = true;
            CountrySelectActivity.start(getContext(), type);
        }
    }

    /**
     * Delivered on the main thread to every registered instance; only the one that opened the
     * selector shows the pick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountrySelected(CountrySelectedEvent event) {
        if (picking) {
            picking = false;
            mTvContent.setText(event.getValue());
        }
    }

    @Override
    public void destroyDrawingCache() {
        super.destroyDrawingCache();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the visible text, unlike the base class, which returns the tag.
     */
    @Override
    public String getTextContent() {
        return mTvContent.getText().toString();
    }
}
