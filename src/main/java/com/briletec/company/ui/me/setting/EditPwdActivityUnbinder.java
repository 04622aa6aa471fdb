/*
 * Wires the password screen's views into an EditPwdActivity. The constructor looks up four
 * required views, stores them in the activity's fields and routes commit clicks to onViewClicked,
 * and unbind reverses that once.
 */
package com.briletec.company.ui.me.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvoto.doctor.common.widget.CustomEditText;
import com.briletec.company.R;

public class EditPwdActivityUnbinder<T extends EditPwdActivity> implements Unbinder {
  protected T target;

  private View commitView;

  public EditPwdActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mEdPwd = finder.findRequiredViewAsType(source, R.id.edit_pwd_ed_pwd, "field 'mEdPwd'", CustomEditText.class);
    View view;
    // The commit view is both a field and a click source, so it is fetched once, then cast, and
    // kept in commitView so unbind can detach its listener.
    view = finder.findRequiredView(source, R.id.edit_pwd_tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = finder.castView(view, R.id.edit_pwd_tv_commit, "field 'mTvCommit'", TextView.class);
    commitView = view;
    // The debouncing listener filters rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdOldPwd = finder.findRequiredViewAsType(source, R.id.edit_pwd_ed_old_pwd, "field 'mEdOldPwd'", CustomEditText.class);
    target.mEdNewPwd = finder.findRequiredViewAsType(source, R.id.edit_pwd_new_pwd, "field 'mEdNewPwd'", CustomEditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdPwd = null;
    target.mTvCommit = null;
    target.mEdOldPwd = null;
    target.mEdNewPwd = null;

    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
