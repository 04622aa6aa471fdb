/*
 * Creates the presenter in onCreate, right after BaseActivity's onCreate, and attaches this screen
 * to it; onDestroy detaches it before the superclass tears down. The cast to V is unchecked, so
 * the subclass must implement V. createPresenter may return null.
 */
package com.cyvoto.doctor.common.base;

import android.os.Bundle;

/**
 * A screen with a presenter, attached while the screen lives.
 */
public abstract class BaseMvpActivity<V extends BaseView, T extends BasePresenter<V>> extends BaseActivity {

    protected T presenter;

    public abstract T createPresenter();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
