/*
 * Butter Knife binding for InformationListActivity. The constructor finds the TabLayout
 * (R.id.tablayout) and the ViewPager (R.id.viewpager) in the source and stores them on the
 * activity. unbind nulls both fields and the held target, and a second call throws.
 */
package com.briletec.tax.ui.information;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.tax.R;

// Generated code from Butter Knife. Do not modify!
public class InformationListActivityUnbinder<T extends InformationListActivity> implements Unbinder {
  protected T target;

  public InformationListActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mTablayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    // Both lookups are required, so a layout without either id makes binding fail.
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end of unbind, this check rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTablayout = null;
    target.mViewPager = null;

    this.target = null;
  }
}
