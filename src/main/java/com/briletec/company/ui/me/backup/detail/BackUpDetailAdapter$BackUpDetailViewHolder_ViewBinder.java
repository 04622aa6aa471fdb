/*
 * ViewBinder for the inner BackUpDetailViewHolder; bind creates the unbinder that sets the
 * holder's one name field from source and returns it, so the field can be cleared later.
 */
package com.briletec.company.ui.me.backup.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BackUpDetailAdapter$BackUpDetailViewHolder_ViewBinder implements ViewBinder<BackUpDetailAdapter.BackUpDetailViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BackUpDetailAdapter.BackUpDetailViewHolder target, Object source) {
    return new BackUpDetailViewHolderUnbinder<>(target, finder, source);
  }
}
