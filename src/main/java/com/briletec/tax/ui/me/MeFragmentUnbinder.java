/*
 * Wires a MeFragment's layout views into its fields and sends avatar taps to its onViewClicked,
 * then undoes both on unbind. The constructor looks up four required views by id and casts each
 * one to its field's type. It keeps the avatar view so unbind can detach that view's listener.
 * unbind clears the fields and the listener and drops the target, so each binding can be released
 * only once.
 */
package com.briletec.tax.ui.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.tax.R;

public class MeFragmentUnbinder<T extends MeFragment> implements Unbinder {
    protected T target;

    private View view;

    public MeFragmentUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        view = finder.findRequiredView(source, R.id.me_sd_avatar, "field 'mImgAvatar' and method 'onViewClicked'");
        target.mImgAvatar = finder.castView(view, R.id.me_sd_avatar, "field 'mImgAvatar'", SimpleDraweeView.class);
        // Kept so unbind can remove the click listener from this same view.
        this.view = view;
        // The debouncing listener drops repeat taps that arrive before the current click has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mLyItem = finder.findRequiredViewAsType(source, R.id.me_ly_item, "field 'mLyItem'", LinearLayout.class);
        target.mTvName = finder.findRequiredViewAsType(source, R.id.me_tv_name, "field 'mTvName'", TextView.class);
        target.mTvPhone = finder.findRequiredViewAsType(source, R.id.me_tv_phone, "field 'mTvPhone'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so each binding is released exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImgAvatar = null;
        target.mLyItem = null;
        target.mTvName = null;
        target.mTvPhone = null;

        // Detaching the listener drops the anonymous class's link back to the fragment through its
        // captured target.
        view.setOnClickListener(null);
        view = null;

        this.target = null;
    }
}
