/*
 * Binds the company-list screen's views into its activity and later releases them. The constructor
 * looks up four required views by ID through the Finder and casts each to the type of the activity
 * field it fills. It also hooks the OK and identify views to the activity's onViewClicked. The two
 * clickable views are kept in fields of this class so that unbind can detach their listeners, and
 * unbind reverses all of this once.
 */
package com.briletec.tax.ui.login;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.tax.R;

public class CompanyListActivity_Unbinder<T extends CompanyListActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind, which is how a second unbind call is detected.
   */
  protected T activity;

  private View okView;

  private View identifyView;

  public CompanyListActivity_Unbinder(final T activity, Finder finder, Object source) {
    this.activity = activity;

    activity.mRecyclerview = finder.findRequiredViewAsType(source, R.id.company_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    View view;
    view = finder.findRequiredView(source, R.id.companylist_tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    activity.mTvOk = finder.castView(view, R.id.companylist_tv_ok, "field 'mTvOk'", TextView.class);
    okView = view;
    // Both listeners pass the clicked view through, so one onViewClicked handler serves both OK
    // and identify.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_tv_identify, "field 'mTvIdentify' and method 'onViewClicked'");
    activity.mTvIdentify = finder.castView(view, R.id.company_tv_identify, "field 'mTvIdentify'", TextView.class);
    identifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.mTvPrompt = finder.findRequiredViewAsType(source, R.id.companylist_tv_prompt, "field 'mTvPrompt'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;
    target.mTvOk = null;
    target.mTvIdentify = null;
    target.mTvPrompt = null;

    okView.setOnClickListener(null);
    okView = null;
    identifyView.setOnClickListener(null);
    identifyView = null;

    activity = null;
  }
}
