/*
 * Static string helpers: blank and null-safe checks, map lookups with defaults, reflective system
 * property reads, gzip plus Base64 encoding, hashing through HashUtil, an ASCII check and
 * stack-trace capture. The methods are independent, and each handles null and failure on its own
 * terms, as noted at each method.
 */
package app.util;

import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import security.crypto.HashUtil;

public final class StringUtils {

    public static boolean isBlank(String value) {
        // Both null and whitespace-only strings count as blank, so "  " is blank and " a " is not.
        return value == null || value.trim().isEmpty();
    }

    public static boolean isNotBlank(String value) {
        return !isBlank(value);
    }

    /**
     * 取表中的值，表为空或没有该值时返回默认值
     */
    public static String mapValueOr(Map<String, String> map, String key, String defValue) {
        // A null map and a missing key both yield the default. A key mapped to null also yields
        // the default, because get cannot tell these cases apart.
        if (map == null) {
            return defValue;
        }
        String value = map.get(key);
        return value == null ? defValue : value;
    }

    public static boolean equalsSafe(String first, String second) {
        // Two nulls compare equal, and null never equals a non-null string.
        return first == null ? second == null : first.equals(second);
    }

    /**
     * 读取系统属性，读不到时返回默认值
     */
    public static String getSystemProperty(String key, String defValue) {
        try {
            // SystemProperties is reached through reflection. Any failure, such as the class or
            // method being missing or the call throwing, is caught below and returns the default.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, defValue);
        } catch (Throwable e) {
            return defValue;
        }
    }

    private static byte[] gzip(String value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the GZIP stream in try-with-resources finishes the gzip trailer before
        // toByteArray reads the buffer; reading the buffer before the close would give truncated
        // data.
        try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    /**
     * 原文长度、冒号，再接 gzip 后的 Base64
     */
    public static String compressWithLength(String value) {
        // The prefix counts UTF-16 chars of the original text, not compressed or UTF-8 bytes. For
        // example, "hello" gives "5:" followed by the Base64 of its gzip bytes.
        return value.length() + ":" + gzipBase64(value);
    }

    public static String gzipBase64(String value) {
        try {
            // NO_WRAP keeps the Base64 on a single line. A null input returns null, and so does an
            // I/O failure while compressing.
            return value == null ? null : Base64.encodeToString(gzip(value), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 摘要的十六进制，由 HashUtil 计算
     */
    public static String digestHex(String value) {
        return HashUtil.hash(value);
    }

    public static File externalStorageDir() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * 只含可打印的 ASCII 字符
     */
    public static boolean isPrintableAscii(String value) {
        if (value == null) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Only chars 0x20 (space) through 0x7e (tilde) pass, so tabs, newlines and non-ASCII
            // fail. An empty string passes because the loop never runs.
            if (c < 0x20 || c > 0x7e) {
                return false;
            }
        }
        return true;
    }

    public static String stackTraceToString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        // Captures the same text printStackTrace would write, including causes, as one string.
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
