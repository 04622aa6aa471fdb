/*
 * Binds the child education form of ChildrenEducateFragment: a confirm button plus seven picker
 * and input layouts for education type, start, end and stop dates, country, school and ratio. The
 * constructor looks up each view by id through the Finder, assigns it to the fragment's field and
 * wires the button to onViewClicked(v). unbind() nulls every field, detaches the listener and
 * marks the binding as spent.
 */
package com.briletec.tax.ui.special.children.add;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.tax.R;
import com.briletec.tax.widget.layout.CustomCountryDialogView;
import com.briletec.tax.widget.layout.CustomDateDialogView;
import com.briletec.tax.widget.layout.CustomLayoutDialogView;
import com.briletec.tax.widget.layout.CustomLayoutInputView;

public class ChildrenEducateFragmentBinder<T extends ChildrenEducateFragment> implements Unbinder {
  protected T target;

  private View okView;

  public ChildrenEducateFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView fails when the id is absent from source, so the layout must hold every id
    // used here.
    View view = finder.findRequiredView(source, R.id.family_mannage_tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = finder.castView(view, R.id.family_mannage_tv_ok, "field 'mTvOk'", TextView.class);
    okView = view;
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the first
    // has been handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, unlike the activity binder's no-argument onViewClicked().
        target.onViewClicked(v);
      }
    });
    target.mLyEducateType = finder.findRequiredViewAsType(source, R.id.eduvate_ly_educate_type, "field 'mLyEducateType'", CustomLayoutDialogView.class);
    target.mLyStartDate = finder.findRequiredViewAsType(source, R.id.eduvate_ly_start_date, "field 'mLyStartDate'", CustomDateDialogView.class);
    target.mLyEndDate = finder.findRequiredViewAsType(source, R.id.eduvate_ly_end_date, "field 'mLyEndDate'", CustomDateDialogView.class);
    target.mLyStopDate = finder.findRequiredViewAsType(source, R.id.eduvate_ly_stop_date, "field 'mLyStopDate'", CustomDateDialogView.class);
    target.mLyCountr = finder.findRequiredViewAsType(source, R.id.eduvate_ly_countr, "field 'mLyCountr'", CustomCountryDialogView.class);
    target.mLySchool = finder.findRequiredViewAsType(source, R.id.eduvate_ly_school, "field 'mLySchool'", CustomLayoutInputView.class);
    target.mLyRatio = finder.findRequiredViewAsType(source, R.id.eduvate_ly_ratio, "field 'mLyRatio'", CustomLayoutDialogView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvOk = null;
    target.mLyEducateType = null;
    target.mLyStartDate = null;
    target.mLyEndDate = null;
    target.mLyStopDate = null;
    target.mLyCountr = null;
    target.mLySchool = null;
    target.mLyRatio = null;

    okView.setOnClickListener(null);
    okView = null;

    this.target = null;
  }
}
