/*
 * Holds one year's rental deduction record as a serializable bean. Lessor details, contract number
 * and dates, house address, amount and status are all text, alongside two separate lists of
 * AddressCityInfo, a spouse object beside a spouseId, and a same-type snapshot. Every accessor
 * reads or writes one field directly, with no parsing, validation or copying, so cross-field rules
 * belong to callers.
 */
package com.briletec.model.special;

import com.briletec.model.city.AddressCityInfo;

import java.io.Serializable;
import java.util.List;

public class SpecialRentalinfo implements Serializable {

    private String id;
    /**
     * listCity and listWorkCity are distinct lists. Setting one leaves the other as it was, and
     * either may be null.
     */
    private List<AddressCityInfo> listCity;
    private String lessorType;
    private String lessorName;
    private String lessorPapersType;
    /**
     * Kept apart from the spouse object, and nothing here ties the two together.
     */
    private String spouseId;
    private SpecialFamilyInfo spouse;
    /**
     * Bean-based tools take the property name from getLossorPapersNo and setLossorPapersNo, so its
     * spelling differs from the other lessor fields. Renaming the accessors changes the exposed
     * name.
     */
    private String lossorPapersNo;
    private String houseAddress;
    private String contractNo;
    /**
     * Begin and end dates are free text. No parsing happens here, and nothing checks that the end
     * follows the begin.
     */
    private String contractBeginTime;
    private String contractEndTime;
    private String amountDeducted;
    private String lessorUnitName;
    /**
     * Set independently of lessorName and lessorUnitName. This class does not choose between these
     * fields based on lessorType.
     */
    private String lessorCreditCode;//租赁方社会统一信用代码
    private List<AddressCityInfo> listWorkCity;
    private String deductYear;				//扣除年
    private String specialSubmitStatus;
    /**
     * Same type as the enclosing class, so a snapshot may hold its own snapshot, and serialization
     * writes the whole reachable chain.
     */
    private SpecialRentalinfo snapShootDTO;
    /**
     * Primitive int that is 0 until set, with no range enforced.
     */
    private int readOnly;


    public SpecialRentalinfo getSnapShootDTO() {
        return snapShootDTO;
    }

    public void setSnapShootDTO(SpecialRentalinfo snapShootDTO) {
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

    public String getLessorUnitName() {
        return lessorUnitName;
    }

    public void setLessorUnitName(String lessorUnitName) {
        this.lessorUnitName = lessorUnitName;
    }

    public SpecialFamilyInfo getSpouse() {
        return spouse;
    }

    public void setSpouse(SpecialFamilyInfo spouse) {
        this.spouse = spouse;
    }

    public List<AddressCityInfo> getListCity() {
        return listCity;
    }

    public void setListCity(List<AddressCityInfo> listCity) {
        this.listCity = listCity;
    }

    public String getLessorCreditCode() {
        return lessorCreditCode;
    }

    public void setLessorCreditCode(String lessorCreditCode) {
        this.lessorCreditCode = lessorCreditCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSpecialSubmitStatus() {
        return specialSubmitStatus;
    }

    public void setSpecialSubmitStatus(String specialSubmitStatus) {
        this.specialSubmitStatus = specialSubmitStatus;
    }

    public String getSpouseId() {
        return spouseId;
    }

    public void setSpouseId(String spouseId) {
        this.spouseId = spouseId;
    }

    public String getDeductYear() {
        return deductYear;
    }

    public void setDeductYear(String deductYear) {
        this.deductYear = deductYear;
    }

    /**
     * Returns the stored list, not a copy, so caller edits change this record.
     */
    public List<AddressCityInfo> getListWorkCity() {
        return listWorkCity;
    }

    public void setListWorkCity(List<AddressCityInfo> listWorkCity) {
        this.listWorkCity = listWorkCity;
    }

    public String getLessorType() {
        return lessorType;
    }

    public void setLessorType(String lessorType) {
        this.lessorType = lessorType;
    }

    public String getLessorName() {
        return lessorName;
    }

    public void setLessorName(String lessorName) {
        this.lessorName = lessorName;
    }

    public String getLessorPapersType() {
        return lessorPapersType;
    }

    public void setLessorPapersType(String lessorPapersType) {
        this.lessorPapersType = lessorPapersType;
    }

    public String getLossorPapersNo() {
        return lossorPapersNo;
    }

    public void setLossorPapersNo(String lossorPapersNo) {
        this.lossorPapersNo = lossorPapersNo;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getContractBeginTime() {
        return contractBeginTime;
    }

    public void setContractBeginTime(String contractBeginTime) {
        this.contractBeginTime = contractBeginTime;
    }

    public String getContractEndTime() {
        return contractEndTime;
    }

    public void setContractEndTime(String contractEndTime) {
        this.contractEndTime = contractEndTime;
    }
}
