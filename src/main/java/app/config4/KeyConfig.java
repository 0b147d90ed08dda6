/*
 * Holds process-wide static state: a value and a flag, each set through a synchronized setter. It
 * also offers key helpers built on a decoded primary key and a decoded separator.
 */
package app.config4;

import app.config2.StringCodec;

/**
 * 网页流程的结果：结果值与是否成功
 */
public class KeyConfig {

    private static final String PRIMARY_KEY = StringCodec.decode("");
    private static final String SEPARATOR = StringCodec.decode("");

    private static String value;
    private static boolean enabled;

    public static synchronized void setValue(String newValue) {
        value = newValue;
    }

    public static synchronized void setEnabled(boolean success) {
        enabled = success;
    }

    public static String getPrimaryKey() {
        return PRIMARY_KEY;
    }

    public static String combineKey(String primary, String secondary, String extra) {
        // The three parts are joined with the separator between each pair. A null part is joined
        // as the text "null".
        return primary + SEPARATOR + secondary + SEPARATOR + extra;
    }
}
