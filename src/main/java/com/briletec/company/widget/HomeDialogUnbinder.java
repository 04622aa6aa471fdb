/*
 * Connects HomeDialog's image and close views to its fields and click handler, and undoes this on
 * unbind. The constructor looks up each required view, casts it into the matching target field,
 * and installs a debouncing listener that forwards to onViewClicked. unbind clears the fields and
 * listeners and may run only once.
 */
package com.briletec.company.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.company.R;

public class HomeDialogUnbinder<T extends HomeDialog> implements Unbinder {
  protected T target;

  private View imgConverView;

  private View imgCleanView;

  /**
   * findRequiredView fails with the given description if a view is absent from source; the views
   * are kept so unbind can clear their listeners.
   */
  public HomeDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.home_dialog_img_conver, "field 'mImgConver' and method 'onViewClicked'");
    target.mImgConver = finder.castView(view, R.id.home_dialog_img_conver, "field 'mImgConver'", SimpleDraweeView.class);
    imgConverView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.home_dialog_img_clean, "field 'mImgClean' and method 'onViewClicked'");
    target.mImgClean = finder.castView(view, R.id.home_dialog_img_clean, "field 'mImgClean'", ImageView.class);
    imgCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgConver = null;
    target.mImgClean = null;

    // Removing the listeners drops their references to the target dialog.
    imgConverView.setOnClickListener(null);
    imgConverView = null;
    imgCleanView.setOnClickListener(null);
    imgCleanView = null;

    this.target = null;
  }
}
