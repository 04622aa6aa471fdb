/*
 * Binds a VersionUpdateDialog's text, button and close-icon fields to their layout views, and
 * clears them on unbind. The action view sends clicks to onClick and the close icon sends them to
 * onClose, each through a debouncing listener. Until unbind runs, the dialog holds its views and
 * the views hold listeners that reference the dialog.
 */
package com.briletec.company.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.briletec.company.R;

public class VersionUpdateDialogUnbinder<T extends VersionUpdateDialog> implements Unbinder {
  protected T target;

  private View okButton;

  private View closeButton;

  public VersionUpdateDialogUnbinder(final T target, butterknife.internal.Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvtitle = finder.findRequiredViewAsType(source, R.id.dia_update_tv_title, "field 'mTvtitle'", TextView.class);
    target.mTvMsg = finder.findRequiredViewAsType(source, R.id.dia_update_tv_msg, "field 'mTvMsg'", TextView.class);
    view = finder.findRequiredView(source, R.id.dia_update_tv_ok, "field 'mTvOk' and method 'onClick'");
    target.mTvOk = finder.castView(view, R.id.dia_update_tv_ok, "field 'mTvOk'", TextView.class);
    okButton = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.dia_update_iv_close, "field 'mIvClose' and method 'onClose'");
    // The close view is cast to ImageView to match the field type, so a view of any other type
    // makes this lookup fail.
    target.mIvClose = finder.castView(view, R.id.dia_update_iv_close, "field 'mIvClose'", ImageView.class);
    closeButton = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws. Otherwise, nulling the dialog's fields and clearing both listeners
    // drops the references in both directions.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvtitle = null;
    target.mTvMsg = null;
    target.mTvOk = null;
    target.mIvClose = null;

    okButton.setOnClickListener(null);
    okButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;

    this.target = null;
  }
}
