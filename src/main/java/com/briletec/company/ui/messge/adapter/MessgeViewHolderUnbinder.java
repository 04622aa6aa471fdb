/*
 * Fills and clears the three views of a MessgeViewHolder. The constructor looks each view up by id
 * in the source and stores it on the target, and unbind later sets them back to null.
 */
package com.briletec.company.ui.messge.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.company.R;

public class MessgeViewHolderUnbinder<T extends MessageAdapter.MessgeViewHolder> implements Unbinder {
    protected T target;

    public MessgeViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredViewAsType fails if the id is missing or the view has the wrong type, and
        // the quoted field name goes into that error message.
        target.mImgAvatar = finder.findRequiredViewAsType(source, R.id.item_message_img_avatar, "field 'mImgAvatar'", SimpleDraweeView.class);
        target.mTvTitle = finder.findRequiredViewAsType(source, R.id.item_message_tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = finder.findRequiredViewAsType(source, R.id.item_message_tv_content, "field 'mTvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mImgAvatar = null;
        target.mTvTitle = null;
        target.mTvContent = null;
        this.target = null;
    }
}
