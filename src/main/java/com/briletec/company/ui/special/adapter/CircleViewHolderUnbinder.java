/*
 * Butter Knife unbinder for a circle row holder: the constructor fills the holder's chart and
 * label fields from the source, and unbind clears them and drops the target.
 */
package com.briletec.company.ui.special.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.company.R;
import com.briletec.company.widget.StatisticsCircleView;

public class CircleViewHolderUnbinder<T extends CircleAdapter.CircleViewHolder> implements Unbinder {
  protected T target;

  public CircleViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mCircleView = finder.findRequiredViewAsType(source, R.id.item_circle_view, "field 'mCircleView'", StatisticsCircleView.class);
    target.mTvState = finder.findRequiredViewAsType(source, R.id.item_circle_tv_state, "field 'mTvState'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCircleView = null;
    target.mTvState = null;

    this.target = null;
  }
}
