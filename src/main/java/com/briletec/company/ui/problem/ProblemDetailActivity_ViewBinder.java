/*
 * Supplies the binder for ProblemDetailActivity: each bind call returns a new
 * ProblemDetailActivityBinder for the activity and its source.
 */
package com.briletec.company.ui.problem;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProblemDetailActivity_ViewBinder implements ViewBinder<ProblemDetailActivity> {
    @Override
    public Unbinder bind(Finder finder, ProblemDetailActivity target, Object source) {
        return new ProblemDetailActivityBinder<>(target, finder, source);
    }
}
