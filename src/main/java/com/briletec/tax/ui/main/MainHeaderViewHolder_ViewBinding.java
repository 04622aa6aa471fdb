/*
 * Wires up the main-page header holder. The banner, the content layout and the two recycler views
 * are looked up by id into its fields. The "more" text view gets a debounced click listener that
 * calls onViewClicked. unbind clears the fields, detaches that listener and may run only once.
 */
package com.briletec.tax.ui.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvoto.doctor.common.widget.CustomBannerView;
import com.briletec.tax.R;

public class MainHeaderViewHolder_ViewBinding<T extends MainHeaderViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener that was set on it.
   */
  private View moreView;

  public MainHeaderViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.bannerView = finder.findRequiredViewAsType(source, R.id.convenientBanner, "field 'bannerView'", CustomBannerView.class);
    target.mLyContent = finder.findRequiredViewAsType(source, R.id.header_main_ly_content, "field 'mLyContent'", LinearLayout.class);
    target.mRecylerViewSpecial = finder.findRequiredViewAsType(source, R.id.header_special_recylerview, "field 'mRecylerViewSpecial'", RecyclerView.class);
    target.mRecylerViewBtn = finder.findRequiredViewAsType(source, R.id.main_page_btn_recyclerview, "field 'mRecylerViewBtn'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.main_page_tv_more, "method 'onViewClicked'");
    moreView = view;
    // The debouncing listener ignores a click that follows too closely on an earlier one, so a
    // rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bannerView = null;
    target.mLyContent = null;
    target.mRecylerViewSpecial = null;
    target.mRecylerViewBtn = null;

    // Removing the listener drops the view's reference to the anonymous class, and through it to
    // target.
    moreView.setOnClickListener(null);
    moreView = null;

    this.target = null;
  }
}
