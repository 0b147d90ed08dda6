/*
 * Computes a message digest of a string and returns it as text, with one formatted piece appended
 * per digest byte. The algorithm name, the input charset and the format pattern are all read from
 * decoded constants.
 */
package security.crypto;

import java.security.MessageDigest;

import app.config2.StringCodec;
import app.util.StringUtils;

/**
 * 哈希摘要计算工具。<br>
 * 为输入计算摘要。
 *
 */
public final class HashUtil {

    /**
     * 对输入计算哈希值。<br>
     * 用于对指定的输入内容计算哈希值。
     *
     * @param input 要计算哈希值的原始内容
     * @return 输入对应的哈希值，若输入为空或计算失败则返回 {@code null}
     */
    public static String hash(String input) {
        try {
            // Blank input returns null before any digest work. Any exception, such as an unknown
            // algorithm or charset, also yields null.
            if (StringUtils.isBlank(input)) {
                return null;
            }

            MessageDigest messageDigest =
                    MessageDigest.getInstance(StringCodec.decode(
                            ""));
            messageDigest.update(input.getBytes(StringCodec.decode(
                    "")));
            byte[] digestBytes = messageDigest.digest();
            StringBuilder hexBuilder = new StringBuilder();
            for (int index = 0; index < digestBytes.length; index++) {
                // Each digest byte is passed boxed to String.format, so the length of the result
                // depends on the decoded format pattern.
                hexBuilder.append(String.format(StringCodec.decode(
                        ""), digestBytes[index]));
            }
            return hexBuilder.toString();
        } catch (Exception ignored) {
            return null;
        }
    }
}
