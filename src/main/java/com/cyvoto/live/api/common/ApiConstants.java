package com.cyvoto.live.api.common;

/**
 * Where the server and its pages are.
 */
public class ApiConstants {
    /**
     * The API's address, ending with "/": the system property api.base.url, else the stand-in
     * server on this machine.
     */
    public static final String BASE_URL = System.getProperty("api.base.url", "http://localhost:8080/");
    /** Put before the STS address the upload parameters give; the server gives a whole address. */
    public static final String UPLOAD_TAG = "";
    /**
     * Built once from BASE_URL when the class loads, so these do not follow later changes to
     * CommonConfig.baseUrl.
     */
    public static final String PROTOCOL_URL = BASE_URL + "pages/protocol";
    public static final String HELP_URL = BASE_URL + "pages/help";
    public static final String ABOUT_URL = BASE_URL + "pages/about";
}
