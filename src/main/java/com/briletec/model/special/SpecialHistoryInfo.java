/*
 * Read-only history row: the filing's id, type and name, its deduction year and deducted amount
 * (both Strings), and a long update timestamp; no field has a setter.
 */
package com.briletec.model.special;

import java.io.Serializable;

/**
 * One filing of a deduction, as the history lists it.
 */
public class SpecialHistoryInfo implements Serializable {
    private String specialId;
    private String specialType;
    private String specialName;
    private String deductYear;
    /**
     * amountDeducted is a String, so sums need parsing.
     */
    private String amountDeducted;
    private long updateAt;

    public String getSpecialId() {
        return specialId;
    }

    public String getSpecialType() {
        return specialType;
    }

    public String getSpecialName() {
        return specialName;
    }

    public String getDeductYear() {
        return deductYear;
    }

    public String getAmountDeducted() {
        return amountDeducted;
    }

    public long getUpdateAt() {
        return updateAt;
    }
}
