/*
 * Supplies the binder for a problem row holder: each bind call returns a new
 * ProblemViewHolderBinder built from the holder, the finder and the source.
 */
package com.briletec.company.ui.problem;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProblemAdapter$ProblemViewHoler_ViewBinder implements ViewBinder<ProblemAdapter.ProblemViewHoler> {
    @Override
    public Unbinder bind(Finder finder, ProblemAdapter.ProblemViewHoler target, Object source) {
        return new ProblemViewHolderBinder<>(target, finder, source);
    }
}
