/*
 * Binds a TenementAddActivity. Five input views (a city dialog, two input layouts and two date
 * dialogs) are looked up, type-checked and stored in the activity, and the OK text gets a
 * debouncing listener. That listener calls the no-argument onViewClicked, so OK is the only click
 * route this binder creates. unbind nulls all six activity fields, detaches the OK listener and
 * then clears the target, and a second call throws.
 */
package com.briletec.tax.ui.special.rental;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.tax.R;
import com.briletec.tax.widget.layout.CustomCityDialogView;
import com.briletec.tax.widget.layout.CustomDateDialogView;
import com.briletec.tax.widget.layout.CustomLayoutInputView;

public class TenementAddActivityBinder<T extends TenementAddActivity>
  implements Unbinder
{
  protected T target;
  /**
   * Held only so unbind can remove the OK listener.
   */
  private View viewOk;
  
  public TenementAddActivityBinder(final T target, Finder finder, Object source)
  {
    this.target = target;
    target.mLyCity = finder.findRequiredViewAsType(source, R.id.tenement_ly_city, "field 'mLyCity'", CustomCityDialogView.class);
    target.mLyAddressDes = finder.findRequiredViewAsType(source, R.id.tenement_ly_address_des, "field 'mLyAddressDes'", CustomLayoutInputView.class);
    target.mLyStartTime = finder.findRequiredViewAsType(source, R.id.tenement_ly_start_time, "field 'mLyStartTime'", CustomDateDialogView.class);
    target.mLyEndTime = finder.findRequiredViewAsType(source, R.id.tenement_ly_end_time, "field 'mLyEndTime'", CustomDateDialogView.class);
    // If any of these five ids is missing from source or has another view type, binding throws
    // before the OK listener is attached.
    target.mLyContractno = finder.findRequiredViewAsType(source, R.id.tenenment_ly_contractno, "field 'mLyContractno'", CustomLayoutInputView.class);
    View view = finder.findRequiredView(source, R.id.family_mannage_tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = finder.castView(view, R.id.family_mannage_tv_ok, "field 'mTvOk'", TextView.class);
    this.viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // The clicked view is not passed on, because the target's method takes no arguments.
        target.onViewClicked();
      }
    });
  }
  
  @Override
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.mLyCity = null;
    target.mLyAddressDes = null;
    target.mLyStartTime = null;
    target.mLyEndTime = null;
    target.mLyContractno = null;
    target.mTvOk = null;
    // Removing the listener stops a later click from calling onViewClicked on an activity whose
    // fields are already null.
    this.viewOk.setOnClickListener(null);
    this.viewOk = null;
    this.target = null;
  }
}
