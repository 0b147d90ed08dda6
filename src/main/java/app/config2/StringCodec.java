/*
 * Wraps one shared StringFog XOR codec, created once at class load, and passes the same fixed key
 * to every encode, decode and overflow check.
 */
package app.config2;

import com.github.megatronking.stringfog.xor.StringFogImpl;

public final class StringCodec {

  private static final StringFogImpl codec;

  static {
    codec = new StringFogImpl();
  }

  public static String encode(String data) {
    return codec.encrypt(data, "dup");
  }

  public static String decode(String cipher) {
    return codec.decrypt(cipher, "dup");
  }

  public static boolean isOverflow(String data) {
    return codec.overflow(data, "dup");
  }

}
