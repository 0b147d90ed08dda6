/*
 * Stores and reads single string values in a named private SharedPreferences file, encrypting them
 * with a key from CipherUtil.deriveKey. Writing encrypts the value and commits a one-entry map
 * through PrefsAccess. Reading fetches the stored text and decrypts it. Both methods are static
 * synchronized on this class and give up silently on bad input or any thrown error.
 */
package app.prefs;

import android.content.Context;

import app.util.StringUtils;
import security.crypto.CipherUtil;

import java.util.HashMap;
import java.util.Map;

public class EncryptedPrefs {

    public static synchronized String getEncrypted(Context context, String name, String key) {
        if (context == null) {
            return null;
        }
        if (StringUtils.isBlank(name)) {
            return null;
        }
        if (StringUtils.isBlank(key)) {
            return null;
        }
        try {
            // The "" default means a missing key is caught by the blank check below and returns
            // null without decrypting.
            String string = PrefsAccess.getString(context, name, key, "");
            if (StringUtils.isBlank(string)) {
                return null;
            }
            return CipherUtil.decrypt(CipherUtil.deriveKey(), string);
        } catch (Throwable th) {
            return null;
        }
    }

    public static synchronized void putEncrypted(Context context, String name, String key, String value) {
        if (StringUtils.isBlank(name)) {
            return;
        }
        if (StringUtils.isBlank(key)) {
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
