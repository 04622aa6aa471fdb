/*
 * Holds one person's record within a company as a serializable bean: identifiers, employment
 * dates, bank and job details, a nested UserInfo, and a nested CompanyUserInfo held as a snapshot.
 * Every accessor reads or writes one field directly, with no validation or copying, so consistency
 * between fields is up to the caller.
 */
package com.briletec.model.company;

import com.briletec.model.UserInfo;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the JVM derives the stream identity from the
 * class shape. Adding, removing or retyping a field makes earlier serialized forms unreadable.
 */
public class CompanyUserInfo implements Serializable {

    private String   companyId;
    private String   userId;
    private String   type;
    /**
     * Primitive long, so an unset value reads as 0, the same as an explicit 0. entryAt, by
     * contrast, is kept as a String.
     */
    private long   activateAt;//任职时间
    private long   specialUpdateAt;//首次专项扣除更新时间
    private String   entryAt;//入职日期
    private String   jobNo;//员工工号
    private String   bank;//开户行
    private String   bankAccount;//银行账户
    private String   duty;//职务
    /**
     * Same type as the enclosing class, so a snapshot can itself carry a snapshot. Serializing
     * this object writes the whole reachable chain.
     */
    private CompanyUserInfo snapShootDTO;
    private UserInfo userDTO;
    /**
     * The accessors are isEmployee() and setEmployee(), so bean introspection exposes this as the
     * property employee, not isEmployee. It is false until set.
     */
    private boolean isEmployee;
    private long leaveTime;//离职日期
    private String employmentType;// 聘用形式

    public String getCompanyId() {
        return companyId;
    }
    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
    public String getUserId() {
        return userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public long getActivateAt() {
        return activateAt;
    }
    public void setActivateAt(long activateAt) {
        this.activateAt = activateAt;
    }

    public long getSpecialUpdateAt() {
        return specialUpdateAt;
    }
    public void setSpecialUpdateAt(long specialUpdateAt) {
        this.specialUpdateAt = specialUpdateAt;
    }
    public String getEntryAt() {
        return entryAt;
    }
    public void setEntryAt(String entryAt) {
        this.entryAt = entryAt;
    }
    public String getJobNo() {
        return jobNo;
    }
    public void setJobNo(String jobNo) {
        this.jobNo = jobNo;
    }
    public String getBank() {
        return bank;
    }
    public void setBank(String bank) {
        this.bank = bank;
    }
    public String getBankAccount() {
        return bankAccount;
    }
    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }
    public String getDuty() {
        return duty;
    }
    public void setDuty(String duty) {
        this.duty = duty;
    }
    public CompanyUserInfo getSnapShootDTO() {
        return snapShootDTO;
    }
    public void setSnapShootDTO(CompanyUserInfo snapShootDTO) {
        this.snapShootDTO = snapShootDTO;
    }
    public UserInfo getUserDTO() {
        return userDTO;
    }
    public void setUserDTO(UserInfo userDTO) {
        this.userDTO = userDTO;
    }
    public boolean isEmployee() {
        return isEmployee;
    }
    public void setEmployee(boolean isEmployee) {
        this.isEmployee = isEmployee;
    }
    public long getLeaveTime() {
        return leaveTime;
    }
    public void setLeaveTime(long leaveTime) {
        this.leaveTime = leaveTime;
    }
    public String getEmploymentType() {
        return employmentType;
    }
    public void setEmploymentType(String employmentType) {
        this.employmentType = employmentType;
    }
}
