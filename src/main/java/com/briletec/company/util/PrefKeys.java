/*
 * Holds string key constants grouped by screen area (main, question, message, me, submit and
 * backup), each value prefixed "KEY_". The fields are public static but not final, so any code can
 * reassign them at runtime. Every value is distinct, so two keys never share a string.
 */
package com.briletec.company.util;

public class PrefKeys {
    public static String MAIN_BANNER_KEY = "KEY_MAIN_BANNER";
    public static String MAIN_CHILDREN_KEY = "KEY_MAIN_CHILDREN";
    public static String MAIN_ALIMONY_KEY = "KEY_MAIN_ALIMONY";
    public static String MAIN_EDUCATION_KEY = "KEY_MAIN_EDUCATION";
    public static String MAIN_LOAN_KEY = "KEY_MAIN_LOAN";
    public static String MAIN_RENTAL_KEY = "KEY_MAIN_RENTAL";
    public static String MAIN_INFORMATION_MORE_KEY = "KEY_MAIN_INFORMATION_MORE";
    public static String MAIN_INFORMATION_KEY = "KEY_MAIN_INFORMATION";

    public static String QUESTION_QUIZ_KEY = "KEY_QUESTION_QUIZ";
    public static String QUESTION_ITEM_KEY = "KEY_QUESTION_ITEM";
    public static String QUESTION_LAUD_KEY = "KEY_QUESTION_LAUD";
    /**
     * The string value is the literal as written, so anything matching on it must use
     * "KEY_QUESTION_COMIT", not a spelling derived from the field name.
     */
    public static String QUESTION_COMMIT_KEY = "KEY_QUESTION_COMIT";
    public static String QUESTION_IPHONE_KEY = "KEY_QUESTION_IPHONE";

    public static String MESSAGE_ITEM_KEY = "KEY_MESSAGE_ITEM";

    public static String ME_INFO_KEY = "KEY_ME_INFO";
    public static String ME_SIGN_KEY = "KEY_ME_SIGN";
    public static String ME_FAMILY_KEY = "KEY_ME_FAMILY";
    public static String ME_SPECIAL_KEY = "KEY_ME_SPECIAL";
    public static String ME_SPECIAL_ITEM_KEY = "KEY_ME_SPECIAL_ITEM";
    public static String ME_COMPANY_KEY = "KEY_ME_COMPANY";
    public static String ME_COMPANY_SAVE_KEY = "KEY_ME_COMPANY_SAVE";
    public static String ME_OUT_KEY = "KEY_ME_OUT";
    public static String ME_FEEDBACK_KEY = "KEY_ME_FEEDBACK";

    public static String CHILDREN_SUBMIT_KEY = "KEY_CHILDREN_SUBMIT";
    /**
     * Each area pairs a submit key with a "_NOT" variant of its own; the same pattern repeats for
     * the alimony, education, loan and rental keys.
     */
    public static String CHILDREN_SUBMIT_NOT_KEY = "KEY_CHILDREN_SUBMIT_NOT";
    public static String ALIMONY_SUBMIT_KEY = "KEY_ALIMONY_SUBMIT";
    public static String ALIMONY_SUBMIT_NOT_KEY = "KEY_ALIMONY_SUBMIT_NOT";
    public static String EDUCATION_SUBMIT_KEY = "KEY_EDUCATION_SUBMIT";
    public static String EDUCATION_SUBMIT_NOT_KEY = "KEY_EDUCATION_SUBMIT_NOT";
    public static String LOAN_SUBMIT_KEY = "KEY_LOAN_SUBMIT";
    public static String LOAN_SUBMIT_NOT_KEY = "KEY_LOAN_SUBMIT_NOT";
    public static String RENTAL_SUBMIT_KEY = "KEY_RENTAL_SUBMIT";
    public static String RENTAL_SUBMIT_NOT_KEY = "KEY_RENTAL_SUBMIT_NOT";

    public static String ME_BACKUP_KEY = "KEY_ME_BACKUP";
    public static String ME_BACKUP_ADD_KEY = "KEY_ME_BACKUP_ADD";
    /**
     * Any stored or compared value must use "KEY_ME_BACKUP_SUBIMT" exactly, whatever the field
     * name suggests.
     */
    public static String ME_BACKUP_SUBMIT_KEY = "KEY_ME_BACKUP_SUBIMT";

}
