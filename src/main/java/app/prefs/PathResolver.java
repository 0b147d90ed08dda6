/*
 * Reads a whole file as UTF-8 text and trims leading and trailing whitespace, turning any failure
 * into an empty string.
 */
package app.prefs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 读取路径所指文件的内容（去掉首尾空白），读不到时为空串
 */
public final class PathResolver {

    public static String resolve(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            // Every exception, such as a missing or unreadable file or a null path, ends here, so
            // callers cannot tell an absent file from an empty one.
            return "";
        }
    }
}
