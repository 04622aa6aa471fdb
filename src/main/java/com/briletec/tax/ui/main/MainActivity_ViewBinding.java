/*
 * Binds the activity's view pager and tab layout fields to the views with matching ids in source,
 * and clears those fields again on unbind.
 */
package com.briletec.tax.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyvoto.doctor.common.widget.IndexViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.briletec.tax.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", IndexViewPager.class);
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.index_tablayout, "field 'mTabLayout'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mTabLayout = null;

    // Nulling target is what marks these bindings as cleared for the check above.
    this.target = null;
  }
}
