/*
 * Holds a per-year deduction record with children and a spouse as a serializable bean. It keeps
 * ids and amounts as text, a list of SpecialFamilyInfo beside a list of strings, a single spouse
 * object beside a spouseId, and a same-type snapshot. Each accessor reads or writes one field
 * directly.
 */
package com.briletec.model.special;

import java.io.Serializable;
import java.util.List;

public class SpecialChildrenInfo implements Serializable {

    private String id;
    /**
     * Stored apart from spouse. Nothing here checks that this id matches the spouse object, so
     * both must be set together.
     */
    private String spouseId;
    private String amountDeducted;
    private String deductYear;
    /**
     * Independent of childrens: updating one list does not touch the other.
     */
    private List<String>  childrenList;
    private List<SpecialFamilyInfo>  childrens;
    private SpecialFamilyInfo spouse;
    private String specialSubmitStatus;
    private SpecialChildrenInfo snapShootDTO;
    /**
     * Primitive int, so it reads 0 until set.
     */
    private int readOnly;

    public SpecialChildrenInfo getSnapShootDTO() {
        return snapShootDTO;
    }

    public void setSnapShootDTO(SpecialChildrenInfo snapShootDTO) {
        this.snapShootDTO = snapShootDTO;
    }

    public int getReadOnly() {
        return readOnly;
    }

    public void setReadOnly(int readOnly) {
        this.readOnly = readOnly;
    }

    public String getAmountDeducted() {
        return amountDeducted;
    }

    public void setAmountDeducted(String amountDeducted) {
        this.amountDeducted = amountDeducted;
    }

    public List<String> getChildrenList() {
        return childrenList;
    }

    public void setChildrenList(List<String> childrenList) {
        this.childrenList = childrenList;
    }

    /**
     * Hands back the stored list, not a copy, so a caller that adds to it changes this record.
     */
    public List<SpecialFamilyInfo> getChildrens() {
        return childrens;
    }

    public void setChildrens(List<SpecialFamilyInfo> childrens) {
        this.childrens = childrens;
    }

    public String getSpecialSubmitStatus() {
        return specialSubmitStatus;
    }
    public void setSpecialSubmitStatus(String specialSubmitStatus) {
        this.specialSubmitStatus = specialSubmitStatus;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getSpouseId() {
        return spouseId;
    }
    public void setSpouseId(String spouseId) {
        this.spouseId = spouseId;
    }

    public SpecialFamilyInfo getSpouse() {
        return spouse;
    }
    public void setSpouse(SpecialFamilyInfo spouse) {
        this.spouse = spouse;
    }
    public String getDeductYear() {
        return deductYear;
    }
    public void setDeductYear(String deductYear) {
        this.deductYear = deductYear;
    }
}
