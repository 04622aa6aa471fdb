package com.briletec.testing;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.regex.Pattern;

/**
 * Test helper: on a phone only an address literal is numeric, while the host JVM under
 * Robolectric also calls a resolvable name such as localhost numeric, which sends the OSS SDK's
 * uploads down its IP-only path.
 */
@Implements(InetAddresses.class)
public class ShadowInetAddresses {

    private static final Pattern IPV4 = Pattern.compile("^(\\d{1,3})(\\.\\d{1,3}){3}$");

    @Implementation
    public static boolean isNumericAddress(String address) {
        return IPV4.matcher(address).matches() || address.contains(":");
    }
}
