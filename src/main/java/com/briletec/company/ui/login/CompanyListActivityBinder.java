/*
 * Connects a CompanyListActivity's fields to the views of its layout, routes two views' clicks
 * back to the activity, and reverses both in unbind. The constructor finds each required view
 * through the Finder and assigns it to the target. It also keeps the two clickable views here so
 * their listeners can be detached later without another lookup. Calling unbind more than once
 * throws.
 */
package com.briletec.company.ui.login;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.company.R;

public class CompanyListActivityBinder<T extends CompanyListActivity> implements Unbinder {
  protected T target;

  private View okView;

  private View identifyView;

  public CompanyListActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.company_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    View view;
    view = finder.findRequiredView(source, R.id.companylist_tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = finder.castView(view, R.id.companylist_tv_ok, "field 'mTvOk'", TextView.class);
    okView = view;
    // Both clickable views forward to the same onViewClicked(View), so the activity tells them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.company_tv_identify, "field 'mTvIdentify' and method 'onViewClicked'");
    target.mTvIdentify = finder.castView(view, R.id.company_tv_identify, "field 'mTvIdentify'", TextView.class);
    identifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPrompt = finder.findRequiredViewAsType(source, R.id.companylist_tv_prompt, "field 'mTvPrompt'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so a second unbind fails here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;
    target.mTvOk = null;
    target.mTvIdentify = null;
    target.mTvPrompt = null;

    okView.setOnClickListener(null);
    okView = null;
    identifyView.setOnClickListener(null);
    identifyView = null;

    this.target = null;
  }
}
