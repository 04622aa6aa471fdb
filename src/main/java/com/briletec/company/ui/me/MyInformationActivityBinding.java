/*
 * Fills MyInformationActivity's view fields from source through Finder and attaches a debounced
 * click listener on the save view that calls onViewClicked(). Every lookup is required, so a
 * layout missing any of these ids fails when the binding is constructed. unbind() is meant to run
 * once: it clears target, nulls all eleven view fields and removes the save listener.
 */
package com.briletec.company.ui.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.company.R;
import com.briletec.company.widget.layout.CustomCityDialogView;
import com.briletec.company.widget.layout.CustomCountryDialogView;
import com.briletec.company.widget.layout.CustomDateDialogView;
import com.briletec.company.widget.layout.CustomLayoutDialogView;
import com.briletec.company.widget.layout.CustomLayoutInputView;

public class MyInformationActivityBinding<T extends MyInformationActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null means the bindings are already released.
   */
  protected T target;

  /**
   * The save view is the only one with a listener, so it is the only view kept for unbind().
   */
  private View saveView;

  public MyInformationActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each typed lookup casts to the widget class declared on the field, so a view of another
    // class in the layout fails here rather than at first use.
    target.mLyName = finder.findRequiredViewAsType(source, R.id.informaton_ly_name, "field 'mLyName'", CustomLayoutInputView.class);
    target.mLyIdcardType = finder.findRequiredViewAsType(source, R.id.informaton_ly_idcard_type, "field 'mLyIdcardType'", CustomLayoutDialogView.class);
    target.mLyIdcard = finder.findRequiredViewAsType(source, R.id.informaton_ly_idcard, "field 'mLyIdcard'", CustomLayoutInputView.class);
    target.mLyDate = finder.findRequiredViewAsType(source, R.id.informaton_ly_date, "field 'mLyDate'", CustomDateDialogView.class);
    target.mLySex = finder.findRequiredViewAsType(source, R.id.informaton_ly_sex, "field 'mLySex'", CustomLayoutDialogView.class);
    target.mLyCountry = finder.findRequiredViewAsType(source, R.id.informaton_ly_country, "field 'mLyCountry'", CustomCountryDialogView.class);
    target.mLyCity = finder.findRequiredViewAsType(source, R.id.informaton_ly_city, "field 'mLyCity'", CustomCityDialogView.class);
    target.mLyCityAddress = finder.findRequiredViewAsType(source, R.id.informaton_ly_city_address, "field 'mLyCityAddress'", CustomLayoutInputView.class);
    // The save view is both a field and the click source, so it is looked up once and then cast
    // separately.
    view = finder.findRequiredView(source, R.id.informaton_ly_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = finder.castView(view, R.id.informaton_ly_save, "field 'mTvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument handler, which does not receive the clicked view.
        target.onViewClicked();
      }
    });
    target.mLyTaxnumber = finder.findRequiredViewAsType(source, R.id.informaton_ly_taxnumber, "field 'mLyTaxnumber'", CustomLayoutInputView.class);
    target.mLyPhone = finder.findRequiredViewAsType(source, R.id.information_ly_phone, "field 'mLyPhone'", CustomLayoutInputView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLyName = null;
    target.mLyIdcardType = null;
    target.mLyIdcard = null;
    target.mLyDate = null;
    target.mLySex = null;
    target.mLyCountry = null;
    target.mLyCity = null;
    target.mLyCityAddress = null;
    target.mTvSave = null;
    target.mLyTaxnumber = null;
    target.mLyPhone = null;

    // Removing the listener drops its captured target, so a later click cannot reach the activity.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
