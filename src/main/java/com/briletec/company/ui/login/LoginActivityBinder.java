/*
 * Connects a LoginActivity's view fields to its layout and sends clicks from six views to its
 * onViewClicked(View), reversing everything in unbind. The constructor looks up two edit fields,
 * five clickable views that are both stored on the target and kept here, a layout, and one more
 * view kept here only for its click. Every click, whatever its source, lands in the same handler,
 * so the activity must branch on the view it receives. Unbind clears the target's fields, detaches
 * all six listeners and then refuses any further call.
 */
package com.briletec.company.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvoto.doctor.common.widget.ClearEditText;
import com.briletec.company.R;

public class LoginActivityBinder<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these six fields holds a clicked view so unbind can remove its listener without
   * looking it up again.
   */
  private View forgotPwdView;

  private View loginView;

  private View registerView;

  private View wxView;

  private View checkView;

  private View protocalView;

  public LoginActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mEtPhone = finder.findRequiredViewAsType(source, R.id.login_et_phone, "field 'mEtPhone'", ClearEditText.class);
    target.mEtPwd = finder.findRequiredViewAsType(source, R.id.login_et_pwd, "field 'mEtPwd'", ClearEditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.login_tv_forgot_pwd, "field 'mTvForgotPwd' and method 'onViewClicked'");
    target.mTvForgotPwd = finder.castView(view, R.id.login_tv_forgot_pwd, "field 'mTvForgotPwd'", TextView.class);
    forgotPwdView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another bound click too
    // closely, so a double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv_login, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = finder.castView(view, R.id.login_tv_login, "field 'mTvLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv_register, "field 'mTvRegister' and method 'onViewClicked'");
    target.mTvRegister = finder.castView(view, R.id.login_tv_register, "field 'mTvRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv_wx, "field 'mTvWx' and method 'onViewClicked'");
    target.mTvWx = finder.castView(view, R.id.login_tv_wx, "field 'mTvWx'", TextView.class);
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.register_ic_check, "field 'mImgCheck' and method 'onViewClicked'");
    target.mImgCheck = finder.castView(view, R.id.register_ic_check, "field 'mImgCheck'", ImageView.class);
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLyProtocal = finder.findRequiredViewAsType(source, R.id.register_layout_protocal, "field 'mLyProtocal'", LinearLayout.class);
    // This view is found only for its click and is not assigned to any field on the target, so
    // only protocalView references it.
    view = finder.findRequiredView(source, R.id.register_tv_protocal, "method 'onViewClicked'");
    protocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; failing here keeps the listener removals below from
    // running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtPhone = null;
    target.mEtPwd = null;
    target.mTvForgotPwd = null;
    target.mTvLogin = null;
    target.mTvRegister = null;
    target.mTvWx = null;
    target.mImgCheck = null;
    target.mLyProtocal = null;

    // Each anonymous listener captures target, so detaching them stops these views from keeping
    // the activity reachable.
    forgotPwdView.setOnClickListener(null);
    forgotPwdView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    checkView.setOnClickListener(null);
    checkView = null;
    protocalView.setOnClickListener(null);
    protocalView = null;

    this.target = null;
  }
}
