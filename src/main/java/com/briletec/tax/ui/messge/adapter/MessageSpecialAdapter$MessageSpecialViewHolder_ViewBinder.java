/*
 * Supplies the binder for a special message row holder: each bind call wraps the holder and its
 * source in a new MessageSpecialViewHolderUnbinder, which fills its four views.
 */
package com.briletec.tax.ui.messge.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageSpecialAdapter$MessageSpecialViewHolder_ViewBinder implements ViewBinder<MessageSpecialAdapter.MessageSpecialViewHolder> {
    @Override
    public Unbinder bind(Finder finder, MessageSpecialAdapter.MessageSpecialViewHolder target, Object source) {
        return new MessageSpecialViewHolderUnbinder<>(target, finder, source);
    }
}
