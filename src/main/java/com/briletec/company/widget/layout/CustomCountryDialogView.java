/*
 * A titled row whose tap opens CountrySelectActivity for the stored type unless arrowHidden is
 * set. It shows the name carried by each CountrySelectedEvent posted on EventBus. Only the
 * attribute constructor registers with the default EventBus, and unregistering happens in
 * destroyDrawingCache.
 */
package com.briletec.company.widget.layout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import butterknife.OnClick;

import com.briletec.company.R;
import com.briletec.company.ui.country.CountrySelectActivity;
import com.briletec.company.ui.country.CountrySelectedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomCountryDialogView extends BaseCustomLayout {
    private int type;

    public CustomCountryDialogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        EventBus.getDefault().register(this);
    }

    public CustomCountryDialogView(Context context) {
        super(context);
    }

    public void setType(int type) {
        this.type = type;
    }

    @OnClick(R.id.common_ly_content)
    public void onViewClicked() {
        if (!arrowHidden) {
            CountrySelectActivity.start(getContext(), type);
        }
    }

    /**
     * Delivery on the main thread is what allows this handler to update the TextView directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountryEvent(CountrySelectedEvent event) {
        mTvContent.setText(event.getName());
    }

    @Override
    public void destroyDrawingCache() {
        super.destroyDrawingCache();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Unlike the base class, this returns the visible text, since this view never sets a tag.
     */
    @Override
    public String getTextContent() {
        return mTvContent.getText().toString();
    }
}
