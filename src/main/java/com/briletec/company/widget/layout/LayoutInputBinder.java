/*
 * Fills an input view's title label and its editable content field from the source, and clears
 * both on unbind; no click handling is bound here.
 */
package com.briletec.company.widget.layout;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.company.R;

public class LayoutInputBinder<T extends CustomLayoutInputView> implements Unbinder {
  protected T target;

  public LayoutInputBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.common_tv_title, "field 'mTvTitle'", TextView.class);
    // This uses the common_tv_content id but requires an EditText there, so a layout with a plain
    // TextView under that id fails the type check.
    target.mEdContent = finder.findRequiredViewAsType(source, R.id.common_tv_content, "field 'mEdContent'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mEdContent = null;

    this.target = null;
  }
}
