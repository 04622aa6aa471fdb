/*
 * Holds one deduction record as a serializable bean: id, amounts, year and status as text, two
 * lists of SpecialFamilyInfo beside two lists of plain strings, a same-type snapshot and an int
 * readOnly value. Accessors read and write fields directly with no validation, and nothing keeps
 * the object lists and the string lists in step.
 */
package com.briletec.model.special;

import java.io.Serializable;
import java.util.List;

public class SpecialAlimonyInfo implements Serializable {

    private String  id;
    private String  isOnlyChild;
    private String  shareType;
    /**
     * Amounts and years are Strings, so no numeric check happens here. A caller doing arithmetic
     * must parse them and handle null or non-numeric text.
     */
    private String  amountDeducted;
    private String  deductYear;
    private String monthDeducted;
    private List<SpecialFamilyInfo>  dependants;
    private List<SpecialFamilyInfo>  supports;
    /**
     * Separate from dependants: setting one list leaves the other unchanged, so callers that use
     * both must update both.
     */
    private List<String > dependantsList;
    private List<String > supportsList;
    private String specialSubmitStatus;
    /**
     * Same type as the enclosing class, so a snapshot may nest further snapshots, and all are
     * serialized together.
     */
    private SpecialAlimonyInfo snapShootDTO;
    /**
     * An int, not a boolean, that is 0 when unset. This class puts no limit on its values.
     */
    private int readOnly;


    public SpecialAlimonyInfo getSnapShootDTO() {
        return snapShootDTO;
    }

    public void setSnapShootDTO(SpecialAlimonyInfo snapShootDTO) {
        this.snapShootDTO = snapShootDTO;
    }

    public int getReadOnly() {
        return readOnly;
    }

    public void setReadOnly(int readOnly) {
        this.readOnly = readOnly;
    }

    public String getMonthDeducted() {
        return monthDeducted;
    }

    public void setMonthDeducted(String monthDeducted) {
        this.monthDeducted = monthDeducted;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list show up in this
     * object.
     */
    public List<String> getDependantsList() {
        return dependantsList;
    }

    public void setDependantsList(List<String> dependantsList) {
        this.dependantsList = dependantsList;
    }

    public List<String> getSupportsList() {
        return supportsList;
    }

    public void setSupportsList(List<String> supportsList) {
        this.supportsList = supportsList;
    }

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getIsOnlyChild() {
        return isOnlyChild;
    }
    public void setIsOnlyChild(String isOnlyChild) {
        this.isOnlyChild = isOnlyChild;
    }
    public String getShareType() {
        return shareType;
    }
    public void setShareType(String shareType) {
        this.shareType = shareType;
    }
    public String getAmountDeducted() {
        return amountDeducted;
    }
    public void setAmountDeducted(String amountDeducted) {
        this.amountDeducted = amountDeducted;
    }
    public String getDeductYear() {
        return deductYear;
    }
    public void setDeductYear(String deductYear) {
        this.deductYear = deductYear;
    }
    public String getSpecialSubmitStatus() {
        return specialSubmitStatus;
    }
    public void setSpecialSubmitStatus(String specialSubmitStatus) {
        this.specialSubmitStatus = specialSubmitStatus;
    }
    public List<SpecialFamilyInfo> getDependants() {
        return dependants;
    }
    public void setDependants(List<SpecialFamilyInfo> dependants) {
        this.dependants = dependants;
    }
    public List<SpecialFamilyInfo> getSupports() {
        return supports;
    }
    public void setSupports(List<SpecialFamilyInfo> supports) {
        this.supports = supports;
    }
}
