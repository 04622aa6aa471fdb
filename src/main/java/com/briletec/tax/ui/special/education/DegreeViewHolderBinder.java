/*
 * Fills DegreeViewHolder's tvContent from the row view for ButterKnife and clears it again in
 * unbind(). The lookup is required, so each row layout must contain tv_content. A second unbind()
 * throws because target is already null.
 */
package com.briletec.tax.ui.special.education;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.tax.R;

public class DegreeViewHolderBinder<T extends DegreeAdapter.DegreeViewHolder> implements Unbinder {
  protected T target;

  public DegreeViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;

    this.target = null;
  }
}
