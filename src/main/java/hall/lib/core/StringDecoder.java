/*
 * Passes its argument unchanged to StringCodec.decode and returns the result.
 */
package hall.lib.core;

import app.config2.StringCodec;

/**
 * The hall library's hidden literals, read through the one shared codec.
 */
public final class StringDecoder {

    public static String decode(String cipher) {
        return StringCodec.decode(cipher);
    }
}
