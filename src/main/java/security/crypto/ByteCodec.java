/*
 * Decodes Base64 text with the platform's default flags; malformed input throws
 * IllegalArgumentException.
 */
package security.crypto;

import android.util.Base64;

/**
 * Base64 文本解码为字节
 */
public final class ByteCodec {

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
