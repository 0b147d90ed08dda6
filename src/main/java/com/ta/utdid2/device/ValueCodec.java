package com.ta.utdid2.device;

import com.ta.utdid2.a.a.a;
import com.ta.utdid2.a.a.b;

/**
 * 存储用的标识编码：经 a.a.a 加密为十六进制，失败时为 null
 */
public class ValueCodec {

    public String encode(String value) {
        return value == null ? null : a.a(value);
    }

    public String encode(byte[] value) {
        return value == null ? null : a.a(b.encodeToString(value, 2));
    }

    public String decode(String value) {
        return value == null ? null : a.b(value);
    }
}
