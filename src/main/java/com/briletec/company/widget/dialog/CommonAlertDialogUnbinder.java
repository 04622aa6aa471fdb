/*
 * Connects a CommonAlertDialog's view fields and button click to the views in its layout, and
 * undoes that on unbind. The constructor looks up each required view by id, passing a field
 * description for the lookup's error message, and wires the button to the dialog's onClick.
 */
package com.briletec.company.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.briletec.company.R;

public class CommonAlertDialogUnbinder<T extends CommonAlertDialog> implements Unbinder {
  protected T target;

  private View button;

  public CommonAlertDialogUnbinder(final T target, butterknife.internal.Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvtitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTvtitle'", TextView.class);
    target.mTvMessage = finder.findRequiredViewAsType(source, R.id.message, "field 'mTvMessage'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onClick'");
    target.mBtn = finder.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
    button = view;
    // The debouncing listener drops rapid repeat clicks, so one tap calls onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here. Nulling the fields and the listener means the views and the
    // dialog no longer reference each other.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvtitle = null;
    target.mTvMessage = null;
    target.mBtn = null;

    button.setOnClickListener(null);
    button = null;

    this.target = null;
  }
}
