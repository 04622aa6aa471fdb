/*
 * Looks up the three TextViews of the feedback detail screen into FeedBackDetailActivity's fields
 * and clears them again on unbind. No click listeners are wired, so unbind only nulls fields, and
 * a second call throws.
 */
package com.briletec.tax.ui.me.setting.feedback;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.tax.R;

public class FeedBackDetailActivityBinding<T extends FeedBackDetailActivity> implements Unbinder {
  protected T target;

  public FeedBackDetailActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvQuestion = finder.findRequiredViewAsType(source, R.id.feedback_detail_tv_question, "field 'mTvQuestion'", TextView.class);
    target.mTvAnswer = finder.findRequiredViewAsType(source, R.id.feedback_detail_tv_answer, "field 'mTvAnswer'", TextView.class);
    target.mTvTime = finder.findRequiredViewAsType(source, R.id.feedback_detail_tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of unbind, which makes this the once-only check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvQuestion = null;
    target.mTvAnswer = null;
    target.mTvTime = null;

    this.target = null;
  }
}
