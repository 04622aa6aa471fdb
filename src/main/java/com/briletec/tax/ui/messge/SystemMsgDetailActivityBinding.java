/*
 * Looks up the message detail's content and time TextViews into SystemMsgDetailActivity's fields
 * and nulls them on unbind. unbind works only once because target is cleared at its end.
 */
package com.briletec.tax.ui.messge;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.tax.R;

public class SystemMsgDetailActivityBinding<T extends SystemMsgDetailActivity> implements Unbinder {
  protected T target;

  public SystemMsgDetailActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view that is not a TextView makes binding throw, so these fields are never
    // left null after construction.
    target.mTvContent = finder.findRequiredViewAsType(source, R.id.msg_detail_tv_content, "field 'mTvContent'", TextView.class);
    target.mTvTime = finder.findRequiredViewAsType(source, R.id.msg_detail_tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvContent = null;
    target.mTvTime = null;

    this.target = null;
  }
}
