/*
 * Static wrappers that pass input and flags unchanged to android.util.Base64; HexCipher calls
 * decode with NO_WRAP.
 */
package com.ta.utdid2.a.a;

import android.util.Base64;

public class Base64Codec {

        public static byte[] decode(byte[] input, int flags) {
                return Base64.decode(input, flags);
        }

        public static String encodeToString(byte[] input, int flags) {
                return Base64.encodeToString(input, flags);
        }
}
