/*
 * Hands view binding for ComPanyInformationActivity to ComPanyInformationUnbinder, whose
 * constructor does the lookups and listener setup and which is returned for later unbinding.
 */
package com.briletec.company.ui.me.company;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ComPanyInformationActivity_ViewBinder implements ViewBinder<ComPanyInformationActivity> {
    @Override
    public Unbinder bind(Finder finder, ComPanyInformationActivity target, Object source) {
        return new ComPanyInformationUnbinder<>(target, finder, source);
    }
}
