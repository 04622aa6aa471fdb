/*
 * Binds SignActivity's four view fields to views found in the given source and routes clicks on
 * the clear and submit views to onViewClicked. The constructor does all of the binding. unbind
 * reverses it only once, by nulling the fields and detaching both click listeners.
 */
package com.briletec.tax.ui.sign;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.tax.R;
import com.briletec.tax.widget.LinePathView;

public class SignActivityUnbinder<T extends SignActivity> implements Unbinder {

    /**
     * Kept so that unbind can detach the listeners set here. The pad and cover image get no
     * listener and so need no field.
     */
    private View clearView;
    private View submitView;

    protected T target;

    public SignActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;
        // The required finders fail when an id is absent from source, so the layout must contain
        // all four views.
        target.mSignView = finder.findRequiredViewAsType(source, R.id.sign_view, "field 'mSignView'", LinePathView.class);
        clearView = finder.findRequiredView(source, R.id.sign_tv_clear, "field 'mTvClear' and method 'onViewClicked'");
        target.mTvClear = finder.castView(clearView, R.id.sign_tv_clear, "field 'mTvClear'", TextView.class);
        // Both buttons forward to the same onViewClicked, which tells them apart by view id.
        clearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        submitView = finder.findRequiredView(source, R.id.sign_tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
        target.mTvSubmit = finder.castView(submitView, R.id.sign_tv_submit, "field 'mTvSubmit'", TextView.class);
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mImgCover = finder.findRequiredViewAsType(source, R.id.sign_img_cover, "field 'mImgCover'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSignView = null;
        target.mTvClear = null;
        target.mTvSubmit = null;
        target.mImgCover = null;

        clearView.setOnClickListener(null);
        clearView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }
}
