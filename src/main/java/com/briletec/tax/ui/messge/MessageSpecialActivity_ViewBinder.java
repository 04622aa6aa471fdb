/*
 * Lets ButterKnife bind a MessageSpecialActivity by creating its binding; the returned Unbinder is
 * the handle for clearing the two view fields.
 */
package com.briletec.tax.ui.messge;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageSpecialActivity_ViewBinder implements ViewBinder<MessageSpecialActivity> {
  @Override
  public Unbinder bind(Finder finder, MessageSpecialActivity target, Object source) {
    return new MessageSpecialActivityBinding<>(target, finder, source);
  }
}
