package com.cyvoto.live.api.common;

/**
 * The codes the deduction screens and the server share: kinds of family member (one code per kind,
 * whatever screen names it), filing states and loan and qualification types.
 */
public class ChildrenAddMode {
    /** Children: the form's type, the list asked for, and the cached list's key. */
    public static final String CHILDREN = "CHILDREN";
    /**
     * These aliases share one value; a check against any of them matches the others, and changing
     * CHILDREN changes them all.
     */
    public static final String CHILD = CHILDREN;
    public static final String TYPE_CHILDREN = CHILDREN;
    public static final String MODE_CHILDREN = CHILDREN;
    public static final String FAMILY_CHILDREN = CHILDREN;

    /** The spouse; also the relation code a spouse is stored with. */
    public static final String SPOUSE = "SPOUSE";
    /**
     * Same value as SPOUSE, so screens using different names still agree with each other.
     */
    public static final String TYPE_SPOUSE = SPOUSE;
    public static final String MODE_SPOUSE = SPOUSE;
    public static final String FAMILY_SPOUSE = SPOUSE;

    /** The parents or others the user supports. */
    public static final String DEPENDANT = "DEPENDANT";
    /**
     * Same value as DEPENDANT; the names differ by screen, not by code.
     */
    public static final String SUPPORTED = DEPENDANT;
    public static final String MODE_PARENTS = DEPENDANT;
    public static final String FAMILY_PARENTS = DEPENDANT;

    /** Those who share the support of the parents; their form has no birthday. */
    public static final String SUPPORT = "SUPPORT";
    /**
     * NO_BIRTHDAY is this same code, so checking a type against it picks out the co-supporter
     * form.
     */
    public static final String CO_SUPPORTER = SUPPORT;
    public static final String MODE_SUPPORT = SUPPORT;
    public static final String NO_BIRTHDAY = SUPPORT;

    public static final String OTHER = "OTHER";
    /** Every family member, to manage them. */
    public static final String TYPE_MANAGE = "MANAGE";
    /** A list shown without choosing. */
    public static final String HIDE_SELECT = "HIDE_SELECT";

    /** A filing submitted, and one marked as not needed. */
    public static final String SUBMIT_STATUS_COMMIT = "FINISH";
    /**
     * The code the server gets for a filing marked as not needed.
     */
    public static final String SUBMIT_STATUS_DESUETUDE = "IGNORE";
    /** The state of a kind already marked as not needed. */
    public static final String STATE_NO_DESUETUDE = SUBMIT_STATUS_DESUETUDE;

    /**
     * The names here differ from the codes they hold, so compare against the constants and not
     * their names.
     */
    public static final String LOAN_TYPE_BUSINESS = "COMMERCIAL";
    public static final String LOAN_TYPE_MPF = "ACCUMULATION";
    public static final String LOAN_TYPE_COMBINED = "COMBINATION";

    /** A professional (not a skill) qualification. */
    public static final String PROFESSIONAL = "MAJOR";

    /** Cleared when the user first presses back to leave the app; nothing reads it. */
    public static boolean enabled = true;
}
