/*
 * Fills the single name field of a BackUpDetailViewHolder from its row view, requiring a TextView
 * with that id, and clears it on unbind.
 */
package com.briletec.tax.ui.me.backup.detail;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.tax.R;

/**
 * com.briletec.tax.ui.me.backup.detail
 */

public class BackUpDetailViewHolderUnbinder<T extends BackUpDetailAdapter.BackUpDetailViewHolder> implements Unbinder {

    protected T target;

    public BackUpDetailViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;


        target.mTvName = finder.findRequiredViewAsType(source, R.id.item_backup_tv_name, "field 'mTvName'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled after the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mTvName = null;


        this.target = null;
    }
}
