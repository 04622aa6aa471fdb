/*
 * Butter Knife unbinder for the alimony detail screen: the constructor looks up the three summary
 * rows, the two lists and their two headings in the source and stores them in the activity's
 * fields, and unbind sets all seven back to null.
 */
package com.briletec.company.ui.special.alimony;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.company.R;
import com.briletec.company.widget.layout.SpecialDetailLayoutView;

public class AlimonyDetailActivityUnbinder<T extends AlimonyDetailActivity> implements Unbinder {
  protected T target;

  public AlimonyDetailActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes the finder fail, with
    // the quoted field name in its message.
    target.mLySupporter = finder.findRequiredViewAsType(source, R.id.alimony_detail_ly_supporter, "field 'mLySupporter'", SpecialDetailLayoutView.class);
    target.mLyApportion = finder.findRequiredViewAsType(source, R.id.alimony_detail_ly_apportion, "field 'mLyApportion'", SpecialDetailLayoutView.class);
    target.mLyCash = finder.findRequiredViewAsType(source, R.id.alimony_detail_ly_cash, "field 'mLyCash'", SpecialDetailLayoutView.class);
    target.mRecyclerviewSupports = finder.findRequiredViewAsType(source, R.id.alimony_detail_recyclerview_supports, "field 'mRecyclerviewSupports'", RecyclerView.class);
    target.mRecyclerviewDependants = finder.findRequiredViewAsType(source, R.id.alimony_detail_recyclerview_dependants, "field 'mRecyclerviewDependants'", RecyclerView.class);
    target.mTvSupports = finder.findRequiredViewAsType(source, R.id.alimony_detail_tv_supports, "field 'mTvSupports'", TextView.class);
    target.mTvDependants = finder.findRequiredViewAsType(source, R.id.alimony_detail_tv_dependants, "field 'mTvDependants'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLySupporter = null;
    target.mLyApportion = null;
    target.mLyCash = null;
    target.mRecyclerviewSupports = null;
    target.mRecyclerviewDependants = null;
    target.mTvSupports = null;
    target.mTvDependants = null;

    // Dropping the reference lets the activity be freed even if this unbinder is still held.
    this.target = null;
  }
}
