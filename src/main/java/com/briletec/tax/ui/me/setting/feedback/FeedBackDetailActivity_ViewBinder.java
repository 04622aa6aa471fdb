/*
 * Lets ButterKnife bind a FeedBackDetailActivity by creating the binding that fills its three text
 * fields; the returned Unbinder is the handle for clearing them.
 */
package com.briletec.tax.ui.me.setting.feedback;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedBackDetailActivity_ViewBinder implements ViewBinder<FeedBackDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, FeedBackDetailActivity target, Object source) {
    return new FeedBackDetailActivityBinding<>(target, finder, source);
  }
}
