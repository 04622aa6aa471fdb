/*
 * Binds a RentalSpouseActivity. The constructor fills four activity fields from required views in
 * source and attaches debouncing listeners to the spouse-selection layout and the OK text, both of
 * which forward the clicked view to onViewClicked. unbind clears those fields, detaches both
 * listeners and nulls the target, so it may run only once.
 */
package com.briletec.tax.ui.special.rental;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.tax.R;
import com.briletec.tax.widget.layout.CustomSingleDialogView;

public class RentalSpouseActivityBinder<T extends RentalSpouseActivity>
  implements Unbinder
{
  protected T target;
  private View viewSelectSpouse;
  private View viewOk;
  
  public RentalSpouseActivityBinder(final T target, Finder finder, Object source)
  {
    this.target = target;
    // Views used without a click binding are looked up and cast in one call; a missing id or a
    // wrong type ends binding with an exception.
    target.mLyLoanType = finder.findRequiredViewAsType(source, R.id.loan_ly_loan_type, "field 'mLyLoanType'", CustomSingleDialogView.class);
    target.mTvSpouseName = finder.findRequiredViewAsType(source, R.id.loan_tv_spouse_name, "field 'mTvSpouseName'", TextView.class);
    View view = finder.findRequiredView(source, R.id.loan_ly_select_spouse, "field 'mLySelectSpouse' and method 'onViewClicked'");
    target.mLySelectSpouse = finder.castView(view, R.id.loan_ly_select_spouse, "field 'mLySelectSpouse'", LinearLayout.class);
    this.viewSelectSpouse = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // Both listeners pass the view, so onViewClicked tells the selection row from the OK
        // button by the view it receives.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.family_mannage_tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = finder.castView(view, R.id.family_mannage_tv_ok, "field 'mTvOk'", TextView.class);
    this.viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
  }
  
  @Override
  public void unbind()
  {
    // A null target means unbind already ran, and the exception stops a repeated call.
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.mLyLoanType = null;
    target.mTvSpouseName = null;
    target.mLySelectSpouse = null;
    target.mTvOk = null;
    // Each listener is detached before its reference is nulled, otherwise a later click could
    // still reach an activity whose fields are null.
    this.viewSelectSpouse.setOnClickListener(null);
    this.viewSelectSpouse = null;
    this.viewOk.setOnClickListener(null);
    this.viewOk = null;
    this.target = null;
  }
}
