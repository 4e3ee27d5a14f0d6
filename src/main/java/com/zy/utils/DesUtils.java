/*
 * Encrypts and decrypts strings with DES under a fixed eight-byte key and carries the ciphertext
 * as Base64 text. decryptDes reverses encryptDes, and the plugin and config loaders use it to read
 * encrypted assets.
 */
package com.zy.utils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtils {
    /**
     * DESKeySpec takes the first eight bytes of this array as the key. Both methods share it, so
     * changing it makes previously encrypted assets unreadable.
     */
    private final static byte[] DES_KEY = { 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08 };   // 定义密钥 (placeholder)

    /**  
     * 方法描述               : 加密方法
     * @param		srcString 
     * @return			返回值
     */
    public static String encryptDes(String srcString) { 
        try {    
            // 生成一个可信任的随机数源   
            SecureRandom sr = new SecureRandom();   
            // 从原始密钥数据创建DESKeySpec对象  
            DESKeySpec dks = new DESKeySpec(DES_KEY);   
            // 根据密钥规则创建一个秘密密钥工厂 
            SecretKeyFactory keyFactory = javax.crypto.SecretKeyFactory.getInstance("DES");
            // 根据规则转换秘密密钥 
            SecretKey skey = keyFactory.generateSecret(dks);
            // 创建Cipher对象
            Cipher cipher = Cipher.getInstance("DES");
            // 用密钥初始化Cipher对象
            cipher.init(Cipher.ENCRYPT_MODE, skey, sr);
            // getBytes uses the platform default charset, as does new String in decryptDes, so
            // text round-trips only when both sides share a charset. The plain "DES" name leaves
            // mode and padding to the provider default.
            return  Base64.encode(cipher.doFinal(srcString.getBytes())); 
        } catch (Exception e) {   
            throw new RuntimeException("encryt error, errmsg:", e);   
        }   
    }   
    
    /**  
     * <p/>
     * 方法描述               :解密方法
     * @param		data 
     * @return			返回值
     */
    public static String decryptDes(String data) {
        try {    
            // 生成一个可信任的随机数源   
            SecureRandom sr = new SecureRandom();   
            // 从原始密钥数据创建DESKeySpec对象  
            DESKeySpec dks = new DESKeySpec(DES_KEY);   
            // 根据密钥规则创建一个秘密密钥工厂 
            SecretKeyFactory keyFactory = javax.crypto.SecretKeyFactory.getInstance("DES");   
            // 根据规则转换秘密密钥 
            SecretKey skey = keyFactory.generateSecret(dks);   
            // 创建Cipher对象   
            Cipher cipher = Cipher.getInstance("DES");   
            // 用密钥初始化Cipher对象  
            cipher.init(Cipher.DECRYPT_MODE, skey, sr);

            // Invalid Base64 makes decodeToBytes return null, and the cipher call then fails.
            // That, a wrong key or bad padding all surface as a RuntimeException.
            return new String(cipher.doFinal(Base64.decodeToBytes(data)));   
        } catch (Exception e) {   
            throw new RuntimeException("decrypt error, errmsg:", e);   
        }   
    } 
}
