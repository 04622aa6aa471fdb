/*
 * Fills the add-question activity's text field, submit button, phone row and prompt from source.
 * Taps on the button and the row go to the activity's onViewClicked, which tells them apart by
 * view id. The two clickable views are kept in their own fields so that unbind can remove their
 * listeners after clearing the target's fields.
 */
package com.briletec.company.ui.problem.add;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvoto.doctor.common.widget.CountEditText;
import com.briletec.company.R;

public class ProblemAddActivityBinder<T extends ProblemAddActivity> implements Unbinder {
  protected T target;

  private View submitView;

  private View phoneView;

  public ProblemAddActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mEdContent = finder.findRequiredViewAsType(source, R.id.add_problem_ed_content, "field 'mEdContent'", CountEditText.class);
    // The same view backs both a field and a click method, so it is found once and then cast for
    // the field.
    view = finder.findRequiredView(source, R.id.add_problem_tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = finder.castView(view, R.id.add_problem_tv_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    // Each debounced listener passes the tapped view on, which gives onViewClicked the id it
    // switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.add_problem_ly_phone, "field 'mLyPhone' and method 'onViewClicked'");
    target.mLyPhone = finder.castView(view, R.id.add_problem_ly_phone, "field 'mLyPhone'", LinearLayout.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPrompt = finder.findRequiredViewAsType(source, R.id.add_proble_tv_prompt, "field 'mTvPrompt'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdContent = null;
    target.mTvSubmit = null;
    target.mLyPhone = null;
    target.mTvPrompt = null;

    // Detaching the listeners stops the button and the row from calling into the activity after
    // unbinding.
    submitView.setOnClickListener(null);
    submitView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;

    this.target = null;
  }
}
