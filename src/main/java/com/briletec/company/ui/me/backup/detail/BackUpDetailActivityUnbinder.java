/*
 * Binds BackUpDetailActivity's six view fields from source and wires its close and OK views to
 * onViewClicked, then undoes both in unbind. The two clickable views are kept in fields of their
 * own so unbind can still remove their listeners after the target's fields are set to null. A
 * second unbind throws, since target is cleared at the end of the first.
 */
package com.briletec.company.ui.me.backup.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvoto.doctor.common.widget.CustomRefreshLayout;
import com.briletec.company.R;

public class BackUpDetailActivityUnbinder<T extends BackUpDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.mImgClose so its listener can still be removed after that field is
   * nulled.
   */
  private View imgCloseView;

  private View tvOkView;

  public BackUpDetailActivityUnbinder(final T target, Finder finder, Object source) {
    super();
    this.target = target;

    View view;
    view = finder.findRequiredViewAsType(source, R.id.backup_detail_tv_remind, "field 'mTvRemind'", TextView.class);
    target.mTvRemind = (TextView) view;

    // The raw view is looked up first and cast separately; that same view then gets the click
    // listener.
    view = finder.findRequiredView(source, R.id.backup_detail_img_close, "field 'mImgClose' and method 'onViewClicked'");
    target.mImgClose = finder.castView(view, R.id.backup_detail_img_close, "field 'mImgClose'", ImageView.class);
    imgCloseView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before it re-enables, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });

    view = finder.findRequiredViewAsType(source, R.id.backup_detail_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRecyclerview = (RecyclerView) view;

    view = finder.findRequiredView(source, R.id.family_mannage_tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = finder.castView(view, R.id.family_mannage_tv_ok, "", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomRefreshLayout.class);
    target.mRefreshLayout = (CustomRefreshLayout) view;

    view = finder.findRequiredViewAsType(source, R.id.backup_detail_ly_remind, "field 'mLyRemind'", LinearLayout.class);
    target.mLyRemind = (LinearLayout) view;

  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvRemind = null;
    target.mImgClose = null;
    target.mRecyclerview = null;
    target.mTvOk = null;
    target.mRefreshLayout = null;
    target.mLyRemind = null;

    // Removing the listeners drops the anonymous classes' references to target.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;

    this.target = null;
  }
}
