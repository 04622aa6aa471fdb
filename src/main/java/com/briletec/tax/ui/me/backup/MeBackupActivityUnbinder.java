/*
 * Binds MeBackupActivity's single RecyclerView field by id and nulls it on unbind; a second unbind
 * throws because the first one clears the target.
 */
package com.briletec.tax.ui.me.backup;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.tax.R;

public class MeBackupActivityUnbinder<T extends MeBackupActivity> implements Unbinder {
    protected T target;

    public MeBackupActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.common_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerview = null;

        this.target = null;
    }
}
