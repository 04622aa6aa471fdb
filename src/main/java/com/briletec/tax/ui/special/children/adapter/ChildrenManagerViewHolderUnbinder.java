/*
 * Fills and clears the five view fields of a ChildrenManagerViewHolder. The constructor looks up
 * each view by id in source and stores it on the target. unbind nulls those fields and drops the
 * target, so it can run only once.
 */
package com.briletec.tax.ui.special.children.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.tax.R;

public class ChildrenManagerViewHolderUnbinder<T extends ChildrenManageAdapter.ChildrenManagerViewHolder> implements Unbinder {

    protected T target;

    public ChildrenManagerViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another class. The
        // quoted field name is used in that error message.
        target.mTvName = finder.findRequiredViewAsType(source, R.id.children_item_tv_name, "field 'mTvName'", TextView.class);
        target.mTvContent = finder.findRequiredViewAsType(source, R.id.children_item_tv_content, "field 'mTvContent'", TextView.class);
        target.mImgOff = finder.findRequiredViewAsType(source, R.id.children_item_img_off, "field 'mImgOff'", ImageView.class);
        target.mTvEdit = finder.findRequiredViewAsType(source, R.id.children_item_tv_edit, "field 'mTvEdit'", TextView.class);
        target.mTvDelete = finder.findRequiredViewAsType(source, R.id.children_item_tv_delete, "field 'mTvDelete'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvName = null;
        target.mTvContent = null;
        target.mImgOff = null;
        target.mTvEdit = null;
        target.mTvDelete = null;

        // Dropping the reference is what marks the bindings as cleared for the check above.
        this.target = null;
    }
}
