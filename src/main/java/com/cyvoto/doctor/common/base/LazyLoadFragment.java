/*
 * Fragment base that calls lazyLoad once per created view. The call happens as soon as both
 * onActivityCreated has run and setUserVisibleHint(true) has been received, in either order.
 * onDestroyView clears the flags so a re-created view loads again.
 */
package com.cyvoto.doctor.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 懒加载的fragment布局
 */

public abstract class LazyLoadFragment<V extends BaseView,T extends BasePresenter<V>> extends BaseMvpFragment<V,T> {
    protected boolean isVisibleToUser;
    protected boolean isViewCreated;
    protected boolean isDataLoaded;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        tryLazyLoad();
    }

    public void tryLazyLoad() {
        // isVisibleToUser starts false, so a fragment that never receives setUserVisibleHint(true)
        // never loads. isDataLoaded is set only after lazyLoad returns, so a lazyLoad that throws
        // leaves it unset.
        if (isViewCreated && isVisibleToUser && !isDataLoaded) {
            lazyLoad();
            isDataLoaded = true;
        }
    }

    public abstract void lazyLoad();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isDataLoaded = false;
        isViewCreated = false;
    }
}
