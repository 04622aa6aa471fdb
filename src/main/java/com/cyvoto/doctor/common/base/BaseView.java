package com.cyvoto.doctor.common.base;

/**
 * A screen that a presenter drives: it can show the loading dialog and a toast.
 */
public interface BaseView {
    /**
     * BaseActivity and BaseFragment already have these three methods, so their subclasses satisfy
     * this interface just by declaring it.
     */
    void showLoading();

    void hideLoading();

    void showToast(CharSequence message);
}
