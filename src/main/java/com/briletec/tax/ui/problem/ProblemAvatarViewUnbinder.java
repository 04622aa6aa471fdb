/*
 * Wires the four header views of a ProblemAvatarView (flag image, avatar image, name and title
 * text) into the target's fields when constructed, and clears them in unbind. The fields are
 * usable only after the constructor runs, and unbind can succeed only once.
 */
package com.briletec.tax.ui.problem;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.tax.R;

public class ProblemAvatarViewUnbinder<T extends ProblemAvatarView> implements Unbinder {
  protected T target;

  public ProblemAvatarViewUnbinder(T target, butterknife.internal.Finder finder, Object source) {
    this.target = target;

    target.mImgFlag = finder.findRequiredViewAsType(source, R.id.problem_item_img_flag, "field 'mImgFlag'", ImageView.class);
    target.mImgAvatar = finder.findRequiredViewAsType(source, R.id.problem_item_img_avatar, "field 'mImgAvatar'", SimpleDraweeView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.problem_item_tv_name, "field 'mTvName'", TextView.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.problem_item_tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails at once instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgFlag = null;
    target.mImgAvatar = null;
    target.mTvName = null;
    target.mTvTitle = null;

    this.target = null;
  }
}
