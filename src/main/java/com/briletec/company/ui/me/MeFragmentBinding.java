/*
 * The constructor looks up each view in source through Finder, stores it on the target fragment,
 * and keeps the three clickable views in private fields so that unbind() can later detach their
 * listeners. unbind() is meant to run once per instance. It clears the target reference first,
 * then nulls the fragment's view fields and removes the click listeners.
 */
package com.briletec.company.ui.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.company.R;

/**
 * Assigns MeFragment's view fields and routes clicks on the avatar, the company text and the user
 * content area to onViewClicked(View).
 */
public class MeFragmentBinding<T extends MeFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value here is how a second unbind() is
   * detected.
   */
  protected T target;

  private View companyView;

  /**
   * The fragment has no field for the user content area, so this is the only reference to it and
   * exists so that unbind() can remove its listener.
   */
  private View userContentView;

  private View avatarView;

  public MeFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView reports an error if R.id.me_sd_avatar is absent from source, and the
    // message string names the field and method that need it.
    view = finder.findRequiredView(source, R.id.me_sd_avatar, "field 'mImgAvatar' and method 'onViewClicked'");
    target.mImgAvatar = finder.castView(view, R.id.me_sd_avatar, "field 'mImgAvatar'", SimpleDraweeView.class);
    avatarView = view;
    // The debouncing listener suppresses rapid repeat clicks. It passes the clicked view on, so
    // the fragment can tell the three click sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These display-only views get typed lookups and no listener, so unbind() only has to null
    // their fields.
    target.mLyItem = finder.findRequiredViewAsType(source, R.id.me_ly_item, "field 'mLyItem'", LinearLayout.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.me_tv_name, "field 'mTvName'", TextView.class);
    view = finder.findRequiredView(source, R.id.me_tv_company, "field 'mTvComany' and method 'onViewClicked'");
    target.mTvComany = finder.castView(view, R.id.me_tv_company, "field 'mTvComany'", TextView.class);
    companyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_ly_usercontent, "method 'onViewClicked'");
    userContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgAvatar = null;
    target.mLyItem = null;
    target.mTvName = null;
    target.mTvComany = null;

    // The anonymous listeners capture target, so removing them stops a later click from reaching a
    // fragment whose view fields are already null.
    companyView.setOnClickListener(null);
    companyView = null;
    userContentView.setOnClickListener(null);
    userContentView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
  }
}
