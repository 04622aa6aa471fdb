/*
 * Binds the views of a BNSearchView. The constructor looks up the input, the search button and the
 * root view, stores them in the target's fields, and routes clicks on both clickable views to its
 * onClick. unbind reverses this by nulling the fields and detaching the listeners.
 */
package com.briletec.tax.widget.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvoto.doctor.common.widget.ClearEditText;
import com.briletec.tax.R;

public class BNSearchView_Unbinder<T extends BNSearchView> implements Unbinder {
  protected T target;

  private View searchButton;

  private View rootButton;

  public BNSearchView_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mEdInput = finder.findRequiredViewAsType(source, R.id.query, "field 'mEdInput'", ClearEditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.search_friend_tv_search, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = finder.castView(view, R.id.search_friend_tv_search, "field 'mTvSearch'", TextView.class);
    // The clicked views are kept only so that unbind can remove their listeners later.
    searchButton = view;
    // The ButterKnife listener forwards the clicked view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_root, "field 'mRootView' and method 'onClick'");
    target.mRootView = finder.castView(view, R.id.search_root, "field 'mRootView'", LinearLayout.class);
    rootButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdInput = null;
    target.mTvSearch = null;
    target.mRootView = null;

    searchButton.setOnClickListener(null);
    searchButton = null;
    rootButton.setOnClickListener(null);
    rootButton = null;

    this.target = null;
  }
}
