/*
 * Read-only record of one deduction kind for a user: type code, name, title, icon, and two
 * separate strings, state and status, that this class does not interpret; no field has a setter.
 */
package com.briletec.model;

import java.io.Serializable;

/**
 * One kind of special deduction and its filing state for a user.
 */
public class SpecialInfo implements Serializable {
    private String type;
    private String name;
    private String title;
    private String icon;
    private String state;
    private String status;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }
}
