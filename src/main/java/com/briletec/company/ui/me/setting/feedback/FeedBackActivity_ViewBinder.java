/*
 * Binds a FeedBackActivity by creating a FeedBackActivityBinding, which is returned as the
 * Unbinder that later releases its views and click listener.
 */
package com.briletec.company.ui.me.setting.feedback;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedBackActivity_ViewBinder implements ViewBinder<FeedBackActivity> {
  @Override
  public Unbinder bind(Finder finder, FeedBackActivity target, Object source) {
    return new FeedBackActivityBinding<>(target, finder, source);
  }
}
