/*
 * Passes key and data straight to CipherUtil.encrypt or CipherUtil.decrypt and returns the result
 * unchanged.
 */
package app.crypto;

import security.crypto.CipherUtil;

/**
 * 字符串加解密，交给 CipherUtil。第三个参数是调用方的标签，不写入日志。失败时返回 null。
 */
public class AesCipher {

    public static String encryptString(String key, String data, String label) {
        return CipherUtil.encrypt(key, data);
    }

    public static String decryptString(String key, String data, String label) {
        return CipherUtil.decrypt(key, data);
    }
}
