/*
 * Binds the housing-loan screen's views from the Finder source onto the target activity's fields.
 * Debounced clicks on the confirm TextView go to the target's no-argument onViewClicked. The
 * constructor does every lookup, and unbind later nulls the same fields and detaches the listener.
 * unbind may run only once per instance, because a second call finds the target already cleared
 * and throws.
 */
package com.briletec.tax.ui.special.loan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.tax.R;
import com.briletec.tax.widget.layout.CustomCityDialogView;
import com.briletec.tax.widget.layout.CustomLayoutDialogView;
import com.briletec.tax.widget.layout.CustomLayoutInputView;

public class HousingLoanActivityUnbinder<T extends HousingLoanActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener, whose anonymous class captures the target
     * and would otherwise keep it reachable from the view.
     */
    private View okView;

    public HousingLoanActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description in its message if the layout has no such
        // id, so a missing view fails at bind time instead of as a later null field.
        view = finder.findRequiredView(source, R.id.family_mannage_tv_ok, "field 'mTvOk' and method 'onViewClicked'");
        target.mTvOk = finder.castView(view, R.id.family_mannage_tv_ok, "field 'mTvOk'", TextView.class);
        okView = view;
        // DebouncingOnClickListener drops a rapid repeat click, so a double tap on confirm calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mLyHoursePapersType = finder.findRequiredViewAsType(source, R.id.loan_ly_hourse_papers_type, "field 'mLyHoursePapersType'", CustomLayoutDialogView.class);
        target.mLyPaperNumber = finder.findRequiredViewAsType(source, R.id.loan_ly_paper_number, "field 'mLyPaperNumber'", CustomLayoutInputView.class);
        target.mLyLoanCount = finder.findRequiredViewAsType(source, R.id.loan_ly_loan_count, "field 'mLyLoanCount'", CustomLayoutInputView.class);
        target.mLyCity = finder.findRequiredViewAsType(source, R.id.loan_ly_city, "field 'mLyCity'", CustomCityDialogView.class);
        target.mLyCityDesc = finder.findRequiredViewAsType(source, R.id.loan_ly_city_desc, "field 'mLyCityDesc'", CustomLayoutInputView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran on this instance.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvOk = null;
        target.mLyHoursePapersType = null;
        target.mLyPaperNumber = null;
        target.mLyLoanCount = null;
        target.mLyCity = null;
        target.mLyCityDesc = null;

        okView.setOnClickListener(null);
        okView = null;

        this.target = null;
    }
}
