/*
 * Binds the edit-information screen's input views, dialog views and OK view into its activity, and
 * clears them again on unbind. Each required view is found by ID in the source and cast to the
 * field's declared type. The description string names the field in the error raised if a view is
 * missing or has the wrong type. Only the OK view gets a click listener, and it calls the
 * activity's parameterless onViewClicked.
 */
package com.briletec.tax.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.tax.R;
import com.briletec.tax.widget.layout.CustomLayoutDialogView;
import com.briletec.tax.widget.layout.CustomLayoutInputView;

public class EditInformationActivity_Unbinder<T extends EditInformationActivity> implements Unbinder {
  protected T activity;

  private View okView;

  public EditInformationActivity_Unbinder(final T activity, Finder finder, Object source) {
    this.activity = activity;

    activity.mLyName = finder.findRequiredViewAsType(source, R.id.edit_ly_name, "field 'mLyName'", CustomLayoutInputView.class);
    activity.mTvIdcard = finder.findRequiredViewAsType(source, R.id.edit_tv_idcard, "field 'mTvIdcard'", CustomLayoutInputView.class);
    activity.mLyGender = finder.findRequiredViewAsType(source, R.id.edit_ly_gender, "field 'mLyGender'", CustomLayoutDialogView.class);
    activity.mLyPhone = finder.findRequiredViewAsType(source, R.id.edit_ly_phone, "field 'mLyPhone'", CustomLayoutInputView.class);
    View view;
    view = finder.findRequiredView(source, R.id.edit_tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    activity.mTvOk = finder.castView(view, R.id.edit_tv_ok, "field 'mTvOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped here, and OK is the only view wired to this handler.
        activity.onViewClicked();
      }
    });
    activity.mLyIdCardType = finder.findRequiredViewAsType(source, R.id.edit_tv_idcard_type, "field 'mLyIdCardType'", CustomLayoutDialogView.class);
  }

  @Override
  public void unbind() {
    T target = activity;
    // A second unbind call fails here, because the first call set activity to null as its last
    // step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLyName = null;
    target.mTvIdcard = null;
    target.mLyGender = null;
    target.mLyPhone = null;
    target.mTvOk = null;
    target.mLyIdCardType = null;

    okView.setOnClickListener(null);
    okView = null;

    activity = null;
  }
}
