/*
 * Connects the login screen's two text inputs and four tappable text views to its activity. The
 * constructor fills each activity field from the view found under its ID. For the forgot-password,
 * login, register and wx views it also stores the view here and installs a debouncing click
 * listener that forwards the tapped view to onViewClicked. unbind must run at most once: it nulls
 * the activity's fields, removes the four listeners and drops its own references.
 */
package com.briletec.tax.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvoto.doctor.common.widget.ClearEditText;
import com.briletec.tax.R;

public class LoginActivity_Unbinder<T extends LoginActivity> implements Unbinder {
  protected T activity;

  /**
   * These four View fields exist only so that unbind can remove the listeners set in the
   * constructor.
   */
  private View forgotPwdView;

  private View loginView;

  private View registerView;

  private View wxView;

  public LoginActivity_Unbinder(final T activity, Finder finder, Object source) {
    this.activity = activity;

    activity.mEtPhone = finder.findRequiredViewAsType(source, R.id.login_et_phone, "field 'mEtPhone'", ClearEditText.class);
    activity.mEtPwd = finder.findRequiredViewAsType(source, R.id.login_et_pwd, "field 'mEtPwd'", ClearEditText.class);
    View view;
    // The view is first fetched untyped and then cast, because the same View object is needed both
    // for the typed field and for storing and attaching the listener.
    view = finder.findRequiredView(source, R.id.login_tv_forgot_pwd, "field 'mTvForgotPwd' and method 'onViewClicked'");
    activity.mTvForgotPwd = finder.castView(view, R.id.login_tv_forgot_pwd, "field 'mTvForgotPwd'", TextView.class);
    forgotPwdView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous debounced click has
    // finished being handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv_login, "field 'mTvLogin' and method 'onViewClicked'");
    activity.mTvLogin = finder.castView(view, R.id.login_tv_login, "field 'mTvLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv_register, "field 'mTvRegister' and method 'onViewClicked'");
    activity.mTvRegister = finder.castView(view, R.id.login_tv_register, "field 'mTvRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv_wx, "field 'mTvWx' and method 'onViewClicked'");
    activity.mTvWx = finder.castView(view, R.id.login_tv_wx, "field 'mTvWx'", TextView.class);
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtPhone = null;
    target.mEtPwd = null;
    target.mTvForgotPwd = null;
    target.mTvLogin = null;
    target.mTvRegister = null;
    target.mTvWx = null;

    forgotPwdView.setOnClickListener(null);
    forgotPwdView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    wxView.setOnClickListener(null);
    wxView = null;

    activity = null;
  }
}
