/*
 * Fills and later clears the five view fields of a career row holder. The constructor looks each
 * view up by id in source and requires it to exist as a SpecialDetailLayoutView; unbind nulls
 * those fields and drops the holder reference.
 */
package com.briletec.company.ui.special.education;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.company.R;
import com.briletec.company.widget.layout.SpecialDetailLayoutView;

public class CareerViewHolderUnbinder<T extends CareerAdapter.CareerViewHolder> implements Unbinder {
  protected T target;

  public CareerViewHolderUnbinder(T target, Finder finder, Object source) {
    
    this.target = target;

    target.mLyType = finder.findRequiredViewAsType(source, R.id.item_career_ly_type, "field 'mLyType'", SpecialDetailLayoutView.class);
    target.mLyTime = finder.findRequiredViewAsType(source, R.id.item_career_ly_time, "field 'mLyTime'", SpecialDetailLayoutView.class);
    target.mLyNum = finder.findRequiredViewAsType(source, R.id.item_career_ly_num, "field 'mLyNum'", SpecialDetailLayoutView.class);
    target.mLyName = finder.findRequiredViewAsType(source, R.id.item_career_ly_name, "field 'mLyName'", SpecialDetailLayoutView.class);
    target.mLyOffice = finder.findRequiredViewAsType(source, R.id.item_career_ly_office, "field 'mLyOffice'", SpecialDetailLayoutView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLyType = null;
    target.mLyTime = null;
    target.mLyNum = null;
    target.mLyName = null;
    target.mLyOffice = null;

    // Clearing target is what marks this unbinder as used.
    this.target = null;
  }
}
