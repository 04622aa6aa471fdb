/*
 * Defines named string constants whose values all begin with KEY_, grouped by prefix into main
 * page, question, message and me entries, followed by a submit and a not-submitted pair for each
 * of five deduction types and then the backup entries.
 */
package com.briletec.tax.data;

/**
 * The fields are public static but not final, so any code can reassign one at run time and every
 * later reader sees the new text; the compiler also cannot inline them as constants.
 */
public class CacheKeys {
    public static String mainBannerKey = "KEY_MAIN_BANNER";
    public static String mainChildrenKey = "KEY_MAIN_CHILDREN";
    public static String mainAlimonyKey = "KEY_MAIN_ALIMONY";
    public static String mainEducationKey = "KEY_MAIN_EDUCATION";
    public static String mainLoanKey = "KEY_MAIN_LOAN";
    public static String mainRentalKey = "KEY_MAIN_RENTAL";
    public static String mainInformationMoreKey = "KEY_MAIN_INFORMATION_MORE";
    public static String mainInformationKey = "KEY_MAIN_INFORMATION";
    public static String questionQuizKey = "KEY_QUESTION_QUIZ";
    public static String questionItemKey = "KEY_QUESTION_ITEM";
    public static String questionLaudKey = "KEY_QUESTION_LAUD";
    /**
     * Matching depends on the stored text, not the field name, so this key is exactly
     * KEY_QUESTION_COMIT; changing that spelling would stop it matching values produced under the
     * old text.
     */
    public static String questionCommitKey = "KEY_QUESTION_COMIT";
    public static String questionIphoneKey = "KEY_QUESTION_IPHONE";
    public static String messageItemKey = "KEY_MESSAGE_ITEM";
    public static String meInfoKey = "KEY_ME_INFO";
    public static String meSignKey = "KEY_ME_SIGN";
    public static String meFamilyKey = "KEY_ME_FAMILY";
    public static String meSpecialKey = "KEY_ME_SPECIAL";
    public static String meSpecialItemKey = "KEY_ME_SPECIAL_ITEM";
    public static String meCompanyKey = "KEY_ME_COMPANY";
    public static String meCompanySaveKey = "KEY_ME_COMPANY_SAVE";
    /**
     * The value ends in OUT rather than the field's Logout wording, so code comparing literal
     * strings must use KEY_ME_OUT.
     */
    public static String meLogoutKey = "KEY_ME_OUT";
    public static String meFeedbackKey = "KEY_ME_FEEDBACK";
    /**
     * From here each deduction type has two keys in the same order: a submit key, then one with
     * the _NOT suffix.
     */
    public static String childrenSubmitKey = "KEY_CHILDREN_SUBMIT";
    public static String childrenSubmitNotKey = "KEY_CHILDREN_SUBMIT_NOT";
    public static String alimonySubmitKey = "KEY_ALIMONY_SUBMIT";
    public static String alimonySubmitNotKey = "KEY_ALIMONY_SUBMIT_NOT";
    public static String educationSubmitKey = "KEY_EDUCATION_SUBMIT";
    public static String educationSubmitNotKey = "KEY_EDUCATION_SUBMIT_NOT";
    public static String loanSubmitKey = "KEY_LOAN_SUBMIT";
    public static String loanSubmitNotKey = "KEY_LOAN_SUBMIT_NOT";
    public static String rentalSubmitKey = "KEY_RENTAL_SUBMIT";
    public static String rentalSubmitNotKey = "KEY_RENTAL_SUBMIT_NOT";
    public static String meBackupKey = "KEY_ME_BACKUP";
    public static String meBackupAddKey = "KEY_ME_BACKUP_ADD";
    /**
     * As with the other keys, the exact value KEY_ME_BACKUP_SUBIMT is what any comparison sees.
     */
    public static String meBackupSubmitKey = "KEY_ME_BACKUP_SUBIMT";
}
