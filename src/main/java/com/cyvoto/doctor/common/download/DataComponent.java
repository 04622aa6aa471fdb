package com.cyvoto.doctor.common.download;

/**
 * Parameters every request carries, such as the signed-in user's token.
 */
public class DataComponent {
    /**
     * Null until setToken is called.
     */
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
