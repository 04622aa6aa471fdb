/*
 * Carries the string picked in CountrySelectActivity; getName and setName read and write that one
 * value.
 */
package com.briletec.company.ui.country;

/**
 * 通用选择事件
 */

public class CountrySelectedEvent {
    private String value;

    public CountrySelectedEvent(String value) {
        this.value = value;
    }

    public String getName() {
        return value;
    }

    public void setName(String value) {
        this.value = value;
    }
}
