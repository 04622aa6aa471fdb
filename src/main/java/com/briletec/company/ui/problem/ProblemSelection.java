/*
 * Mutable holder for one selection flag, set in the constructor and writable directly.
 */
package com.briletec.company.ui.problem;

public class ProblemSelection {

    public boolean selected;

    public ProblemSelection(boolean selected) {
        this.selected = selected;
    }
}
