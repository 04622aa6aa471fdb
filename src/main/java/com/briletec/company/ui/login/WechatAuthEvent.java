package com.briletec.company.ui.login;

/**
 * The authorisation code WeChat answered with.
 */
public class WechatAuthEvent {
    /**
     * This is null unless whoever posts the event sets it.
     */
    public String value;
}
