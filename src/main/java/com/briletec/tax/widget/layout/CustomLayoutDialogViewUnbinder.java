/*
 * Extends the base layout binding for CustomLayoutDialogView with a debounced click listener on
 * the content container that calls onViewClicked.
 */
package com.briletec.tax.widget.layout;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.tax.R;

public class CustomLayoutDialogViewUnbinder<T extends CustomLayoutDialogView> extends BaseCustomLayoutUnbinder<T> {
  private View lyContentView;

  public CustomLayoutDialogViewUnbinder(T target, Finder finder, Object source) {
    super(target, finder, source);
    View contentView;
    lyContentView = contentView = finder.findRequiredView(source, R.id.common_ly_content, "method \'onViewClicked\'");
    contentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The base fields are cleared first, then the listener is detached so the container no longer
    // reaches the target.
    super.unbind();
    lyContentView.setOnClickListener(null);
    lyContentView = null;
  }
}
