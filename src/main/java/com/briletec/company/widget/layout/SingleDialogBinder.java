/*
 * Binds a single-choice dialog view without the shared base binder. It fills the title and content
 * fields and sets a debounced listener on a container that forwards clicks to onViewClicked;
 * unbind clears those fields, removes the listener and releases the target.
 */
package com.briletec.company.widget.layout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.company.R;

public class SingleDialogBinder<T extends CustomSingleDialogView> implements Unbinder {
  protected T target;

  private View contentClickView;

  public SingleDialogBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.common_tv_title, "field 'mTvTitle'", TextView.class);
    // The content comes from common_sigle_tv_content, not from the common_tv_content id used by
    // the other binders.
    target.mTvContent = finder.findRequiredViewAsType(source, R.id.common_sigle_tv_content, "field 'mTvContent'", TextView.class);
    // The click container here is ly_content, not the common_ly_content used by the dialog
    // binders.
    contentClickView = finder.findRequiredView(source, R.id.ly_content, "method 'onViewClicked'");
    contentClickView.setOnClickListener(new DebouncingOnClickListener() {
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

    target.mTvTitle = null;
    target.mTvContent = null;

    contentClickView.setOnClickListener(null);
    contentClickView = null;

    this.target = null;
  }
}
