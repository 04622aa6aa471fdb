/*
 * Binds a CustomCityDialogView. The base class fills the title, content and container fields, and
 * a debounced click listener on the content container then forwards taps to the view's
 * onViewClicked. unbind clears the base fields before it detaches that listener.
 */
package com.briletec.tax.widget.layout;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.tax.R;

public class CustomCityDialogViewUnbinder<T extends CustomCityDialogView> extends BaseCustomLayoutUnbinder<T> {
  private View lyContentView;

  public CustomCityDialogViewUnbinder(T target, Finder finder, Object source) {
    super(target, finder, source);
    View contentView;
    // The container is kept in a field so unbind can remove the listener. The text only labels the
    // error thrown if the id is missing.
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
    super.unbind();
    lyContentView.setOnClickListener(null);
    lyContentView = null;
  }
}
