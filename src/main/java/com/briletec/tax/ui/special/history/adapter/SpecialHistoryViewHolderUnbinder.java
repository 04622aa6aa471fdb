/*
 * Binds and releases the five row views of a SpecialHistoryViewHolder. The constructor looks each
 * view up by id and type through the Finder and stores it on the holder, and unbind clears them
 * again.
 */
package com.briletec.tax.ui.special.history.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.tax.R;

public class SpecialHistoryViewHolderUnbinder<T extends SpecialHistoryAdapter.SpecialHistoryViewHolder>
  implements Unbinder
{
  /**
   * Non-null while bound; unbind sets it to null, which also marks the bindings as cleared.
   */
  protected T target;
  
  public SpecialHistoryViewHolderUnbinder(T paramT, Finder paramFinder, Object paramObject)
  {
    target = paramT;
    // findRequiredViewAsType fails if the id is absent from the row layout, and the quoted field
    // name is used in that error.
    paramT.mTvTips = paramFinder.findRequiredViewAsType(paramObject, R.id.common_tv_tips, "field 'mTvTips'", TextView.class);
    paramT.mTvName = paramFinder.findRequiredViewAsType(paramObject, R.id.special_history_tv_name, "field 'mTvName'", TextView.class);
    paramT.mTvTime = paramFinder.findRequiredViewAsType(paramObject, R.id.special_history_tv_time, "field 'mTvTime'", TextView.class);
    paramT.mTvCash = paramFinder.findRequiredViewAsType(paramObject, R.id.special_history_tv_cash, "field 'mTvCash'", TextView.class);
    paramT.mLyTitle = paramFinder.findRequiredViewAsType(paramObject, R.id.special_history_ly_title, "field 'mLyTitle'", LinearLayout.class);
  }
  
  @Override
  public void unbind()
  {
    T localSpecialHistoryViewHolder = target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (localSpecialHistoryViewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    localSpecialHistoryViewHolder.mTvTips = null;
    localSpecialHistoryViewHolder.mTvName = null;
    localSpecialHistoryViewHolder.mTvTime = null;
    localSpecialHistoryViewHolder.mTvCash = null;
    localSpecialHistoryViewHolder.mLyTitle = null;
    target = null;
  }
}
