package com.cyvoto.live.api.manager;

import com.briletec.model.UserInfo;
import com.orhanobut.hawk.Hawk;

/**
 * The signed-in user, kept across restarts; its token is what every request carries.
 */
public class SessionManager {

    private static final String KEY_USER = "session_user";
    private static SessionManager instance;
    private UserInfo user;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
            // The stored user is read once; afterwards only saveUserInfo changes it.
            instance.user = Hawk.get(KEY_USER);
        }
        return instance;
    }

    /** The signed-in user, or null. */
    public UserInfo getUserInfo() {
        return user;
    }

    /** Keeps the user the server answered with, token included; null signs out. */
    public void saveUserInfo(UserInfo info) {
        user = info;
        if (info == null) {
            // The key is deleted rather than overwritten, so the next start finds no user.
            Hawk.delete(KEY_USER);
        } else {
            Hawk.put(KEY_USER, info);
        }
    }

    public boolean isLogin() {
        // A user without a token counts as signed out.
        return user != null && user.getToken() != null;
    }

    public void logout() {
        saveUserInfo(null);
    }
}
