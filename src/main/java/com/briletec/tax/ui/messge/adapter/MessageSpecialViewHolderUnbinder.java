/*
 * Fills and clears the four views of a MessageSpecialViewHolder. The constructor looks up each
 * view by id in the source and stores it on the target, and unbind sets all four back to null and
 * drops the target.
 */
package com.briletec.tax.ui.messge.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.tax.R;

public class MessageSpecialViewHolderUnbinder<T extends MessageSpecialAdapter.MessageSpecialViewHolder> implements Unbinder {
    protected T target;

    public MessageSpecialViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup fails if the id is missing or the view is of another type, and the quoted
        // field name goes into that error message.
        target.mImgAvatar = finder.findRequiredViewAsType(source, R.id.message_special_img_avatar, "field 'mImgAvatar'", SimpleDraweeView.class);
        target.mTvName = finder.findRequiredViewAsType(source, R.id.message_special_tv_name, "field 'mTvName'", TextView.class);
        target.mTvNeedNot = finder.findRequiredViewAsType(source, R.id.message_special_tv_need_not, "field 'mTvNeedNot'", TextView.class);
        target.mTvPerfect = finder.findRequiredViewAsType(source, R.id.message_special_tv_perfect, "field 'mTvPerfect'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mImgAvatar = null;
        target.mTvName = null;
        target.mTvNeedNot = null;
        target.mTvPerfect = null;
        this.target = null;
    }
}
