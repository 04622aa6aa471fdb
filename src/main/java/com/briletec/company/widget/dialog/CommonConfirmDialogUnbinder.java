/*
 * Binds a CommonConfirmDialog's title, message and two button fields to views in its layout, and
 * clears them again on unbind. Each button gets its own debouncing click listener, but both pass
 * the clicked view to the same onClick, which picks the action by id. The two button views are
 * kept here only so unbind can detach their listeners.
 */
package com.briletec.company.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.briletec.company.R;

public class CommonConfirmDialogUnbinder<T extends CommonConfirmDialog> implements Unbinder {
  protected T target;

  private View positiveButton;

  private View negativeButton;

  public CommonConfirmDialogUnbinder(final T target, butterknife.internal.Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvtitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTvtitle'", TextView.class);
    target.mTvMessage = finder.findRequiredViewAsType(source, R.id.message, "field 'mTvMessage'", TextView.class);
    // The view is found once and then used both for the field cast and for the click listener.
    view = finder.findRequiredView(source, R.id.btn_positive, "field 'mBtnPositive' and method 'onClick'");
    target.mBtnPositive = finder.castView(view, R.id.btn_positive, "field 'mBtnPositive'", TextView.class);
    positiveButton = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_negative, "field 'mBtnNegative' and method 'onClick'");
    target.mBtnNegative = finder.castView(view, R.id.btn_negative, "field 'mBtnNegative'", TextView.class);
    negativeButton = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvtitle = null;
    target.mTvMessage = null;
    target.mBtnPositive = null;
    target.mBtnNegative = null;

    positiveButton.setOnClickListener(null);
    positiveButton = null;
    negativeButton.setOnClickListener(null);
    negativeButton = null;

    this.target = null;
  }
}
