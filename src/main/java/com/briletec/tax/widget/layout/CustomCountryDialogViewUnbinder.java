/*
 * Binds a CustomCountryDialogView the same way as the city dialog view: base fields first, then
 * the content container forwards debounced clicks to onViewClicked.
 */
package com.briletec.tax.widget.layout;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.tax.R;

public class CustomCountryDialogViewUnbinder<T extends CustomCountryDialogView> extends BaseCustomLayoutUnbinder<T> {
  private View lyContentView;

  public CustomCountryDialogViewUnbinder(T target, Finder finder, Object source) {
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
    // On a second unbind the base class throws here, so the listener code below is never reached
    // with an already cleared lyContentView.
    super.unbind();
    lyContentView.setOnClickListener(null);
    lyContentView = null;
  }
}
