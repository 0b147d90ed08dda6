/*
 * Holds a single decoded string, computed once when the class initializes.
 */
package app.crypto.constants;

import app.config2.StringCodec;

public final class ConfigKeys {

    /** 配置内容提供者的授权名 */
    public static final String authority = StringCodec.decode("");
}
