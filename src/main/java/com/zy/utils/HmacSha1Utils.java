/*
 * Computes HMAC-SHA1 with a UTF-8 encoded key and returns the digest as lowercase hex. The two
 * entry points differ only in whether the data arrives as bytes or as a string encoded to UTF-8
 * first.
 */
package com.zy.utils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSha1Utils {
    /** The Constant ENCODING.*/
    private static final String ENCODING = "UTF-8";

    /** The Constant algorithm.*/
    private static final String algorithm = "HmacSHA1";

    /**
     * 用给定密钥对字节数组计算HmacSHA1并转换为字符串.
     *
     * @param value 待签名数据
     * @param key 密钥
     * @return 签名字符串
     */
    public static String hmacSha1(byte[] value, String key) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {
        byte[] arrayKey = key.getBytes(ENCODING);

        SecretKeySpec secret = new SecretKeySpec(arrayKey, algorithm);
        // A new Mac is built on every call, so no state is shared between calls.
        Mac mac = Mac.getInstance(algorithm);
        mac.init(secret);
        // The 20-byte SHA-1 digest becomes a 40-character hex string.
        return toHexString(mac.doFinal(value)).toString();
    }


    /**
     * 转换字节数组为hex String.
     *
     * @param bytes
     *            字节数组
     * @return 结果
     */
    public static StringBuilder toHexString(final byte[] bytes) {
        // A null array gives null rather than an empty builder.
        if (bytes == null) {
            return null;
        }
        StringBuilder hex = new StringBuilder();
        for (int i = 0, n = bytes.length; i < n; ++i) {
            // Each byte is printed as two unsigned hex digits, so -1 becomes "ff" and 10 becomes
            // "0a".
            hex.append(String.format("%02x", bytes[i]));
        }
        return hex;
    }

    public static String hmacSha1Text(String value, String key) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {
        byte[] arrayKey = key.getBytes(ENCODING);

        SecretKeySpec secret = new SecretKeySpec(arrayKey, algorithm);
        Mac mac = Mac.getInstance(algorithm);
        mac.init(secret);
        // The same as hmacSha1, except the value string is encoded as UTF-8 before signing.
        return toHexString(mac.doFinal(value.getBytes(ENCODING))).toString();
    }

}
