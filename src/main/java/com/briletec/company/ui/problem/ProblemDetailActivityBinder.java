/*
 * Binds the detail screen's question and answer avatar rows, their texts, the view and like
 * counters and a like label into the target, and routes taps on the like container to the target's
 * onViewClicked. The container has no field on the target, so it is kept in zanLayout because
 * unbind still has to detach its listener.
 */
package com.briletec.company.ui.problem;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.company.R;

public class ProblemDetailActivityBinder<T extends ProblemDetailActivity> implements Unbinder {
  protected T target;

  private View zanLayout;

  /**
   * target is final so the anonymous click listener below can capture it.
   */
  public ProblemDetailActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mLyQuestion = finder.findRequiredViewAsType(source, R.id.item_promblem_ly_question, "field 'mLyQuestion'", ProblemAvatarView.class);
    target.mTvQuestion = finder.findRequiredViewAsType(source, R.id.item_promblem_tv_question, "field 'mTvQuestion'", TextView.class);
    target.mLyAnswer = finder.findRequiredViewAsType(source, R.id.item_promblem_ly_answer, "field 'mLyAnswer'", ProblemAvatarView.class);
    target.mTvAnswer = finder.findRequiredViewAsType(source, R.id.item_promblem_tv_answer, "field 'mTvAnswer'", TextView.class);
    target.mTvSee = finder.findRequiredViewAsType(source, R.id.item_promblem_tv_see, "field 'mTvSee'", TextView.class);
    target.mTvLike = finder.findRequiredViewAsType(source, R.id.item_promblem_tv_like, "field 'mTvLike'", TextView.class);
    target.mTvZan = finder.findRequiredViewAsType(source, R.id.problem_detail_tv_zan, "", TextView.class);
    zanLayout = finder.findRequiredView(source, R.id.problem_detail_ly_zan, "method 'onViewClicked'");
    // The debouncing listener drops a tap that arrives while another click is still being handled,
    // so a rapid double tap reaches onViewClicked once.
    zanLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; throwing here keeps the listener removal below from
    // running against an already cleared zanLayout.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLyQuestion = null;
    target.mTvQuestion = null;
    target.mLyAnswer = null;
    target.mTvAnswer = null;
    target.mTvSee = null;
    target.mTvLike = null;
    target.mTvZan = null;

    // Removing the listener drops the view's reference to the activity, so a view that outlives
    // this binding cannot call into it.
    zanLayout.setOnClickListener(null);
    zanLayout = null;

    this.target = null;
  }
}
