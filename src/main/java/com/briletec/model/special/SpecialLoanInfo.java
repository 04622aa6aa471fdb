/*
 * Holds one year's loan deduction record as a serializable bean: ids and loan and certificate
 * details as text, a spouse object beside a spouseId, a list of AddressCityInfo, a list of
 * SpecialLoanItemInfo entries and a same-type snapshot. Each accessor reads or writes one field
 * directly with no parsing or validation. As a result, flags such as isBorrower and isBefore are
 * strings that may be null rather than booleans.
 */
package com.briletec.model.special;

import com.briletec.model.city.AddressCityInfo;

import java.io.Serializable;
import java.util.List;

public class SpecialLoanInfo implements Serializable {

    private String id;
    private String userId;
    private String deductYear;
    private String selectLoanType;
    private String certNo;//证书编号
    /**
     * Kept as a String, and no unit or numeric form is enforced, so callers must agree on its
     * format.
     */
    private String loanDeadlines;//贷款期限


    /**
     * 是否是借款人
     */

    private String isBorrower;

    private String houseAddress;

    /**
     * Bean-based tools take the property name from getHoursePapersType and setHoursePapersType, so
     * renaming those accessors changes the exposed name even if the field stays.
     */
    private String hoursePapersType;

    private String isBefore;// 是否重复扣除

    private String amountDeducted;
    private SpecialFamilyInfo spouse;
    private List<AddressCityInfo> listCity;
    /**
     * Not derived from spouse. Nothing here checks that this id matches the spouse object, so
     * callers must set both.
     */
    private String spouseId;
    private String specialSubmitStatus;
    /**
     * Same type as the enclosing class, so the snapshot may carry its own items, cities and
     * snapshot, all serialized with this object.
     */
    private SpecialLoanInfo snapShootDTO;
    /**
     * An int that is 0 when unset, and no range is enforced here.
     */
    private int readOnly;
    //贷款信息对象
    private List<SpecialLoanItemInfo> specialLoanItemDTOList;

    public SpecialLoanInfo getSnapShootDTO() {
        return snapShootDTO;
    }

    public void setSnapShootDTO(SpecialLoanInfo snapShootDTO) {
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

    public String getSpouseId() {
        return spouseId;
    }

    public void setSpouseId(String spouseId) {
        this.spouseId = spouseId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeductYear() {
        return deductYear;
    }

    public void setDeductYear(String deductYear) {
        this.deductYear = deductYear;
    }

    public String getSelectLoanType() {
        return selectLoanType;
    }

    public void setSelectLoanType(String selectLoanType) {
        this.selectLoanType = selectLoanType;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getLoanDeadlines() {
        return loanDeadlines;
    }

    public void setLoanDeadlines(String loanDeadlines) {
        this.loanDeadlines = loanDeadlines;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public String getIsBorrower() {
        return isBorrower;
    }

    public void setIsBorrower(String isBorrower) {
        this.isBorrower = isBorrower;
    }

    public String getHoursePapersType() {
        return hoursePapersType;
    }

    public void setHoursePapersType(String hoursePapersType) {
        this.hoursePapersType = hoursePapersType;
    }

    public String getIsBefore() {
        return isBefore;
    }

    public void setIsBefore(String isBefore) {
        this.isBefore = isBefore;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it alters this record
     * directly.
     */
    public List<SpecialLoanItemInfo> getSpecialLoanItemDTOList() {
        return specialLoanItemDTOList;
    }

    public void setSpecialLoanItemDTOList(List<SpecialLoanItemInfo> specialLoanItemDTOList) {
        this.specialLoanItemDTOList = specialLoanItemDTOList;
    }

    public String getSpecialSubmitStatus() {
        return specialSubmitStatus;
    }

    public void setSpecialSubmitStatus(String specialSubmitStatus) {
        this.specialSubmitStatus = specialSubmitStatus;
    }
}
