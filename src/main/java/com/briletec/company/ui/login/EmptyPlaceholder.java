package com.briletec.company.ui.login;

/**
 * Has no members.
 */
public class EmptyPlaceholder {

}
