package com.cyvoto.doctor.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.cyvoto.doctor.common.widget.ptr.PtrClassicDefaultHeader;
import com.cyvoto.doctor.common.widget.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh layout that always uses CustomRefreshHeader as its header.
 */
public class CustomRefreshLayout extends PtrFrameLayout {

    CustomRefreshHeader header;

    public CustomRefreshLayout(Context context) {
        super(context);
        init();
    }

    public CustomRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        header = new CustomRefreshHeader(getContext());
        // The header is both shown and registered as a UI handler; without registering, it would
        // get no state or position callbacks.
        setHeaderView(header);
        addPtrUIHandler(header);

        // This classic header is registered only as a handler and is never set as the header view,
        // so it is not shown by this code.
        PtrClassicDefaultHeader classicHeader = new PtrClassicDefaultHeader(getContext());
        this.addPtrUIHandler(classicHeader);
    }

}
