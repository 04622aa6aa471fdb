/*
 * Binds ChildrenActivity's views into its fields and routes clicks on seven views to its
 * onViewClicked, undoing both in unbind. The constructor does all the binding. The clicked views
 * are kept in clickViews, by index matching CLICKS, so unbind can detach the listeners and clear
 * the fields. An unbinder works once: target is nulled at the end, and a second unbind throws.
 */
package com.briletec.tax.ui.special.children;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.tax.R;
import com.briletec.tax.widget.layout.CustomFamilyListView;
import com.briletec.tax.widget.layout.ReportYearView;

/**
 * Binds ChildrenActivity's views; the seven clickable views all route to onViewClicked.
 */
public class ChildrenActivityBinding<T extends ChildrenActivity> implements Unbinder {
  /**
   * Position i here matches clickViews[i]. family_ly_spouse is both bound to a field and
   * clickable.
   */
  private static final int[] CLICKS = {R.id.family_tv_add_spouse, R.id.family_ly_spouse, R.id.family_tv_add,
      R.id.common_tv_desuetude, R.id.common_tv_commit, R.id.family_tv_add2, R.id.special_tv_help};

  protected T target;
  /**
   * Kept only so unbind can remove the listeners it set.
   */
  private final View[] clickViews = new View[CLICKS.length];

  public ChildrenActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;
    // findRequiredViewAsType throws if the view is missing or has the wrong type. The quoted field
    // name goes into that error message.
    target.mLySpouse = finder.findRequiredViewAsType(source, R.id.family_ly_spouse, "field 'mLySpouse'", LinearLayout.class);
    target.mTvAddSpouse = finder.findRequiredViewAsType(source, R.id.family_tv_add_spouse, "field 'mTvAddSpouse'", TextView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.family_tv_name, "field 'mTvName'", TextView.class);
    target.mTvSpouseIdcard = finder.findRequiredViewAsType(source, R.id.family_tv_spouse_idcard, "field 'mTvSpouseIdcard'", TextView.class);
    target.mLyListView = finder.findRequiredViewAsType(source, R.id.children_ly_recyclerview, "field 'mLyListView'", CustomFamilyListView.class);
    target.mTvAdd = finder.findRequiredViewAsType(source, R.id.family_tv_add, "field 'mTvAdd'", TextView.class);
    target.mTvCash = finder.findRequiredViewAsType(source, R.id.common_tv_cash, "field 'mTvCash'", TextView.class);
    target.mLyYear = finder.findRequiredViewAsType(source, R.id.children_ly_year, "field 'mLyYear'", ReportYearView.class);
    target.mTvDesuetude = finder.findRequiredViewAsType(source, R.id.common_tv_desuetude, "field 'mTvDesuetude'", TextView.class);
    target.mTvCommit = finder.findRequiredViewAsType(source, R.id.common_tv_commit, "field 'mTvCommit'", TextView.class);
    target.mTvAdd2 = finder.findRequiredViewAsType(source, R.id.family_tv_add2, "field 'mTvAdd2'", TextView.class);
    // One ButterKnife debouncing listener serves all seven views, so rapid repeat clicks are
    // dropped.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
    for (int i = 0; i < CLICKS.length; i++) {
      clickViews[i] = finder.findRequiredView(source, CLICKS[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(click);
    }
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mLySpouse = null;
    target.mTvAddSpouse = null;
    target.mTvName = null;
    target.mTvSpouseIdcard = null;
    target.mLyListView = null;
    target.mTvAdd = null;
    target.mTvCash = null;
    target.mLyYear = null;
    target.mTvDesuetude = null;
    target.mTvCommit = null;
    target.mTvAdd2 = null;
    // Removing the listeners stops the views from holding a reference to the activity through the
    // listener.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
    this.target = null;
  }
}
