package com.briletec.company.widget.layout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import butterknife.OnClick;

import com.briletec.company.R;
import com.briletec.company.ui.country.CountrySelectActivity;
import com.briletec.company.ui.country.CountrySelectedEvent;

import org.a.a.c_2;
import org.a.a.j;
import org.a.a.o;

public class CustomCountryDialogView extends BaseCustomLayout {
    private int type;

    public CustomCountryDialogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Registration happens only in the attribute constructor, so views built in code never
        // receive country events.
        c_2.a().a(this);
    }

    public CustomCountryDialogView(Context context) {
        super(context);
    }

    public void setType(int type) {
        this.type = type;
    }

    @OnClick(R.id.common_ly_content)
    public void onViewClicked() {
        // A hidden arrow doubles as read-only mode, and then clicks open nothing.
        if (!arrowHidden) {
            CountrySelectActivity.start(getContext(), type);
        }
    }

    /**
     * Runs on the main thread so the text view may be updated directly.
     */
    @j(a = o.MAIN)
    public void onCountryEvent(CountrySelectedEvent event) {
        mTvContent.setText(event.getName());
    }

    @Override
    public void destroyDrawingCache() {
        super.destroyDrawingCache();
        // Unregistration is tied to this drawing-cache callback; without it the bus keeps a
        // reference to this view.
        c_2.a().c(this);
    }

    @Override
    public String getTextContent() {
        return mTvContent.getText().toString();
    }
}
