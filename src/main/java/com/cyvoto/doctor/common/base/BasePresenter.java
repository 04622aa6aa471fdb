package com.cyvoto.doctor.common.base;

/**
 * Screen logic kept out of the screen; it reaches the screen only while the screen is attached.
 */
public class BasePresenter<V extends BaseView> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    protected V getView() {
        return view;
    }

    /**
     * Callers check this before getView, since the view is null after detachView, e.g. when a
     * request returns after the screen closed.
     */
    protected boolean isViewAttached() {
        return view != null;
    }
}
