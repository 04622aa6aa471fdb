/*
 * Binds a CustomSingleDialogView without the base unbinder: its content text comes from
 * common_sigle_tv_content and its click target is the ly_content row. It fills the title and
 * content fields, sends debounced row taps to onViewClicked and undoes all of this on unbind.
 */
package com.briletec.tax.widget.layout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.tax.R;

public class CustomSingleDialogViewUnbinder<T extends CustomSingleDialogView> implements Unbinder {
  protected T target;
  private View lyContentView;

  public CustomSingleDialogViewUnbinder(T target, Finder finder, Object source) {
    this.target = target;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.common_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = finder.findRequiredViewAsType(source, R.id.common_sigle_tv_content, "field 'mTvContent'", TextView.class);
    View contentView;
    lyContentView = contentView = finder.findRequiredView(source, R.id.ly_content, "method \'onViewClicked\'");
    contentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      target.mTvTitle = null;
      target.mTvContent = null;
      // Detaching the listener stops later taps on the row from reaching a view whose fields are
      // now null.
      lyContentView.setOnClickListener(null);
      lyContentView = null;
      this.target = null;
    }
  }
}
