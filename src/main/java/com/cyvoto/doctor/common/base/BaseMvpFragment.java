/*
 * Creates the presenter in onCreate and attaches this page to it; onDestroy detaches it before the
 * superclass runs. The cast to V is unchecked, so the subclass must implement V. createPresenter
 * may return null, and then the attach and detach steps are skipped.
 */
package com.cyvoto.doctor.common.base;

import android.os.Bundle;

/**
 * A page with a presenter, attached while the page lives.
 */
public abstract class BaseMvpFragment<V extends BaseView, T extends BasePresenter<V>> extends BaseFragment {

    protected T presenter;

    public abstract T createPresenter();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
