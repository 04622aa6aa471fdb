/*
 * Base binder for the dialog views: the constructor copies three required views from the source
 * into the target's fields, and unbind nulls them and drops the target.
 */
package com.briletec.company.widget.layout;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.company.R;

public class CustomLayoutBinder<T extends BaseCustomLayout> implements Unbinder {
  protected T target;

  public CustomLayoutBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup fails when the id is absent or when the view found there is not a TextView.
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.common_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = finder.findRequiredViewAsType(source, R.id.common_tv_content, "field 'mTvContent'", TextView.class);
    target.mLyContent = finder.findRequiredViewAsType(source, R.id.common_ly_content, "field 'mLyContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mLyContent = null;

    this.target = null;
  }
}
