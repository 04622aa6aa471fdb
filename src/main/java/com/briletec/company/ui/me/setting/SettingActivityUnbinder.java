/*
 * Binds SettingActivity's views. The two label TextViews are stored in the activity's fields, and
 * seven rows get debouncing click listeners that all forward to onViewClicked, which dispatches on
 * the view id. Each clickable row is kept in its own field so unbind can remove its listener.
 * unbind clears the labels, detaches all seven listeners and drops target, and can run only once.
 */
package com.briletec.company.ui.me.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.company.R;

public class SettingActivityUnbinder<T extends SettingActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  protected T target;

  private View upPwdView;

  private View upAboutView;

  private View feedbackView;

  private View outView;

  private View bindwxView;

  private View versionView;

  private View alterPhoneView;

  public SettingActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // The version and bind labels are only displayed, so they are fetched and cast in one step
    // with no listener.
    target.mTvVersion = finder.findRequiredViewAsType(source, R.id.setting_tv_version, "field 'mTvVersion'", TextView.class);
    target.mTvBindwx = finder.findRequiredViewAsType(source, R.id.setting_tv_bindwx, "field 'mTvBindwx'", TextView.class);
    View view;
    // Rows used only as click sources are found without a cast. The description names the method
    // and appears in the failure message if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.setting_tv_up_pwd, "method 'onViewClicked'");
    upPwdView = view;
    // Every row uses the same forwarding listener, and onViewClicked tells the rows apart by id. A
    // new row needs both a binding here and a case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_tv_up_about, "method 'onViewClicked'");
    upAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_tv_feedback, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_tv_out, "method 'onViewClicked'");
    outView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_ly_bindwx, "method 'onViewClicked'");
    bindwxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_ly_version, "method 'onViewClicked'");
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_tv_alter_phone, "method 'onViewClicked'");
    alterPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvVersion = null;
    target.mTvBindwx = null;

    // Each listener is removed before its field is nulled, since that field is this object's only
    // reference to the view.
    upPwdView.setOnClickListener(null);
    upPwdView = null;
    upAboutView.setOnClickListener(null);
    upAboutView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    outView.setOnClickListener(null);
    outView = null;
    bindwxView.setOnClickListener(null);
    bindwxView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    alterPhoneView.setOnClickListener(null);
    alterPhoneView = null;

    this.target = null;
  }
}
