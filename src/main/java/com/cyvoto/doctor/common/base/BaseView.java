package com.cyvoto.doctor.common.base;

/**
 * A screen that a presenter drives.
 */
public interface BaseView {
}
