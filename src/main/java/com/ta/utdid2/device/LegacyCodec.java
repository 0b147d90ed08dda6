/*
 * Reads identifiers stored by earlier versions, either as plain text or as Base64 of RC4
 * ciphertext.
 */
package com.ta.utdid2.device;

import android.util.Base64;

import com.ta.utdid2.a.a.Base64Codec;
import com.ta.utdid2.a.a.Rc4;

/**
 * 旧版本存储的标识：明文，或 Base64 后的 RC4 密文
 */
public class LegacyCodec {

    public String decodePlain(String value) {
        if (value == null) {
            return null;
        }
        // Drops a single trailing newline only, so "abc\n\n" becomes "abc\n".
        return value.endsWith("\n") ? value.substring(0, value.length() - 1) : value;
    }

    public String decode(String value) {
        try {
            // Rc4.crypt decrypts in place with its fixed key. A null value, bad Base64 or any
            // other exception gives null, and new String uses the platform default charset.
            byte[] data = Rc4.crypt(Base64Codec.decode(value.getBytes(), Base64.NO_WRAP));
            return data == null ? null : new String(data);
        } catch (Exception e) {
            return null;
        }
    }
}
