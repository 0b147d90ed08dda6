/*
 * Thin static helpers that read and write strings in a SharedPreferences file opened in
 * MODE_PRIVATE under the given name.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class PrefsAccess {

    public static String getString(Context context, String name, String key, String defVal) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, defVal);
    }

    public static void putStrings(Context context, String name, Map<String, String> map) {
        // All entries go into one editor, and commit() writes them synchronously together. Its
        // boolean result is ignored.
        SharedPreferences.Editor edit = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        if (edit != null) {
            for (String str : map.keySet()) {
                edit.putString(str, map.get(str));
            }
            edit.commit();
        }
    }
}
