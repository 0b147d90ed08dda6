/*
 * Reads and writes single string values in a named private SharedPreferences file. A missing key
 * reads as null.
 */
package app.device;

import android.content.Context;

/**
 * 按文件名与键读写 SharedPreferences
 */
public class SharedPrefsUtils {

    public static String getString(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String file, String key, String value) {
        // apply writes to disk asynchronously, but later reads in this process see the new value
        // at once.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
