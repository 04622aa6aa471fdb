package com.briletec.tax.ui.login;

/**
 * Posted on the default EventBus when the signed-in user changes: registration, login, logout.
 */
public class LoginSuccessEvent {
    // 登录成功的标志
}
