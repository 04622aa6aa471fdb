/*
 * Binds the views of CommonAlertDialog. The constructor looks up the title, message and button
 * views, assigns them to the dialog's fields and routes button clicks to onClick. It keeps the
 * button view so that unbind can detach its listener and null the fields again.
 */
package com.briletec.tax.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.tax.R;

public class CommonAlertDialogUnbinder<T extends CommonAlertDialog> implements Unbinder {

    protected T target;

    private View clickView;

    public CommonAlertDialogUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        // A required lookup throws when the id is missing or has the wrong type, and the string
        // names the field in that error.
        target.mTvtitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTvtitle'", TextView.class);
        target.mTvMessage = finder.findRequiredViewAsType(source, R.id.message, "field 'mTvMessage'", TextView.class);
        View view;
        view = finder.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onClick'");
        target.mBtn = finder.castView(view, R.id.btn, "field 'mBtn'",TextView.class);
        clickView = view;
        // ButterKnife's debouncing listener calls doClick, which forwards each tap to the dialog's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind nulls target as its last step, so a second call fails here.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.mTvtitle = null;
        target.mTvMessage = null;
        target.mBtn = null;
        clickView.setOnClickListener(null);
        clickView = null;
        this.target = null;
    }
}
