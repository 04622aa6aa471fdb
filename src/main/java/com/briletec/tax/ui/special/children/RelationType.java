package com.briletec.tax.ui.special.children;

/**
 * How a family member is related to the user, as the server stores it.
 */
public enum RelationType {
    /** son */
    SUN,
    /**
     * daughter of the user
     */
    DAUGHTER,
    /** a parent the user supports */
    DEPENDANT_PARENT,
    /** someone else the user supports */
    DEPENDANT_OTHER,
    /** someone who shares the support of the parents */
    SUPPORT
}
