/*
 * Connects the title text, content text and content container views of a BaseCustomLayout subclass
 * to its fields, and clears them again on unbind. The dialog-view unbinders that extend it call
 * this constructor first and then add their own click handling.
 */
package com.briletec.tax.widget.layout;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.tax.R;

public class BaseCustomLayoutUnbinder<T extends BaseCustomLayout> implements Unbinder {
  protected T target;

  public BaseCustomLayoutUnbinder(T target, Finder finder, Object source) {
    this.target = target;
    // Each lookup throws if the id is missing from source or the view has the wrong type; the
    // quoted text only labels the field in that error.
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.common_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = finder.findRequiredViewAsType(source, R.id.common_tv_content, "field 'mTvContent'", TextView.class);
    target.mLyContent = finder.findRequiredViewAsType(source, R.id.common_ly_content, "field 'mLyContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of passing silently.
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      target.mTvTitle = null;
      target.mTvContent = null;
      target.mLyContent = null;
      this.target = null;
    }
  }
}
