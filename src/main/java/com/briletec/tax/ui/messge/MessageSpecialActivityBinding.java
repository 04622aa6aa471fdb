/*
 * Binds MessageSpecialActivity's RecyclerView and refresh layout by the common ids, so the
 * activity's layout must contain both. unbind nulls the two fields and works only once.
 */
package com.briletec.tax.ui.messge;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyvoto.doctor.common.widget.CustomRefreshLayout;
import com.briletec.tax.R;

public class MessageSpecialActivityBinding<T extends MessageSpecialActivity> implements Unbinder {
  protected T target;

  public MessageSpecialActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.common_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null only at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
