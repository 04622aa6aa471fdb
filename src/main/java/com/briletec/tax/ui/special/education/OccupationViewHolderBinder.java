/*
 * Fills OccupationAdapter.OccupationViewHolder's tvContent from the item view through ButterKnife
 * and clears it again in unbind().
 */
package com.briletec.tax.ui.special.education;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.tax.R;

public class OccupationViewHolderBinder<T extends OccupationAdapter.OccupationViewHolder> implements Unbinder {
    protected T target;

    public OccupationViewHolderBinder(T target, Finder finder, Object source) {
        this.target = target;

        // The lookup fails, using the quoted description, if the item layout has no view with this
        // id or that view is not a TextView.
        target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvContent = null;

        this.target = null;
    }
}
