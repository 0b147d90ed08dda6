/*
 * Both methods forward to StringCodec.decode, so they return the same result for the same input.
 */
package app.config;

import app.config2.StringCodec;

/**
 * The app's hidden literals, read through the one shared codec.
 */
public final class StringCipher {

    public static String decrypt(String cipher) {
        return StringCodec.decode(cipher);
    }

    public static String decode(String cipher) {
        return StringCodec.decode(cipher);
    }
}
