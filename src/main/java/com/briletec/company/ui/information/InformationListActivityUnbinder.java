/*
 * Assigns InformationListActivity's tab layout and view pager from the given source and clears
 * both on unbind.
 */
package com.briletec.company.ui.information;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.company.R;

public class InformationListActivityUnbinder<T extends InformationListActivity> implements Unbinder {
  protected T target;

  public InformationListActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails, naming the field, if the view id is missing or has another type.
    target.mTablayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTablayout = null;
    target.mViewPager = null;

    this.target = null;
  }
}
