package com.cyvoto.doctor.common.layout;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES encryption of a text, as Base64. The key is the setting des.key (at least 8 characters);
 * the code holds none, so without it encrypting fails.
 */
public class DesUtils {

    public static String encrypt(String data) throws Exception {
        // Read again on each call. DESKeySpec uses the first 8 bytes of the UTF-8 form, and throws
        // when there are fewer.
        String key = System.getProperty("des.key");
        if (key == null) {
            throw new IllegalStateException("no DES key is set");
        }
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
        // NO_WRAP keeps the Base64 text on one line.
        return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
