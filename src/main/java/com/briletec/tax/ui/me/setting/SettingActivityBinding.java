/*
 * Binds a SettingActivity to its views. The constructor looks up two TextViews into the activity's
 * fields. It then wires seven clickable views to debounced listeners that all forward the clicked
 * view to the activity's single onViewClicked handler, so that handler must tell them apart by the
 * view it receives. The clickable views are held here only so unbind can detach their listeners.
 * unbind may run once after construction; a second call throws because target is cleared at its
 * end.
 */
package com.briletec.tax.ui.me.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.tax.R;

/**
 * The type parameter lets a subclass of SettingActivity reuse this binding.
 */
public class SettingActivityBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * None of these seven views has a field in the activity, so these references are what unbind
   * uses to remove their click listeners.
   */
  private View upPwdView;
  private View aboutView;
  private View feedbackView;
  private View outView;
  private View bindWxLayout;
  private View versionLayout;
  private View alterPhoneView;

  public SettingActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws instead of returning null when the id is missing or the view
    // is not a TextView, so the activity can use these fields without null checks once binding has
    // finished.
    target.mTvVersion = finder.findRequiredViewAsType(source, R.id.setting_tv_version, "field 'mTvVersion'", TextView.class);
    target.mTvBindwx = finder.findRequiredViewAsType(source, R.id.setting_tv_bindwx, "field 'mTvBindwx'", TextView.class);
    upPwdView = finder.findRequiredView(source, R.id.setting_tv_up_pwd, "method 'onViewClicked'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap calls onViewClicked once.
    upPwdView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    aboutView = finder.findRequiredView(source, R.id.setting_tv_up_about, "method 'onViewClicked'");
    aboutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    feedbackView = finder.findRequiredView(source, R.id.setting_tv_feedback, "method 'onViewClicked'");
    feedbackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    outView = finder.findRequiredView(source, R.id.setting_tv_out, "method 'onViewClicked'");
    outView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    bindWxLayout = finder.findRequiredView(source, R.id.setting_ly_bindwx, "method 'onViewClicked'");
    bindWxLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    versionLayout = finder.findRequiredView(source, R.id.setting_ly_version, "method 'onViewClicked'");
    versionLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    alterPhoneView = finder.findRequiredView(source, R.id.setting_tv_alter_phone, "method 'onViewClicked'");
    alterPhoneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and this turns a repeated call into an explicit
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvVersion = null;
    target.mTvBindwx = null;

    // Removing each listener drops the anonymous class's reference to target, so the views no
    // longer hold the activity.
    upPwdView.setOnClickListener(null);
    upPwdView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    outView.setOnClickListener(null);
    outView = null;
    bindWxLayout.setOnClickListener(null);
    bindWxLayout = null;
    versionLayout.setOnClickListener(null);
    versionLayout = null;
    alterPhoneView.setOnClickListener(null);
    alterPhoneView = null;

    // Cleared last so that the guard above rejects a second call.
    this.target = null;
  }
}
