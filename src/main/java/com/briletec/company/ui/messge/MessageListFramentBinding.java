/*
 * Sets MessageListFrament's recycler view and refresh layout from the required common_recyclerview
 * and refresh_layout views, and clears both on unbind. unbind also nulls target, so a second call
 * throws IllegalStateException.
 */
package com.briletec.company.ui.messge;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyvoto.doctor.common.widget.CustomRefreshLayout;
import com.briletec.company.R;

public class MessageListFramentBinding<T extends MessageListFrament> implements Unbinder {
  protected T target;

  public MessageListFramentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.common_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
