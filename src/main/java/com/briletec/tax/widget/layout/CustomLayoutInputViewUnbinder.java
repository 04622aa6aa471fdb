/*
 * Binds the title TextView and the editable content field of a CustomLayoutInputView, and clears
 * both on unbind.
 */
package com.briletec.tax.widget.layout;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.tax.R;

public class CustomLayoutInputViewUnbinder<T extends CustomLayoutInputView> implements Unbinder {
  protected T target;

  public CustomLayoutInputViewUnbinder(T target, Finder finder, Object source) {
    this.target = target;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.common_tv_title, "field 'mTvTitle'", TextView.class);
    // The base unbinder looks up this same content id as a plain TextView, but here the view must
    // be an EditText or the lookup throws.
    target.mEdContent = finder.findRequiredViewAsType(source, R.id.common_tv_content, "field 'mEdContent'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      target.mTvTitle = null;
      target.mEdContent = null;
      this.target = null;
    }
  }
}
