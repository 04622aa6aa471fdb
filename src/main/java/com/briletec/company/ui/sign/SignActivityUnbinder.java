/*
 * Finds SignActivity's four view fields in the source and assigns them. Both button taps go
 * through debouncing listeners to the target's onViewClicked. unbind reverses this: it nulls the
 * fields, detaches the listeners and drops the target, and a second call throws.
 */
package com.briletec.company.ui.sign;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.company.R;
import com.briletec.company.widget.LinePathView;

@SuppressWarnings("unchecked")
public class SignActivityUnbinder<T extends SignActivity> implements Unbinder {
  protected T target;

  /**
   * These keep the clickable views, so unbind can remove their listeners after the target's fields
   * are nulled.
   */
  private View clearView;

  private View submitView;

  public SignActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mSignView = finder.findRequiredViewAsType(source, R.id.sign_view, "field 'mSignView'", LinePathView.class);
    // The same view is used both for the mTvClear field and as the click source. That is why its
    // lookup message names the field and the method.
    view = finder.findRequiredView(source, R.id.sign_tv_clear, "field 'mTvClear' and method 'onViewClicked'");
    target.mTvClear = finder.castView(view, R.id.sign_tv_clear, "field 'mTvClear'", TextView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = finder.castView(view, R.id.sign_tv_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgCover = finder.findRequiredViewAsType(source, R.id.sign_img_cover, "field 'mImgCover'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mSignView = null;
    target.mTvClear = null;
    target.mTvSubmit = null;
    target.mImgCover = null;

    // Removing the listeners drops their reference to the target, so the views no longer keep the
    // activity reachable.
    clearView.setOnClickListener(null);
    clearView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
