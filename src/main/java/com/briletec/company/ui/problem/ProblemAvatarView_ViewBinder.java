/*
 * Supplies the binder for ProblemAvatarView: each bind call returns a new ProblemAvatarViewBinder
 * for the view and its source.
 */
package com.briletec.company.ui.problem;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProblemAvatarView_ViewBinder implements ViewBinder<ProblemAvatarView> {
    @Override
    public Unbinder bind(Finder finder, ProblemAvatarView target, Object source) {
        return new ProblemAvatarViewBinder<>(target, finder, source);
    }
}
