/*
 * Supplies the binder for a message row holder: each bind call wraps the holder and its source in
 * a new MessgeViewHolderUnbinder, which fills the holder's views.
 */
package com.briletec.company.ui.messge.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageAdapter$MessgeViewHolder_ViewBinder implements ViewBinder<MessageAdapter.MessgeViewHolder> {
    @Override
    public Unbinder bind(Finder finder, MessageAdapter.MessgeViewHolder target, Object source) {
        return new MessgeViewHolderUnbinder<>(target, finder, source);
    }
}
