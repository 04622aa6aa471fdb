/*
 * Holds one year's education deduction record as a serializable bean, grouping a list of
 * SpecialEducationCareerInfo and a list of SpecialEducationDegreeInfo with status, amount and a
 * same-type snapshot. Accessors read and write fields directly, so the lists are shared with
 * callers rather than copied.
 */
package com.briletec.model.special;

import java.io.Serializable;
import java.util.List;

public class SpecialEducationInfo implements Serializable {

    private String id;					    //主键
    private String deductYear;		//扣除年
    /**
     * Kept as a String, so a missing value is null and any numeric use needs parsing by the
     * caller.
     */
    private String amountDeducted;  //已扣除
    private List<SpecialEducationCareerInfo> specialEducationCareerDTOList; // 职业信息
    private List<SpecialEducationDegreeInfo> specialEducationDegreeDTOList;// 学历信息
    private String specialSubmitStatus;// 扣除状态;
    /**
     * Because the snapshot has this same type, it can carry its own career and degree lists and
     * its own snapshot. All of these are written out when this object is serialized.
     */
    private SpecialEducationInfo snapShootDTO;// 快照对象;
    /**
     * Primitive int with default 0, and no range is enforced.
     */
    private int readOnly;

    public SpecialEducationInfo getSnapShootDTO() {
        return snapShootDTO;
    }

    public void setSnapShootDTO(SpecialEducationInfo snapShootDTO) {
        this.snapShootDTO = snapShootDTO;
    }

    public int getReadOnly() {
        return readOnly;
    }

    public void setReadOnly(int readOnly) {
        this.readOnly = readOnly;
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
    public String getAmountDeducted() {
        return amountDeducted;
    }
    public void setAmountDeducted(String amountDeducted) {
        this.amountDeducted = amountDeducted;
    }
    public List<SpecialEducationCareerInfo> getSpecialEducationCareerDTOList() {
        return specialEducationCareerDTOList;
    }
    public void setSpecialEducationCareerDTOList(List<SpecialEducationCareerInfo> specialEducationCareerDTOList) {
        this.specialEducationCareerDTOList = specialEducationCareerDTOList;
    }
    public List<SpecialEducationDegreeInfo> getSpecialEducationDegreeDTOList() {
        return specialEducationDegreeDTOList;
    }
    public void setSpecialEducationDegreeDTOList(List<SpecialEducationDegreeInfo> specialEducationDegreeDTOList) {
        this.specialEducationDegreeDTOList = specialEducationDegreeDTOList;
    }
    public String getSpecialSubmitStatus() {
        return specialSubmitStatus;
    }
    public void setSpecialSubmitStatus(String specialSubmitStatus) {
        this.specialSubmitStatus = specialSubmitStatus;
    }
}
