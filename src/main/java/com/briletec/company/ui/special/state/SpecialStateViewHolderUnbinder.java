/*
 * Binds and unbinds the two TextViews of a SpecialStateViewHolder. The constructor looks each one
 * up in source by id and fails if it is missing or of another type. unbind nulls both fields and
 * throws if it is called a second time.
 */
package com.briletec.company.ui.special.state;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.company.R;

/**
 * Unbinder 文件由 ButterKnife 编译器自动生成. 不应该被手动修改.
 */
public class SpecialStateViewHolderUnbinder<T extends SpecialStateAdapter.SpecialStateViewHolder> implements Unbinder {

    protected T target;


    public SpecialStateViewHolderUnbinder(T target, Finder finder, Object source) {

        this.target = target;


        target.mTvName = finder.findRequiredViewAsType(source, R.id.item_special_state_tv_name, "field 'mTvName'", TextView.class);

        target.mTvMore = finder.findRequiredViewAsType(source, R.id.item_special_state_tv_more, "field 'mTvMore'", TextView.class);
    }


    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvName = null;

        target.mTvMore = null;

        this.target = null;
    }
}
