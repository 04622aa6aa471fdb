/*
 * Butter Knife unbinder for a family member card: the constructor stores the six row views from
 * the source in the holder's fields, and unbind clears them so the holder no longer references its
 * views.
 */
package com.briletec.company.ui.special.alimony;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.company.R;
import com.briletec.company.widget.layout.SpecialDetailLayoutView;

public class SupportsViewHolderUnbinder<T extends SupportsAdapter.SupportsViewHolder> implements Unbinder {
  protected T target;

  public SupportsViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // All six lookups are required and typed as SpecialDetailLayoutView; an absent id or another
    // view type makes the finder fail, naming the field.
    target.mTvRelation = finder.findRequiredViewAsType(source, R.id.item_supporters_tv_relation, "field 'mTvRelation'", SpecialDetailLayoutView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.item_supporters_tv_name, "field 'mTvName'", SpecialDetailLayoutView.class);
    target.mTvIdcardType = finder.findRequiredViewAsType(source, R.id.item_supporters_tv_idcard_type, "field 'mTvIdcardType'", SpecialDetailLayoutView.class);
    target.mTvIdcard = finder.findRequiredViewAsType(source, R.id.item_supporters_tv_idcard, "field 'mTvIdcard'", SpecialDetailLayoutView.class);
    target.mTvBirthday = finder.findRequiredViewAsType(source, R.id.item_supporters_tv_birthday, "field 'mTvBirthday'", SpecialDetailLayoutView.class);
    target.mTvNationa = finder.findRequiredViewAsType(source, R.id.item_supporters_tv_nationa, "field 'mTvNationa'", SpecialDetailLayoutView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvRelation = null;
    target.mTvName = null;
    target.mTvIdcardType = null;
    target.mTvIdcard = null;
    target.mTvBirthday = null;
    target.mTvNationa = null;

    // Dropped last, after the fields are cleared through it.
    this.target = null;
  }
}
