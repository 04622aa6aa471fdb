/*
 * Fills and clears the twelve view fields of a ChildrenViewHolder. The constructor finds each view
 * by id in the source and assigns it to the holder. unbind sets every field back to null and
 * forgets the holder. The generic type lets a subclass of the holder use this same unbinder. Each
 * id here must be present in the row layout, because every lookup is required.
 */
package com.briletec.company.ui.special.children;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.company.R;
import com.briletec.company.widget.layout.SpecialDetailLayoutView;

/**
 * Holds the bound holder only until unbind, which uses the null target to tell that it has already
 * run.
 */
public class ChildrenViewHolderUnbinder<T extends ChildrenAdapter.ChildrenViewHolder> implements Unbinder {
  protected T target;

  /**
   * Every field is assigned before the constructor returns, so onBindViewHolder can use all twelve
   * views as soon as the holder exists.
   */
  public ChildrenViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name appears in the error that ButterKnife raises when this id is missing
    // or is not a SpecialDetailLayoutView.
    target.mLyName = finder.findRequiredViewAsType(source, R.id.item_children_ly_name, "field 'mLyName'", SpecialDetailLayoutView.class);
    target.mLyIdcardType = finder.findRequiredViewAsType(source, R.id.item_children_ly_idcard_type, "field 'mLyIdcardType'", SpecialDetailLayoutView.class);
    target.mLyIdcard = finder.findRequiredViewAsType(source, R.id.item_children_ly_idcard, "field 'mLyIdcard'", SpecialDetailLayoutView.class);
    target.mLyBirthday = finder.findRequiredViewAsType(source, R.id.item_children_ly_birthday, "field 'mLyBirthday'", SpecialDetailLayoutView.class);
    target.mLyNation = finder.findRequiredViewAsType(source, R.id.item_children_ly_nation, "field 'mLyNation'", SpecialDetailLayoutView.class);
    target.mLyEducationphase = finder.findRequiredViewAsType(source, R.id.item_children_ly_educationphase, "field 'mLyEducationphase'", SpecialDetailLayoutView.class);
    target.mLyEducationbeginy = finder.findRequiredViewAsType(source, R.id.item_children_ly_educationbeginy, "field 'mLyEducationbeginy'", SpecialDetailLayoutView.class);
    target.mLyEducationendtime = finder.findRequiredViewAsType(source, R.id.item_children_ly_educationendtime, "field 'mLyEducationendtime'", SpecialDetailLayoutView.class);
    target.mLyEndtime = finder.findRequiredViewAsType(source, R.id.item_children_ly_endtime, "field 'mLyEndtime'", SpecialDetailLayoutView.class);
    target.mLyEare = finder.findRequiredViewAsType(source, R.id.item_children_ly_eare, "field 'mLyEare'", SpecialDetailLayoutView.class);
    target.mLySchool = finder.findRequiredViewAsType(source, R.id.item_children_ly_school, "field 'mLySchool'", SpecialDetailLayoutView.class);
    target.mLyRatio = finder.findRequiredViewAsType(source, R.id.item_children_ly_ratio, "field 'mLyRatio'", SpecialDetailLayoutView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, after the first call has set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLyName = null;
    target.mLyIdcardType = null;
    target.mLyIdcard = null;
    target.mLyBirthday = null;
    target.mLyNation = null;
    target.mLyEducationphase = null;
    target.mLyEducationbeginy = null;
    target.mLyEducationendtime = null;
    target.mLyEndtime = null;
    target.mLyEare = null;
    target.mLySchool = null;
    target.mLyRatio = null;

    // Cleared last, so a later unbind reaches the throw above instead of nulling fields a second
    // time.
    this.target = null;
  }
}
