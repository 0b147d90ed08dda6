package app.prefs;

import android.content.Context;

import app.util.StringUtils;
import security.crypto.CipherUtil;

import java.util.HashMap;
import java.util.Map;

public class EncryptedPrefs {

    public static synchronized String getEncrypted(Context context, String key, String name) {
        String string;
        if (context == null) {
            return null;
        }
        if (StringUtils.isBlank(key)) {
            return null;
        }
        if (StringUtils.isBlank(name)) {
            return null;
        }
        try {
            string = PrefsAccess.getString(context, key, name, "");
            if (StringUtils.isBlank(string)) {
                return null;
            }
            return CipherUtil.decrypt(CipherUtil.deriveKey(), string);
        } catch (Throwable th) {
            return null;
        }
    }

    public static synchronized void putEncrypted(Context context, String key, String name, String value) {
        String encrypted;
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
            encrypted = CipherUtil.encrypt(CipherUtil.deriveKey(), value);
            Map<String, String> map = new HashMap<>();
            map.put(name, encrypted);
            PrefsAccess.putStrings(context, key, map);
        } catch (Throwable th) {
        }
    }

}
