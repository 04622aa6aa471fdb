/*
 * Binds BackUpAddActivity's name field, image picker and OK button, and routes OK clicks to
 * onViewClicked. unbind nulls those fields and detaches the click listener, so it may run only
 * once.
 */
package com.briletec.company.ui.me.backup.add;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvoto.doctor.common.image_support.imghandle.view.ImagePickerView;
import com.briletec.company.R;

public class BackUpAddUnbinder<T extends BackUpAddActivity> implements Unbinder {
  protected T target;

  private View clickView;

  public BackUpAddUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mEdName = finder.findRequiredViewAsType(source, R.id.backup_add_tv_name, "field 'mEdName'", EditText.class);
    target.mPickerView = finder.findRequiredViewAsType(source, R.id.auth_ip_auth, "field 'mPickerView'", ImagePickerView.class);
    View view;
    // One required lookup serves both the mTvOk field and the click binding, so a missing view
    // fails here with a message naming both.
    view = finder.findRequiredView(source, R.id.family_mannage_tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = finder.castView(view, R.id.family_mannage_tv_ok, "field 'mTvOk'", TextView.class);
    // Kept so unbind can remove the listener even after target.mTvOk has been cleared.
    clickView = view;
    // The debouncing listener drops rapid repeat taps, which limits duplicate save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Bindings are cleared once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdName = null;
    target.mPickerView = null;
    target.mTvOk = null;

    // Detaches the listener so the view no longer calls back into the activity after unbind.
    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}
