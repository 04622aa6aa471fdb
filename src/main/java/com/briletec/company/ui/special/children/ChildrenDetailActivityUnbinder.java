/*
 * Fills and clears the seven view fields of a ChildrenDetailActivity. The constructor looks up
 * each view by id in the source through the finder and assigns it to the activity's field. unbind
 * sets all seven fields back to null and drops the target. It can run only once, because a second
 * call finds no target.
 */
package com.briletec.company.ui.special.children;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.company.R;
import com.briletec.company.widget.layout.SpecialDetailLayoutView;

public class ChildrenDetailActivityUnbinder<T extends ChildrenDetailActivity> implements Unbinder {
  protected T target;

  public ChildrenDetailActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is not found or the
    // view has the wrong type.
    target.mLyName = finder.findRequiredViewAsType(source, R.id.children_detail_ly_name, "field 'mLyName'", SpecialDetailLayoutView.class);
    target.mLyIdcardType = finder.findRequiredViewAsType(source, R.id.children_detail_ly_idcard_type, "field 'mLyIdcardType'", SpecialDetailLayoutView.class);
    target.mLyIdcard = finder.findRequiredViewAsType(source, R.id.children_detail_ly_idcard, "field 'mLyIdcard'", SpecialDetailLayoutView.class);
    target.mLyNation = finder.findRequiredViewAsType(source, R.id.children_detail_ly_nation, "field 'mLyNation'", SpecialDetailLayoutView.class);
    target.mLyBirthday = finder.findRequiredViewAsType(source, R.id.children_detail_ly_birthday, "field 'mLyBirthday'", SpecialDetailLayoutView.class);
    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.children_detail_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mLySpouse = finder.findRequiredViewAsType(source, R.id.children_detail_ly_spouse, "field 'mLySpouse'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLyName = null;
    target.mLyIdcardType = null;
    target.mLyIdcard = null;
    target.mLyNation = null;
    target.mLyBirthday = null;
    target.mRecyclerview = null;
    target.mLySpouse = null;

    // Dropping the reference marks this unbinder used and stops it from holding the activity.
    this.target = null;
  }
}
