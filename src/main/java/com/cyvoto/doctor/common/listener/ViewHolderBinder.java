package com.cyvoto.doctor.common.listener;

/**
 * Hands a tap on a view of a row back with its holder, item, position and the id of the view tapped.
 */
public interface ViewHolderBinder<VH, T> {

    /**
     * viewId tells apart the views of one row that share this binder.
     */
    void onBind(VH holder, T item, int position, int viewId);
}
