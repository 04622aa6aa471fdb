/*
 * Connects a RegisterActivity's fields to its layout and routes clicks from four views to three
 * different activity methods, reversing both in unbind. The send-code and register views share
 * onViewClicked(View). The check image calls onRegisterIcClick() and the protocal view calls
 * onProtocalClick(), and neither of these receives the view. The constructor also stores each
 * clickable view here so unbind can detach its listener without another lookup. Unbind works once
 * and throws afterwards.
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

public class RegisterActivityBinder<T extends RegisterActivity> implements Unbinder {
  protected T target;

  private View sendcodeView;

  private View registerView;

  private View checkView;

  private View protocalView;

  public RegisterActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mEtPhone = finder.findRequiredViewAsType(source, R.id.register_et_phone, "field 'mEtPhone'", ClearEditText.class);
    target.mEtCode = finder.findRequiredViewAsType(source, R.id.register_et_code, "field 'mEtCode'", ClearEditText.class);
    View view;
    // A missing required id throws at its lookup, before any later field in this constructor is
    // assigned, leaving the target only partly bound.
    view = finder.findRequiredView(source, R.id.register_tv_sendcode, "field 'mTvSendcode' and method 'onViewClicked'");
    target.mTvSendcode = finder.castView(view, R.id.register_tv_sendcode, "field 'mTvSendcode'", TextView.class);
    sendcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtPwd = finder.findRequiredViewAsType(source, R.id.register_et_pwd, "field 'mEtPwd'", ClearEditText.class);
    view = finder.findRequiredView(source, R.id.register_tv_register, "field 'mTvRegister' and method 'onViewClicked'");
    target.mTvRegister = finder.castView(view, R.id.register_tv_register, "field 'mTvRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The check image reaches a dedicated no-argument handler, unlike the two text views above.
    view = finder.findRequiredView(source, R.id.register_ic_check, "field 'mImgCheck' and method 'onRegisterIcClick'");
    target.mImgCheck = finder.castView(view, R.id.register_ic_check, "field 'mImgCheck'", ImageView.class);
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegisterIcClick();
      }
    });
    target.mLyProtocal = finder.findRequiredViewAsType(source, R.id.register_layout_protocal, "field 'mLyProtocal'", LinearLayout.class);
    // Found for its click only; no target field holds this view.
    view = finder.findRequiredView(source, R.id.register_tv_protocal, "method 'onProtocalClick'");
    protocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProtocalClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target marks the binder as spent, so repeat calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvSendcode = null;
    target.mEtPwd = null;
    target.mTvRegister = null;
    target.mImgCheck = null;
    target.mLyProtocal = null;

    // Each listener captures target, so removing it stops the views from keeping the activity
    // reachable.
    sendcodeView.setOnClickListener(null);
    sendcodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    checkView.setOnClickListener(null);
    checkView = null;
    protocalView.setOnClickListener(null);
    protocalView = null;

    this.target = null;
  }
}
