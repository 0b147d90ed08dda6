/*
 * Splits an int into four big-endian bytes, most significant first, for building binary
 * identifiers.
 */
package com.ta.utdid2.a.a;

public class IntBytes {

        /**
         * int 按大端序写成 4 个字节
         */
        public static byte[] getBytes(int value) {
                return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
        }
}
