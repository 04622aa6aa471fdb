/*
 * Supplies AlimonyModeActivity's bindings: each bind call builds a new AlimonyModeBinding from the
 * target, finder and source and returns it as the Unbinder.
 */
package com.briletec.tax.ui.special.alimony;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlimonyModeActivity_ViewBinder implements ViewBinder<AlimonyModeActivity> {

    @Override public Unbinder bind(Finder finder, final AlimonyModeActivity target, Object source) {
        return new AlimonyModeBinding<>(target, finder, source);
    }

}
