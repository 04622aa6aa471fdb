/*
 * Event that carries the string chosen in CountrySelectActivity and is posted on the default
 * EventBus.
 */
package com.briletec.tax.ui.country;

/**
 * 通用选择事件
 */

public class CountrySelectedEvent {
    private String value;

    public CountrySelectedEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
