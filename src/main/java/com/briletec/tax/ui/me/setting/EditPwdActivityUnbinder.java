/*
 * Connects EditPwdActivity's six view fields to their views by id. Clicks on both the code and
 * commit views go to the same onViewClicked, which tells them apart by view id. unbind reverses
 * all of this exactly once; a second call throws because target is already null.
 */
package com.briletec.tax.ui.me.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvoto.doctor.common.widget.CustomEditText;
import com.briletec.tax.R;

/**
 * ButterKnife生成的ViewBinder 不要手动修改
 */
public class EditPwdActivityUnbinder<T extends EditPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Both clickable views are kept so unbind can detach their listeners.
   */
  private View codeView;
  private View commitView;

  public EditPwdActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id fails here instead of leaving a null field.
    target.mTvPhone = finder.findRequiredViewAsType(source, R.id.edit_pwd_tv_phone, "field 'mTvPhone'", TextView.class);
    target.mEdCode = finder.findRequiredViewAsType(source, R.id.edit_pwd_ed_code, "field 'mEdCode'", CustomEditText.class);
    codeView = finder.findRequiredView(source, R.id.edit_pwd_tv_code, "field 'mTvCode' and method 'onViewClicked'");
    target.mTvCode = finder.castView(codeView, R.id.edit_pwd_tv_code, "field 'mTvCode'", TextView.class);
    codeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.mEdPwd = finder.findRequiredViewAsType(source, R.id.edit_pwd_ed_pwd, "field 'mEdPwd'", CustomEditText.class);
    commitView = finder.findRequiredView(source, R.id.edit_pwd_tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = finder.castView(commitView, R.id.edit_pwd_tv_commit, "field 'mTvCommit'", TextView.class);
    commitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdPhone = finder.findRequiredViewAsType(source, R.id.edit_pwd_ed_phone, "field 'mEdPhone'", CustomEditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPhone = null;
    target.mEdCode = null;
    target.mTvCode = null;
    target.mEdPwd = null;
    target.mTvCommit = null;
    target.mEdPhone = null;

    // Detaching the listeners drops their references to the activity.
    codeView.setOnClickListener(null);
    codeView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
