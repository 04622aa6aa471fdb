/*
 * Wires a CustomDateDialogView. The base unbinder fills its three view fields, and debounced taps
 * on the content container are routed to onViewClicked; unbind undoes both.
 */
package com.briletec.tax.widget.layout;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.tax.R;

public class CustomDateDialogViewUnbinder<T extends CustomDateDialogView> extends BaseCustomLayoutUnbinder<T> {
  private View lyContentView;

  public CustomDateDialogViewUnbinder(T target, Finder finder, Object source) {
    super(target, finder, source);
    View contentView;
    lyContentView = contentView = finder.findRequiredView(source, R.id.common_ly_content, "method \'onViewClicked\'");
    // The listener calls the target captured from the constructor argument, not the field, so it
    // would keep working after unbind if it were not removed below.
    contentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();
    lyContentView.setOnClickListener(null);
    lyContentView = null;
  }
}
