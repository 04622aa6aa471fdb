/*
 * Connects an EditInformationActivity's six view fields to its layout and makes one text view's
 * clicks call the activity's onViewClicked(), undoing both in unbind. The constructor assigns each
 * view found by the Finder to the target. It keeps the clickable view here so unbind can detach
 * its listener. Unbind then clears the fields and may run only once.
 */
package com.briletec.company.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.company.R;
import com.briletec.company.widget.layout.CustomLayoutDialogView;
import com.briletec.company.widget.layout.CustomLayoutInputView;

public class EditInformationActivityBinder<T extends EditInformationActivity> implements Unbinder {
  protected T target;

  private View okView;

  public EditInformationActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws when its id is missing from the source, so the layout must
    // provide all six ids.
    target.mLyName = finder.findRequiredViewAsType(source, R.id.edit_ly_name, "field 'mLyName'", CustomLayoutInputView.class);
    target.mTvIdcard = finder.findRequiredViewAsType(source, R.id.edit_tv_idcard, "field 'mTvIdcard'", CustomLayoutInputView.class);
    target.mLyGender = finder.findRequiredViewAsType(source, R.id.edit_ly_gender, "field 'mLyGender'", CustomLayoutDialogView.class);
    target.mLyPhone = finder.findRequiredViewAsType(source, R.id.edit_ly_phone, "field 'mLyPhone'", CustomLayoutInputView.class);
    View view;
    view = finder.findRequiredView(source, R.id.edit_tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = finder.castView(view, R.id.edit_tv_ok, "field 'mTvOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no view argument, since this is the only click bound here.
        target.onViewClicked();
      }
    });
    target.mLyIdCardType = finder.findRequiredViewAsType(source, R.id.edit_tv_idcard_type, "field 'mLyIdCardType'", CustomLayoutDialogView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLyName = null;
    target.mTvIdcard = null;
    target.mLyGender = null;
    target.mLyPhone = null;
    target.mTvOk = null;
    target.mLyIdCardType = null;

    // Detaching drops the listener, which captures target.
    okView.setOnClickListener(null);
    okView = null;

    this.target = null;
  }
}
