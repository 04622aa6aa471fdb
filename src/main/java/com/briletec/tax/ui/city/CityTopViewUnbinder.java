/*
 * Butter Knife binding for CityTopView: fills its tab container at bind time and clears it on
 * unbind.
 */
package com.briletec.tax.ui.city;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.tax.R;

public class CityTopViewUnbinder<T extends CityTopView> implements Unbinder {
  protected T target;

  public CityTopViewUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if the inflated layout lacks this id.
    target.mLyContent = finder.findRequiredViewAsType(source, R.id.top_view_ly_content, "field 'mLyContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLyContent = null;

    this.target = null;
  }
}
