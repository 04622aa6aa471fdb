/*
 * Computes the MD5 digest of a string and renders it as 32 lowercase hex characters, returning an
 * empty string if the MD5 algorithm cannot be obtained.
 */
package com.cyvoto.doctor.common.layout;

import java.security.MessageDigest;

/**
 * md5加密方法
 */
public class Md5Util {
    /**
     * 功能:生成MD5
     *
     * @param password 需要加密的字符串
     * @return MD5的十六进制字符串, 出错时为空字符串
     */
    public static String md5(String password) {

        MessageDigest messageDigest = null;
        try {
            // 声明md5()运算对象
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        // Only the low byte of each char is hashed, so '中' (0x4E2D) contributes 0x2D and text
        // outside Latin-1 does not hash as its UTF-8 bytes.
        char[] carray = password.toCharArray(); // 将pass转换为char数组
        byte[] barray = new byte[carray.length]; // 创建一个byte数组对象

        // 每个字符只取低8位
        for (int i = 0; i < carray.length; i++)
            barray[i] = (byte) carray[i];

        // md5对象调用digest方法，参数是一个byte数组，得到返回值也是一个byte数组
        byte[] albyte = messageDigest.digest(barray);

        // 创建一个字符串缓冲对象
        StringBuffer buf = new StringBuffer();

        // 转换成MD5格式
        for (int offset = 0; offset < albyte.length; offset++) {
            int i;
            i = albyte[offset];
            // A byte such as 0xAB reads as -85, and adding 256 restores 171 so toHexString yields
            // ab instead of ffffffab.
            if (i < 0)
                i += 256;
            // Values below 16 get a leading zero so each byte takes exactly two characters, e.g.
            // 0x0F becomes 0f.
            if (i < 16)
                buf.append("0");
            buf.append(Integer.toHexString(i));
        }

        // 返回字符串
        return buf.toString();
    }
}
