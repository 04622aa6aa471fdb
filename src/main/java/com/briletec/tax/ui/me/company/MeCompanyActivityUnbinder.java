/*
 * Wires MeCompanyActivity's views by id when constructed and undoes that wiring in unbind. The
 * constructor fills the recycler and confirm-button fields and routes confirm clicks to
 * onViewClicked. unbind nulls those fields and detaches the listener, and it may run only once.
 */
package com.briletec.tax.ui.me.company;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.tax.R;

/**
 * ButterKnife生成的ViewBinder 不要手动修改
 */
public class MeCompanyActivityUnbinder<T extends MeCompanyActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view;

  public MeCompanyActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.company_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.family_mannage_tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = finder.castView(view, R.id.family_mannage_tv_ok, "field 'mTvOk'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;
    target.mTvOk = null;

    view.setOnClickListener(null);
    view = null;

    this.target = null;
  }
}
