/*
 * Binds the views of VersionUpdateDialog. The constructor fills the title, message, OK and close
 * fields. It sends OK taps to onClick and close taps to onClose, each through ButterKnife's
 * debouncing listener. The OK and close views are kept so unbind can remove those listeners and
 * clear the dialog's fields. unbind works once and throws on a second call.
 */
package com.briletec.tax.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.tax.R;

public class VersionUpdateDialogUnbinder<T extends VersionUpdateDialog> implements Unbinder {

    protected T target;

    /**
     * Kept only for unbind, which must detach the listeners from the same views they were set on.
     */
    private View okView,closeView;

    public VersionUpdateDialogUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.mTvtitle = finder.findRequiredViewAsType(source, R.id.dia_update_tv_title, "field 'mTvtitle'", TextView.class);
        target.mTvMsg = finder.findRequiredViewAsType(source, R.id.dia_update_tv_msg, "field 'mTvMsg'", TextView.class);
        View view;
        // view is reused for the close icon below, so the OK view is saved to okView first.
        view = finder.findRequiredView(source, R.id.dia_update_tv_ok, "field 'mTvOk' and method 'onClick'");
        target.mTvOk = finder.castView(view, R.id.dia_update_tv_ok, "field 'mTvOk'", TextView.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view =  finder.findRequiredView(source, R.id.dia_update_iv_close, "field 'mIvClose' and method 'onClose'");
        // The close view is cast to ImageView, so a layout with another type at this id makes the
        // binding fail.
        target.mIvClose = finder.castView(view, R.id.dia_update_iv_close, "field 'mIvClose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.mTvtitle = null;
        target.mTvMsg = null;
        target.mTvOk = null;
        target.mIvClose = null;
        okView.setOnClickListener(null);
        okView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        this.target = null;
    }
}
