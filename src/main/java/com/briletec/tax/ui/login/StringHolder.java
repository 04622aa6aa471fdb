/*
 * Holds one public, mutable string that stays null until assigned.
 */
package com.briletec.tax.ui.login;

public class StringHolder {

    public String content;

}
