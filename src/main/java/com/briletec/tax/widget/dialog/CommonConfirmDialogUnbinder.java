/*
 * Binds the views of CommonConfirmDialog. The constructor assigns the title, message and both
 * button views to the dialog's fields. Each button gets a debouncing listener that passes the
 * tapped view to the shared onClick, which tells the buttons apart by id. Both button views are
 * kept so unbind can detach their listeners. unbind clears every field and can run only once.
 */
package com.briletec.tax.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.tax.R;

public class CommonConfirmDialogUnbinder<T extends CommonConfirmDialog> implements Unbinder {

    protected T target;

    /**
     * Held only so that unbind can remove the click listeners set in the constructor.
     */
    private View positiveView, negativeView;

    public CommonConfirmDialogUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.mTvtitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTvtitle'", TextView.class);
        target.mTvMessage = finder.findRequiredViewAsType(source, R.id.message, "field 'mTvMessage'", TextView.class);
        View view;
        // view is reused for both buttons, so each one is saved to its own field before the next
        // lookup overwrites it.
        view = finder.findRequiredView(source, R.id.btn_positive, "field 'mBtnPositive' and method 'onClick'");
        target.mBtnPositive = finder.castView(view, R.id.btn_positive, "field 'mBtnPositive'", TextView.class);
        positiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing p0 lets onClick switch on the view's id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_negative, "field 'mBtnNegative' and method 'onClick'");
        target.mBtnNegative = finder.castView(view, R.id.btn_negative, "field 'mBtnNegative'", TextView.class);
        negativeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeat call finds target already null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.mTvtitle = null;
        target.mTvMessage = null;
        target.mBtnPositive = null;
        target.mBtnNegative = null;
        positiveView.setOnClickListener(null);
        positiveView = null;
        negativeView.setOnClickListener(null);
        negativeView = null;
        this.target = null;
    }
}
