/*
 * Event carrying an edited SpecialLoanInfo to EventBus subscribers. type says which form sent it;
 * LoanSpouseActivity posts TYPE_HOUSE.
 */
package com.briletec.tax.ui.special.loan;

import com.briletec.model.special.SpecialLoanInfo;

import java.io.Serializable;

public class SpecialLoanEvent implements Serializable {

    public static final int TYPE_HOUSE = 1;
    public static final int TYPE_LOAN = 2;

    public SpecialLoanInfo loanInfo;
    public int type;

    public SpecialLoanEvent(SpecialLoanInfo loanInfo, int type) {
        this.loanInfo = loanInfo;
        this.type = type;
    }
}
