/*
 * Wraps a mutable int so a value can be shared and changed through a reference.
 */
package com.cyvoto.doctor.common.download;

/**
 * 值存储器
 */
public class ValueHolder {
    public int value;

    public ValueHolder( int value ) {
        this.value = value;
    }

}
