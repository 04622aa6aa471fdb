/*
 * Binds the activity's RecyclerView from source by the common_recyclerview id, failing if it is
 * missing or not a RecyclerView. unbind clears it, and a second unbind throws because target is
 * already null.
 */
package com.briletec.company.ui.special.state;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.company.R;

/**
 * Unbinder 文件由 ButterKnife 编译器自动生成. 不应该被手动修改.
 */
public class SpecialUserStateActivityUnbinder<T extends SpecialUserStateActivity> implements Unbinder {

    protected T target;


    public SpecialUserStateActivityUnbinder(T target, Finder finder, Object source) {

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
