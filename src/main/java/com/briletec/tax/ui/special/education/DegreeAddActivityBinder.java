/*
 * Wires a DegreeAddActivity to its layout through ButterKnife. The constructor looks up the
 * confirm text view and three dialog-backed layouts, stores them in the activity's fields, and
 * routes confirm clicks to onViewClicked(v). unbind() reverses this and works only once per
 * binder.
 */
package com.briletec.tax.ui.special.education;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.tax.R;
import com.briletec.tax.widget.layout.CustomDateDialogView;
import com.briletec.tax.widget.layout.CustomLayoutDialogView;

public class DegreeAddActivityBinder<T extends DegreeAddActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.mTvOk because unbind() nulls that field before it removes the click
     * listener.
     */
    private View okView;

    public DegreeAddActivityBinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        view = finder.findRequiredView(source, R.id.family_mannage_tv_ok, "field 'mTvOk' and method 'onViewClicked'");
        target.mTvOk = finder.castView(view, R.id.family_mannage_tv_ok, "field 'mTvOk'", TextView.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLyDegreeType = finder.findRequiredViewAsType(source, R.id.ly_degree_type, "field 'mLyDegreeType'", CustomLayoutDialogView.class);
        target.mLyStartTime = finder.findRequiredViewAsType(source, R.id.degree_ly_start_time, "field 'mLyStartTime'", CustomDateDialogView.class);
        target.mLyStartEnd = finder.findRequiredViewAsType(source, R.id.degree_ly_start_end, "field 'mLyStartEnd'", CustomDateDialogView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() call throws here, because the first one leaves this.target null.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvOk = null;
        target.mLyDegreeType = null;
        target.mLyStartTime = null;
        target.mLyStartEnd = null;

        // Removing the listener drops the view's hold on the activity, which the anonymous
        // listener captured as the final target parameter.
        okView.setOnClickListener(null);
        okView = null;

        this.target = null;
    }
}
