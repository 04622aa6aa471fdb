package com.briletec.company.ui.login;

/**
 * A mutable String holder, for example to let code inside an anonymous class write a result
 * outside it.
 */
public class StringHolder {
    public String value;
}
