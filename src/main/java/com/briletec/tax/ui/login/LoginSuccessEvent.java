package com.briletec.tax.ui.login;

/**
 * Posted on the default EventBus after a successful registration.
 */
public class LoginSuccessEvent {
    // 登录成功的标志
}
