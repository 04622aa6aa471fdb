/*
 * Wires HomeDialog to its views: it finds the two image views by ID, stores them in the dialog's
 * fields, and routes their clicks to onViewClicked. It keeps its own references to the views so
 * unbind can remove the listeners and clear the fields. It can be unbound only once.
 */
package com.briletec.tax.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.tax.R;

public class HomeDialogUnbinder<T extends HomeDialog> implements Unbinder {
    protected T target;

    private View converView;
    private View cleanView;

    public HomeDialogUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The description string is used in the error raised when the required view is missing.
        view = finder.findRequiredView(source, R.id.home_dialog_img_conver, "field 'mImgConver' and method 'onViewClicked'");
        target.mImgConver = finder.castView(view, R.id.home_dialog_img_conver, "field 'mImgConver'", SimpleDraweeView.class);
        converView = view;
        // The debouncing wrapper drops rapid repeat clicks before forwarding to the dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onViewClicked(doClick);
            }
        });
        view = finder.findRequiredView(source, R.id.home_dialog_img_clean, "field 'mImgClean' and method 'onViewClicked'");
        target.mImgClean = finder.castView(view, R.id.home_dialog_img_clean, "field 'mImgClean'", ImageView.class);
        cleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onViewClicked(doClick);
            }
        });

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already cleared and throws instead of failing on the nulled
        // view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mImgConver = null;
        target.mImgClean = null;

        converView.setOnClickListener(null);
        converView = null;
        cleanView.setOnClickListener(null);
        cleanView = null;

        this.target = null;
    }
}
