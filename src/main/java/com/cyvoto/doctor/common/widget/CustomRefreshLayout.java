/*
 * A PtrFrameLayout that installs CustomRefreshHeader as both its header and a UI handler. It can
 * also pass move events straight to its children while a registered TouchEventProvider reports
 * that it is being touched. This keeps a sideways swipe on that child from being taken as a pull.
 */
package com.cyvoto.doctor.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class CustomRefreshLayout extends PtrFrameLayout {

    CustomRefreshHeader header;
    /**
     * While this view is being touched, moves pass straight to the children, so a horizontal swipe
     * on it never pulls the header.
     */
    private TouchEventProvider horizontalMoveView;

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
        setHeaderView(header);
        addPtrUIHandler(header);

        // This classic header is added only as a UI handler, not as the header view, so it
        // receives callbacks but is never shown here.
        PtrClassicDefaultHeader classicHeader = new PtrClassicDefaultHeader(getContext());
        this.addPtrUIHandler(classicHeader);
    }

    public void startRefresh() {
        autoRefresh();
    }

    public void setRefreshEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public void setHorizontalMoveView(TouchEventProvider view) {
        this.horizontalMoveView = view;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // This check runs before the event is passed down, so the child's recorded action comes
        // from the previous event it received. DOWN or MOVE means a gesture on it is under way,
        // while UP leaves normal pull handling in place.
        if (horizontalMoveView != null && e.getAction() == MotionEvent.ACTION_MOVE) {
            int action = horizontalMoveView.getCurrentTouchEvent();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                // dispatchTouchEventSupper hands the move to plain ViewGroup dispatch, skipping
                // PtrFrameLayout's pull tracking for this event.
                return dispatchTouchEventSupper(e);
            }
        }
        return super.dispatchTouchEvent(e);
    }
}
