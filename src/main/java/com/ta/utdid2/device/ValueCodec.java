/*
 * Wraps HexCipher for stored identifiers and passes null through untouched.
 */
package com.ta.utdid2.device;

import android.util.Base64;

import com.ta.utdid2.a.a.Base64Codec;
import com.ta.utdid2.a.a.HexCipher;

/**
 * 存储用的标识编码：经 HexCipher 加密为十六进制，失败时为 null
 */
public class ValueCodec {

    public String encode(String value) {
        return value == null ? null : HexCipher.encrypt(value);
    }

    public String encode(byte[] value) {
        // Raw bytes are first Base64-encoded without line wraps, so HexCipher always receives a
        // string.
        return value == null ? null : HexCipher.encrypt(Base64Codec.encodeToString(value, Base64.NO_WRAP));
    }

    /**
     * Reverses the String form of encode; a byte-array value comes back as its Base64 text.
     */
    public String decode(String value) {
        return value == null ? null : HexCipher.decrypt(value);
    }
}
