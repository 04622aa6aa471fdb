package com.briletec.model.special;

import java.io.Serializable;

/**
 * How many employees are in one filing state, and their share of all.
 */
public class SpecialStateInfo implements Serializable {
    private String name;
    private String param;
    private int number;
    /**
     * ratio is an int, so the share has no fractional part.
     */
    private int ratio;

    public String getName() {
        return name;
    }

    public String getParam() {
        return param;
    }

    public int getNumber() {
        return number;
    }

    public int getRatio() {
        return ratio;
    }
}
