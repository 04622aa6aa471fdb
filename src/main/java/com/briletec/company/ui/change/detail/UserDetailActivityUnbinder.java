/*
 * Connects a UserDetailActivity to its layout. The constructor finds four required views by id for
 * the activity's fields and routes the confirm view's clicks through a DebouncingOnClickListener
 * to onViewClicked; unbind undoes both.
 */
package com.briletec.company.ui.change.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.company.R;

public class UserDetailActivityUnbinder<T extends UserDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the activity's mTvOk field has been
   * cleared.
   */
  private View okView;

  public UserDetailActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mLyItem = finder.findRequiredViewAsType(source, R.id.detail_ly_item, "field 'mLyItem'", LinearLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.detail_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // The view is found once and then cast, because the same view serves both the field and the
    // click handler.
    View view = finder.findRequiredView(source, R.id.family_mannage_tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = finder.castView(view, R.id.family_mannage_tv_ok, "field 'mTvOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked();
      }
    });
    target.mTvSpecial = finder.findRequiredViewAsType(source, R.id.detail_tv_special, "field 'mTvSpecial'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLyItem = null;
    target.mRecyclerView = null;
    target.mTvOk = null;
    target.mTvSpecial = null;

    okView.setOnClickListener(null);
    okView = null;

    this.target = null;
  }
}
