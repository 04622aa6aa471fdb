/*
 * Fills the target's mTvLeft, mTvNew and mTvRight labels from the source and nulls them on unbind;
 * a missing id or a view that is not a TextView fails at bind time.
 */
package com.briletec.company.widget.layout;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.company.R;

public class SpecialDetailBinder<T extends SpecialDetailLayoutView> implements Unbinder {
  protected T target;

  public SpecialDetailBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvLeft = finder.findRequiredViewAsType(source, R.id.layout_tv_left, "field 'mTvLeft'", TextView.class);
    target.mTvNew = finder.findRequiredViewAsType(source, R.id.layout_tv_new, "field 'mTvNew'", TextView.class);
    target.mTvRight = finder.findRequiredViewAsType(source, R.id.layout_tv_right, "field 'mTvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvLeft = null;
    target.mTvNew = null;
    target.mTvRight = null;

    this.target = null;
  }
}
