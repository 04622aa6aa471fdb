/*
 * Housing-loan entry with five String fields, each readable and settable, including the first
 * repayment date and the deadline.
 */
package com.briletec.model.special;

import java.io.Serializable;

/**
 * One housing loan of the housing-loan deduction.
 */
public class SpecialLoanItemInfo implements Serializable {
    /**
     * loanType is a String with no check on its value; setters store whatever is passed, null
     * included.
     */
    private String loanType;
    private String loanBank;
    private String loanContractNo;
    /**
     * firstRepaymentDate and loanDeadline are Strings; nothing here parses them or checks that the
     * first repayment falls before the deadline.
     */
    private String firstRepaymentDate;
    private String loanDeadline;

    public String getLoanType() {
        return loanType;
    }

    public void setLoanType(String loanType) {
        this.loanType = loanType;
    }

    public String getLoanBank() {
        return loanBank;
    }

    public void setLoanBank(String loanBank) {
        this.loanBank = loanBank;
    }

    public String getLoanContractNo() {
        return loanContractNo;
    }

    public void setLoanContractNo(String loanContractNo) {
        this.loanContractNo = loanContractNo;
    }

    public String getFirstRepaymentDate() {
        return firstRepaymentDate;
    }

    public void setFirstRepaymentDate(String firstRepaymentDate) {
        this.firstRepaymentDate = firstRepaymentDate;
    }

    public String getLoanDeadline() {
        return loanDeadline;
    }

    public void setLoanDeadline(String loanDeadline) {
        this.loanDeadline = loanDeadline;
    }
}
