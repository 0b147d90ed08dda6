/*
 * Stores and reads string preferences in the default shared preferences, encrypting values with
 * AesCipher under a key built from the package name by getKeyPrefix. All public methods are
 * synchronized on the class, which also guards the static cached key; failures are logged rather
 * than thrown.
 */
package app.pkg.verify;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.crypto.AesCipher;
import app.config.store.Telemetry;
import app.track.session.TrackSession;
import app.config2.StringCodec;

public class SecurePrefs {

    private static String cachedKey;

    public static synchronized String getSecureValue(TrackSession session, Context context, String key, String defVal) {
        String decrypted = null;
        try {
            String value = PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(key, defVal);
            // The default is decrypted too when the key is absent, and an empty stored value
            // leaves the result null.
            if (!TextUtils.isEmpty(value)) {
                decrypted = AesCipher.decryptString(getKeyPrefix(context), value, key);
            }
            // A non-empty value that decrypts to nothing is reported to telemetry, and the method
            // still returns that empty result.
            if (!TextUtils.isEmpty(value) && TextUtils.isEmpty(decrypted)) {
                String errorText = String.format(StringCodec.decode(""), key, value);
                Telemetry.logInfo(session, StringCodec.decode(""),
                        StringCodec.decode(""), errorText);
            }
        } catch (Exception e) {
            AppLogger.logThrowable(e);
        }
        return decrypted;
    }

    // Key derived from the package name plus a suffix, cut to 24 characters and cached.
    private static String getKeyPrefix(Context context) {
        // Once filled, the cache is reused for any later context. If the package name lookup
        // fails, the key is the suffix alone; a key under 24 characters makes substring throw,
        // which the calling method's catch logs.
        if (TextUtils.isEmpty(cachedKey)) {
            String key;
            String pkgName = "";
            try {
                pkgName = context.getApplicationContext().getPackageName();
            } catch (Throwable ex) {
                AppLogger.logThrowable(ex);
            }
            key = pkgName + StringCodec.decode("");
            cachedKey = key.substring(0, 24);
        }
        return cachedKey;

    }

    public static synchronized void remove(Context context, String key) {
        try {
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .remove(key)
                    .apply();
        } catch (Throwable ex) {
            AppLogger.logThrowable(ex);
        }
    }

    public static synchronized void putSecureValue(TrackSession session, Context context, String key, String value) {
        try {
            String encryptedValue = AesCipher.encryptString(getKeyPrefix(context), value, key);
            if (!TextUtils.isEmpty(value) && TextUtils.isEmpty(encryptedValue)) {
                // The plain value is masked so it never reaches the telemetry log.
                String errorText = String.format(StringCodec.decode(""), key, "***");
                Telemetry.logInfo(session, StringCodec.decode(""),
                        StringCodec.decode(""), errorText);
            }
            // The encrypted result is written even when encryption failed, and apply saves it
            // asynchronously.
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putString(key, encryptedValue)
                    .apply();
        } catch (Throwable ex) {
            AppLogger.logThrowable(ex);
        }
    }

    public static synchronized boolean contains(Context context, String key) {
        try {
            // False is returned both when the key is missing and when the lookup throws.
            return PreferenceManager.getDefaultSharedPreferences(context)
                    .contains(key);
        } catch (Throwable ex) {
            AppLogger.logThrowable(ex);
            return false;
        }
    }

}
