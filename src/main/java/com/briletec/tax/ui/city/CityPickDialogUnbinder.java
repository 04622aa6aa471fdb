/*
 * Butter Knife binding for CityPickDialog: finds the two city views and the OK button, routes OK
 * taps to onViewClicked, and on unbind clears those fields and the click listener.
 */
package com.briletec.tax.ui.city;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.tax.R;

public class CityPickDialogUnbinder<T extends CityPickDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener after the target's field has been cleared.
   */
  private View okView;

  public CityPickDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mLyTopview = finder.findRequiredViewAsType(source, R.id.city_pick_ly_topview, "field 'mLyTopview'", CityTopView.class);
    target.mLyBottomview = finder.findRequiredViewAsType(source, R.id.city_pick_ly_bottomview, "field 'mLyBottomview'", CityBottomView.class);
    View view;
    view = finder.findRequiredView(source, R.id.city_pick_tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = finder.castView(view, R.id.city_pick_tv_ok, "field 'mTvOk'", TextView.class);
    okView = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // double tap does not report the pick twice.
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
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLyTopview = null;
    target.mLyBottomview = null;
    target.mTvOk = null;

    okView.setOnClickListener(null);
    okView = null;

    this.target = null;
  }
}
