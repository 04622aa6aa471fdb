/*
 * Binds a MyInformationActivity to a view source by creating the unbinder, whose constructor does
 * every lookup; the returned Unbinder must be kept to release the bindings later.
 */
package com.briletec.tax.ui.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyInformationActivity_ViewBinder implements ViewBinder<MyInformationActivity> {
    @Override
    public Unbinder bind(Finder finder, MyInformationActivity target, Object source) {
        return new MyInformationActivityUnbinder<>(target, finder, source);
    }
}
