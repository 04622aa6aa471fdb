/*
 * Binds MainActivity's view pager and tab layout into its fields by id, with the finder failing
 * when a required view is missing, and sets them back to null on unbind. The target reference is
 * dropped after unbinding, so a second unbind throws IllegalStateException.
 */
package com.briletec.company.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyvoto.doctor.common.widget.IndexViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.briletec.company.R;

public class MainActivityUnbinder<T extends MainActivity> implements Unbinder {
    protected T target;

    public MainActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", IndexViewPager.class);
        target.mTabLayout = finder.findRequiredViewAsType(source, R.id.index_tablayout, "field 'mTabLayout'", CommonTabLayout.class);
    }

    @Override public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewPager = null;
        target.mTabLayout = null;

        this.target = null;
    }
}
