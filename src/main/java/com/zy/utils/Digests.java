/*
 * Hex-encoded message digests and HMAC-MD5 of strings, all encoding text as UTF-8. md5, sha and
 * sha1 go through digest, which returns null for null or blank input or on any failure.
 */
package com.zy.utils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Digests {

	private static String toHex(byte[] bs) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bs.length; i++)
			sb.append(Integer.toHexString((bs[i] & 0xff) | 0x100).substring(1, 3));
		return sb.toString();
	}

	private static String digest(String src, String algorithm) {
		String result = null;
		if (src == null || src.trim().length() == 0)
			return null;
		// A null or blank algorithm falls back to MD5.
		if (algorithm == null || algorithm.trim().length() == 0)
			algorithm = "MD5";
		try {
			MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
			messageDigest.reset();
			messageDigest.update(src.getBytes(Charset.forName("UTF-8")));
			result = toHex(messageDigest.digest());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
    public static String hmacMd5(String sourceString, String encryptKey) { 
        try {
            SecretKeySpec mSecretKey = new SecretKeySpec(encryptKey.getBytes("UTF-8"),
                    "HmacMD5");
            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(mSecretKey);
            byte[] bytes = mac.doFinal(sourceString.getBytes("UTF-8"));
            StringBuffer hash = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                // 把密文转换成字符串数据格式，方便操作
                String hex = Integer.toHexString(0xFF & bytes[i]);
                // Pads single-digit values, so byte 0x05 becomes "05" and the result is 32 hex
                // digits.
                if (hex.length() == 1) {
                    hash.append('0');
                }
                hash.append(hex);
            }
            return hash.toString();
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        } catch (InvalidKeyException ex) {
            ex.printStackTrace();
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        }
        // Returned only when one of the caught exceptions occurs; a null source or key throws
        // NullPointerException instead.
        return null;
    }

	/**
	 * Returns 32 lowercase hex digits for non-blank input.
	 */
	public static String md5(String src) {
		return digest(src, "MD5");
	}

	public static String sha(String src) {
		return digest(src, "SHA");

	}

	public static String sha1(String src) {
		return digest(src, "SHA1");

	}
}
