/*
 * Binds ReportYearView's date label, which serves both as the mTvDate field and as the click
 * target that calls onViewClicked through a debounced listener. unbind clears the field, detaches
 * the listener and marks the binding as finished.
 */
package com.briletec.tax.widget.layout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.tax.R;

public class ReportYearViewUnbinder<T extends ReportYearView> implements Unbinder {
  protected T target;
  private View dateView;

  public ReportYearViewUnbinder(T target, Finder finder, Object source) {
    this.target = target;
    // One lookup serves both uses; castView then throws if the view is not a TextView.
    View view = finder.findRequiredView(source, R.id.family_tv_date, "field 'mTvDate' and method 'onViewClicked'");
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
    // Target is null after the first unbind, so a repeated call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      target.mTvDate = null;
      dateView.setOnClickListener(null);
      dateView = null;
      this.target = null;
    }
  }
}
