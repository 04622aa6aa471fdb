/*
 * Binds the add-child screen's frame layout and confirm button into ChildrenAddActivity, and
 * routes confirm clicks to its onViewClicked(). The constructor fills the target's fields from
 * source through the Finder and keeps the button in okView. unbind() undoes both, so the activity
 * no longer holds its views, and it may run only once per binding.
 */
package com.briletec.tax.ui.special.children.add;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.tax.R;

public class ChildrenAddActivityBinder<T extends ChildrenAddActivity> implements Unbinder {
  protected T target;

  private View okView;

  public ChildrenAddActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mLyFramelayout = finder.findRequiredViewAsType(source, R.id.spouse_ly_framelayout, "field 'mLyFramelayout'", FrameLayout.class);
    View view = finder.findRequiredView(source, R.id.family_mannage_tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = finder.castView(view, R.id.family_mannage_tv_ok, "field 'mTvOk'", TextView.class);
    okView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLyFramelayout = null;
    target.mTvOk = null;

    // Removing the listener also drops the anonymous class, which captures the target.
    okView.setOnClickListener(null);
    okView = null;

    this.target = null;
  }
}
