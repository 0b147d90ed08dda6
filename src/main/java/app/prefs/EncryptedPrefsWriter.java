/*
 * Encrypts a string with CipherUtil and commits it as a single entry in a named private
 * SharedPreferences file through PrefsAccess.
 */
package app.prefs;

import android.content.Context;

import app.util.StringUtils;
import security.crypto.CipherUtil;

import java.util.HashMap;
import java.util.Map;

public final class EncryptedPrefsWriter {

    /**
     * Static synchronized locks this class's own monitor, so a call here does not wait for
     * EncryptedPrefs calls, which hold a different lock.
     */
    public static synchronized void putEncrypted(Context context, String name, String key, String value) {
        if (StringUtils.isBlank(key)) {
            return;
        }
        if (StringUtils.isBlank(name)) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            String encrypted = CipherUtil.encrypt(CipherUtil.deriveKey(), value);
            Map<String, String> map = new HashMap<>();
            map.put(key, encrypted);
            PrefsAccess.putStrings(context, name, map);
        } catch (Throwable th) {
        }
    }

}
