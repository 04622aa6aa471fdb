/*
 * Binds a year view: one required view serves both as the target's mTvDate and as a click source
 * whose debounced clicks call onViewClicked; unbind clears the field, detaches the listener and
 * releases the target.
 */
package com.briletec.company.widget.layout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.company.R;

public class ReportYearBinder<T extends ReportYearView> implements Unbinder {
  protected T target;

  private View dateView;

  public ReportYearBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A single lookup covers both the field and the click binding, so both refer to the same view.
    view = finder.findRequiredView(source, R.id.family_tv_date, "field 'mTvDate' and method 'onViewClicked'");
    target.mTvDate = finder.castView(view, R.id.family_tv_date, "field 'mTvDate'", TextView.class);
    dateView = view;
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

    target.mTvDate = null;

    // Detaching the listener drops the anonymous class that holds the target.
    dateView.setOnClickListener(null);
    dateView = null;

    this.target = null;
  }
}
