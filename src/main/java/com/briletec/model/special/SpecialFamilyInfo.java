/*
 * Family-member record used by the deduction forms. Identity, card and education fields are
 * Strings with setters, while relationName, obsolete and readOnly have getters only, so edits on a
 * loaded member leave those three as received. select is a boolean flag with a getter and a
 * setter, and the same type serves as UserInfo's spouse.
 */
package com.briletec.model.special;

import java.io.Serializable;

/**
 * A family member named in the deductions: child, spouse, parent or co-supporter.
 */
public class SpecialFamilyInfo implements Serializable {
    private String id;
    private String relation;
    /**
     * Changing relation through setRelation leaves relationName untouched, so the two can
     * disagree.
     */
    private String relationName;
    private String name;
    private String cardType;
    private String cardNo;
    /**
     * birthday is a String like the other dates in this record.
     */
    private String birthday;
    private String nationality;
    /**
     * The ratio is a String, so any arithmetic needs parsing first, and no range is checked here.
     */
    private String deductRatio;
    /**
     * The current-education phase and its begin and end times are all Strings; nothing here checks
     * that begin precedes end.
     */
    private String currentEducationPhase;
    private String currentEducationBeginTime;
    private String currentEducationEndTime;
    /**
     * educationEndTime is separate from currentEducationEndTime; each is set on its own.
     */
    private String educationEndTime;
    private String educationEare;
    private String educationSchool;
    /**
     * obsolete and readOnly are ints with getters only; this class does not interpret their
     * values.
     */
    private int obsolete;
    private int readOnly;
    /**
     * select is a plain serialized field, not transient, so a value set here is kept when the
     * object is serialized.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getRelationName() {
        return relationName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getDeductRatio() {
        return deductRatio;
    }

    public void setDeductRatio(String deductRatio) {
        this.deductRatio = deductRatio;
    }

    public String getCurrentEducationPhase() {
        return currentEducationPhase;
    }

    public void setCurrentEducationPhase(String currentEducationPhase) {
        this.currentEducationPhase = currentEducationPhase;
    }

    public String getCurrentEducationBeginTime() {
        return currentEducationBeginTime;
    }

    public void setCurrentEducationBeginTime(String currentEducationBeginTime) {
        this.currentEducationBeginTime = currentEducationBeginTime;
    }

    public String getCurrentEducationEndTime() {
        return currentEducationEndTime;
    }

    public void setCurrentEducationEndTime(String currentEducationEndTime) {
        this.currentEducationEndTime = currentEducationEndTime;
    }

    public String getEducationEndTime() {
        return educationEndTime;
    }

    public void setEducationEndTime(String educationEndTime) {
        this.educationEndTime = educationEndTime;
    }

    public String getEducationEare() {
        return educationEare;
    }

    public void setEducationEare(String educationEare) {
        this.educationEare = educationEare;
    }

    public String getEducationSchool() {
        return educationSchool;
    }

    public void setEducationSchool(String educationSchool) {
        this.educationSchool = educationSchool;
    }

    public int getObsolete() {
        return obsolete;
    }

    public int getReadOnly() {
        return readOnly;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
