/*
 * Binds the row views of a ProblemAdapter.ProblemViewHoler: the question and answer avatar
 * headers, their text views, and the view and like counters. Each lookup is required, so a row
 * layout missing any of the six ids fails when binding rather than later when the holder reads a
 * null field. unbind nulls the same six fields and then its own target.
 */
package com.briletec.tax.ui.problem;

import android.widget.TextView;

import butterknife.Unbinder;

import com.briletec.tax.R;

public class ProblemViewHolderUnbinder<T extends ProblemAdapter.ProblemViewHoler> implements Unbinder {
  protected T target;

  public ProblemViewHolderUnbinder(T target, butterknife.internal.Finder finder, Object source) {
    this.target = target;

    target.mLyQuestion = finder.findRequiredViewAsType(source, R.id.item_promblem_ly_question, "field 'mLyQuestion'", ProblemAvatarView.class);
    target.mTvQuestion = finder.findRequiredViewAsType(source, R.id.item_promblem_tv_question, "field 'mTvQuestion'", TextView.class);
    target.mLyAnswer = finder.findRequiredViewAsType(source, R.id.item_promblem_ly_answer, "field 'mLyAnswer'", ProblemAvatarView.class);
    target.mTvAnswer = finder.findRequiredViewAsType(source, R.id.item_promblem_tv_answer, "field 'mTvAnswer'", TextView.class);
    target.mTvSee = finder.findRequiredViewAsType(source, R.id.item_promblem_tv_see, "field 'mTvSee'", TextView.class);
    target.mTvLike = finder.findRequiredViewAsType(source, R.id.item_promblem_tv_like, "field 'mTvLike'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means this unbinder was already used; throwing makes a double unbind visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLyQuestion = null;
    target.mTvQuestion = null;
    target.mLyAnswer = null;
    target.mTvAnswer = null;
    target.mTvSee = null;
    target.mTvLike = null;

    this.target = null;
  }
}
