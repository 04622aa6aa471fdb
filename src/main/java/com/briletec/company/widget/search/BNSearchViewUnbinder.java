/*
 * Does the ButterKnife binding for BNSearchView. The constructor finds each required view by id,
 * casts it into the target's fields, and routes clicks on the action text and the root to the
 * target's onClick through DebouncingOnClickListener wrappers. It keeps both clickable views so
 * that unbind can remove their listeners.
 */
package com.briletec.company.widget.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvoto.doctor.common.widget.ClearEditText;
import com.briletec.company.R;

public class BNSearchViewUnbinder<T extends BNSearchView> implements Unbinder {
  protected T target;
  private View searchButtonView;
  private View rootView;

  public BNSearchViewUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mEdInput = finder.findRequiredViewAsType(source, R.id.query, "field 'mEdInput'", ClearEditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.search_friend_tv_search, "field 'mTvSearch' and method 'onClick'");
    // The same view is both assigned to the field and kept locally, so that unbind can detach its
    // listener after the field is nulled.
    target.mTvSearch = finder.castView(view, R.id.search_friend_tv_search, "field 'mTvSearch'", TextView.class);
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.search_root, "field 'mRootView' and method 'onClick'");
    target.mRootView = finder.castView(view, R.id.search_root, "field 'mRootView'", LinearLayout.class);
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdInput = null;
    target.mTvSearch = null;
    target.mRootView = null;

    // Removing the listeners drops the views' references back to the target view.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    rootView.setOnClickListener(null);
    rootView = null;

    this.target = null;
  }
}
