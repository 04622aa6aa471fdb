/*
 * Checks SortedMapUtil.sortedCopy, UrlEncoder.encodeWithCharset and Md5Util.md5 in isolation with
 * plain JUnit and no Android runtime.
 */
package com.cyvoto.doctor.common.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The pieces BaseApi signs a request with: parameters in key order, URL-encoded, then MD5.
 */
public class SigningHelpersTest {

    @Test
    public void parametersAreSortedByKeyAndEmptyGivesNull() {
        Map<String, String> params = new HashMap<>();
        params.put("ts", "1");
        params.put("_os", "android");
        params.put("access_token", "t");
        // Keys come out in String order, where the underscore sorts before lower-case letters, so
        // _os precedes access_token.
        assertEquals("[_os, access_token, ts]", new ArrayList<>(SortedMapUtil.sortedCopy(params).keySet()).toString());
        // An empty map gives null rather than an empty copy.
        assertNull(SortedMapUtil.sortedCopy(new HashMap<String, String>()));
    }

    @Test
    public void encodingKeepsSafeCharactersAndEscapesTheRestInUpperCaseUtf8() throws Exception {
        assertEquals("a-Z_0.9~", UrlEncoder.encodeWithCharset("a-Z_0.9~", "UTF-8"));
        // = and & become %3D and %26, and a space becomes + rather than %20.
        assertEquals("a%3D1%26b+c", UrlEncoder.encodeWithCharset("a=1&b c", "UTF-8"));
        // A character outside ASCII is written as its UTF-8 bytes, each escaped with upper-case
        // hex digits.
        assertEquals("%E7%A8%8E", UrlEncoder.encodeWithCharset("税", "UTF-8"));
    }

    @Test
    public void md5IsLowerCaseHex() {
        // Results are 32 lower-case hex digits, including for empty input.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Util.md5(""));
    }
}
