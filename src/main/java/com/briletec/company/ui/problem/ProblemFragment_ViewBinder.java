/*
 * Supplies the binder for ProblemFragment: each bind call returns a new ProblemFragmentBinder for
 * the fragment and its source.
 */
package com.briletec.company.ui.problem;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProblemFragment_ViewBinder implements ViewBinder<ProblemFragment> {
    @Override
    public Unbinder bind(Finder finder, ProblemFragment target, Object source) {
        return new ProblemFragmentBinder<>(target, finder, source);
    }
}
