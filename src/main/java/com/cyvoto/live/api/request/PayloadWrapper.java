/*
 * Static helpers: encryptString hashes a string with SHA-1 and then MD5, and wrapData encrypts a
 * map's Gson JSON with DesUtils under a single "data" key.
 */
package com.cyvoto.live.api.request;

import android.text.TextUtils;

import com.cyvoto.doctor.common.layout.DesUtils;
import com.cyvoto.doctor.common.layout.Md5Util;
import com.cyvoto.doctor.common.layout.Sha1Digest;

import java.util.HashMap;
import java.util.Map;

/**
 * Payload包装
 *
 */
public class PayloadWrapper {

    /**
     * 对字符串进行SHA1加密
     */
    public static String encryptString(String data) {
        if (!TextUtils.isEmpty(data)) {
            Sha1Digest shaDigest = new Sha1Digest();
            String sh1Result = shaDigest.digestHex(data.getBytes());
            // The MD5 is taken of the SHA-1 hex text, not the raw digest bytes; null or empty
            // input is returned unchanged.
            return Md5Util.md5(sh1Result);
        }
        return data;
    }

    /**
     * 改造传输报文为JSON格式
     */
    public static Map<String, String> wrapData(Map<String, String> params) {
        Map<String, String> payload = new HashMap<>();
        try {
            // Spaces are stripped from the ciphertext, and any failure yields an empty map.
            String dataContent = DesUtils.encrypt(BaseApi.toJson2(params)).replace(" ", "");
            payload.put("data", dataContent);
        } catch (Exception e) {
            e.printStackTrace();
            return new HashMap<>();
        }
        return payload;
    }

}
