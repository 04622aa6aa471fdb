/*
 * Binds ProfessionAddActivity's five form layouts and its confirm button through ButterKnife.
 * Debounced confirm clicks go to onViewClicked(), which, unlike the degree form's handler,
 * receives no view argument. Only the confirm button has a listener, so unbind() detaches that
 * single listener and clears the six activity fields.
 */
package com.briletec.tax.ui.special.education;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.tax.R;
import com.briletec.tax.widget.layout.CustomCountryDialogView;
import com.briletec.tax.widget.layout.CustomDateDialogView;
import com.briletec.tax.widget.layout.CustomLayoutDialogView;
import com.briletec.tax.widget.layout.CustomLayoutInputView;

public class ProfessionAddActivityBinder<T extends ProfessionAddActivity> implements Unbinder {
    protected T target;

    /**
     * Held apart from target.mTvOk because unbind() nulls that field before it removes the
     * listener.
     */
    private View okView;

    public ProfessionAddActivityBinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Each lookup fails when the id is missing or the view found is not of the given class, so
        // the layout and the field types must agree.
        target.mLyProfessionType = finder.findRequiredViewAsType(source, R.id.ly_profession_type, "field 'mLyProfessionType'", CustomLayoutDialogView.class);
        target.mLyTime = finder.findRequiredViewAsType(source, R.id.profession_ly_time, "field 'mLyTime'", CustomDateDialogView.class);
        target.mLyNumber = finder.findRequiredViewAsType(source, R.id.profession_ly_number, "field 'mLyNumber'", CustomLayoutInputView.class);
        target.mLyDiploma = finder.findRequiredViewAsType(source, R.id.profession_ly_diploma, "field 'mLyDiploma'", CustomCountryDialogView.class);
        target.mLyOffice = finder.findRequiredViewAsType(source, R.id.profession_ly_office, "field 'mLyOffice'", CustomLayoutInputView.class);
        view = finder.findRequiredView(source, R.id.family_mannage_tv_ok, "field 'mTvOk' and method 'onViewClicked'");
        target.mTvOk = finder.castView(view, R.id.family_mannage_tv_ok, "field 'mTvOk'", TextView.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call, because the first one leaves this.target null.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLyProfessionType = null;
        target.mLyTime = null;
        target.mLyNumber = null;
        target.mLyDiploma = null;
        target.mLyOffice = null;
        target.mTvOk = null;

        // Clearing the listener stops the view from holding the activity that the anonymous class
        // captured.
        okView.setOnClickListener(null);
        okView = null;

        this.target = null;
    }
}
