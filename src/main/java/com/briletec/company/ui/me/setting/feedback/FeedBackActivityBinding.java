/*
 * Fills FeedBackActivity's text field and submit button and makes the button call onViewClicked.
 * unbind clears the fields and removes the click listener, and it throws IllegalStateException if
 * called twice.
 */
package com.briletec.company.ui.me.setting.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.company.R;

public class FeedBackActivityBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  private View submitView;

  public FeedBackActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mEdContent = finder.findRequiredViewAsType(source, R.id.feedback_ed_content, "field 'mEdContent'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.feedback_tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = finder.castView(view, R.id.feedback_tv_submit, "field 'mTvSubmit'", TextView.class);
    // Kept so unbind can detach the listener, which holds a reference to target.
    submitView = view;
    // Butter Knife's debouncing listener drops a second tap in quick succession, which limits
    // double submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdContent = null;
    target.mTvSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
