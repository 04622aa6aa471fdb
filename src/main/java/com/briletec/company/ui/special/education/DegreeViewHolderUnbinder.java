/*
 * Fills and later clears the three view fields of a degree row holder. The constructor requires
 * each id to resolve to a SpecialDetailLayoutView in source, and unbind nulls the fields and the
 * holder reference.
 */
package com.briletec.company.ui.special.education;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.company.R;
import com.briletec.company.widget.layout.SpecialDetailLayoutView;

public class DegreeViewHolderUnbinder<T extends DegreeAdapter.DegreeViewHolder> implements Unbinder {
  protected T target;

  public DegreeViewHolderUnbinder(T target, Finder finder, Object source) {
    
    this.target = target;

    target.mLyDegreeType = finder.findRequiredViewAsType(source, R.id.item_ly_degree_type, "field 'mLyDegreeType'", SpecialDetailLayoutView.class);
    target.mLyStartTime = finder.findRequiredViewAsType(source, R.id.item_degree_ly_start_time, "field 'mLyStartTime'", SpecialDetailLayoutView.class);
    target.mLyEndTime = finder.findRequiredViewAsType(source, R.id.item_degree_ly_end_time, "field 'mLyEndTime'", SpecialDetailLayoutView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice fails here, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLyDegreeType = null;
    target.mLyStartTime = null;
    target.mLyEndTime = null;

    this.target = null;
  }
}
