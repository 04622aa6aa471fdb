/*
 * Wires RegisterActivity's seven view fields and four click targets, then undoes that wiring on
 * unbind. Fields are filled from the source in lookup order. Send-code and register forward the
 * tapped view to onViewClicked, the check icon calls onRegisterIcClick and the protocol text calls
 * onProtocalClick. The protocol text has a listener but no activity field, so only this class
 * holds its view. unbind clears the fields, the four listeners and finally its own activity
 * reference, which makes a repeat call throw.
 */
package com.briletec.tax.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvoto.doctor.common.widget.ClearEditText;
import com.briletec.tax.R;

public class RegisterActivity_Unbinder<T extends RegisterActivity> implements Unbinder {
  protected T activity;

  private View sendCodeView;

  private View registerView;

  private View checkView;

  private View protocolView;

  public RegisterActivity_Unbinder(final T activity, Finder finder, Object source) {
    this.activity = activity;

    activity.mEtPhone = finder.findRequiredViewAsType(source, R.id.register_et_phone, "field 'mEtPhone'", ClearEditText.class);
    activity.mEtCode = finder.findRequiredViewAsType(source, R.id.register_et_code, "field 'mEtCode'", ClearEditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.register_tv_sendcode, "field 'mTvSendcode' and method 'onViewClicked'");
    activity.mTvSendcode = finder.castView(view, R.id.register_tv_sendcode, "field 'mTvSendcode'", TextView.class);
    sendCodeView = view;
    // Sending a code and submitting share one handler, and the activity tells them apart by the
    // view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.mEtPwd = finder.findRequiredViewAsType(source, R.id.register_et_pwd, "field 'mEtPwd'", ClearEditText.class);
    view = finder.findRequiredView(source, R.id.register_tv_register, "field 'mTvRegister' and method 'onViewClicked'");
    activity.mTvRegister = finder.castView(view, R.id.register_tv_register, "field 'mTvRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_ic_check, "field 'mImgCheck' and method 'onRegisterIcClick'");
    activity.mImgCheck = finder.castView(view, R.id.register_ic_check, "field 'mImgCheck'", ImageView.class);
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onRegisterIcClick();
      }
    });
    activity.mLyProtocal = finder.findRequiredViewAsType(source, R.id.register_layout_protocal, "field 'mLyProtocal'", LinearLayout.class);
    // The description names only the method because no field is filled from this view; the view is
    // kept in protocolView solely so unbind can detach it.
    view = finder.findRequiredView(source, R.id.register_tv_protocal, "method 'onProtocalClick'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onProtocalClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = activity;
    // The check runs before anything is cleared, so a repeated call throws and leaves the state
    // unchanged.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvSendcode = null;
    target.mEtPwd = null;
    target.mTvRegister = null;
    target.mImgCheck = null;
    target.mLyProtocal = null;

    // Removing the listeners stops these views from calling back into the activity after unbind.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    checkView.setOnClickListener(null);
    checkView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;

    activity = null;
  }
}
