/*
 * An event whose selected flag tells ProblemFragment to raise or lower a like count.
 */
package com.briletec.tax.ui.problem;

public class ProblemSelection {

    public boolean selected;

    public ProblemSelection(boolean selected) {
        this.selected = selected;
    }
}
