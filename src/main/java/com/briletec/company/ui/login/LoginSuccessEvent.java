package com.briletec.company.ui.login;

/**
 * The session changed: a user logged in or out.
 */
public class LoginSuccessEvent {

}
