/*
 * Connects a RentalActivity to its layout by looking up each required view by id, storing typed
 * references in the activity's fields and attaching debouncing click listeners that forward to the
 * activity's onViewClicked(View). Seven views get listeners and eight activity fields are filled.
 * The cash text and the report-year view are bound without a listener, while the help view gets a
 * listener but no field. The binder keeps its own references to the clickable views so unbind can
 * detach their listeners, and unbind may run only once per binder.
 */
package com.briletec.tax.ui.special.rental;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.tax.R;
import com.briletec.tax.widget.layout.ReportYearView;

public class RentalActivityBinder<T extends RentalActivity>
  implements Unbinder
{
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  protected T target;
  /**
   * Clickable views are kept only so unbind can remove their listeners; the activity's own fields
   * are cleared separately.
   */
  private View viewAddSpouse;
  private View viewSelectCity;
  private View viewAddTenement;
  private View viewAddLandlord;
  private View viewCommit;
  private View viewDesuetude;
  private View viewHelp;
  
  public RentalActivityBinder(final T target, Finder finder, Object source)
  {
    this.target = target;
    // findRequiredView throws an exception naming the description string if the id is absent from
    // source, so a layout without this view stops binding here rather than leaving a null field.
    View view = finder.findRequiredView(source, R.id.rental_tv_add_tenement, "field 'mTvAddTenement' and method 'onViewClicked'");
    // castView reuses the view already found and checks that it is a TextView, so each id is
    // looked up once.
    target.mTvAddTenement = finder.castView(view, R.id.rental_tv_add_tenement, "field 'mTvAddTenement'", TextView.class);
    this.viewAddTenement = view;
    // The debouncing listener drops a click that arrives before the library re-enables clicks
    // after the previous one, so a quick double tap forwards a single call.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // Every listener forwards the clicked view itself, so onViewClicked has to tell the
        // buttons apart by the view it receives, for example by its id.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rental_tv_add_landlord, "field 'mTvAddLandlord' and method 'onViewClicked'");
    target.mTvAddLandlord = finder.castView(view, R.id.rental_tv_add_landlord, "field 'mTvAddLandlord'", TextView.class);
    this.viewAddLandlord = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rental_tv_select_city, "field 'mTvSelectCity' and method 'onViewClicked'");
    target.mTvSelectCity = finder.castView(view, R.id.rental_tv_select_city, "field 'mTvSelectCity'", TextView.class);
    this.viewSelectCity = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rental_tv_add_spouse, "field 'mTvAddSpouse' and method 'onViewClicked'");
    target.mTvAddSpouse = finder.castView(view, R.id.rental_tv_add_spouse, "field 'mTvAddSpouse'", TextView.class);
    this.viewAddSpouse = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    // Display-only view: it is found and cast in one step and gets no listener, so unbind has
    // nothing to detach for it.
    target.mTvCash = finder.findRequiredViewAsType(source, R.id.common_tv_cash, "field 'mTvCash'", TextView.class);
    view = finder.findRequiredView(source, R.id.common_tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = finder.castView(view, R.id.common_tv_commit, "field 'mTvCommit'", TextView.class);
    this.viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.common_tv_desuetude, "field 'mTvDesuetude' and method 'onViewClicked'");
    target.mTvDesuetude = finder.castView(view, R.id.common_tv_desuetude, "field 'mTvDesuetude'", TextView.class);
    this.viewDesuetude = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    target.mLyYear = finder.findRequiredViewAsType(source, R.id.rental_ly_year, "field 'mLyYear'", ReportYearView.class);
    // Only the click method is bound for the help view and no activity field receives it, so the
    // binder's reference is the only one kept here.
    view = finder.findRequiredView(source, R.id.special_tv_help, "method 'onViewClicked'");
    this.viewHelp = view;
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
    // Copying to a local and checking for null makes a second call fail fast instead of
    // dereferencing views that were already cleared.
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.mTvAddTenement = null;
    target.mTvAddLandlord = null;
    target.mTvSelectCity = null;
    target.mTvAddSpouse = null;
    target.mTvCash = null;
    target.mTvCommit = null;
    target.mTvDesuetude = null;
    target.mLyYear = null;
    // Listeners are removed before the references are dropped so the views no longer call back
    // into the activity after unbinding.
    this.viewAddTenement.setOnClickListener(null);
    this.viewAddTenement = null;
    this.viewAddLandlord.setOnClickListener(null);
    this.viewAddLandlord = null;
    this.viewSelectCity.setOnClickListener(null);
    this.viewSelectCity = null;
    this.viewAddSpouse.setOnClickListener(null);
    this.viewAddSpouse = null;
    this.viewCommit.setOnClickListener(null);
    this.viewCommit = null;
    this.viewDesuetude.setOnClickListener(null);
    this.viewDesuetude = null;
    this.viewHelp.setOnClickListener(null);
    this.viewHelp = null;
    // The target is cleared last, after all the work that needs it, which arms the null check at
    // the start of this method.
    this.target = null;
  }
}
