/*
 * Stores settings and timestamps through EncryptedPrefs in one preference file, each under a
 * decoded key. setLongValue and getLongValue keep longs as decimal strings under a prefixed key;
 * MemoryCache.isRecent reads these to judge freshness, using the window from getCacheDuration.
 * getDeviceId keeps a process-wide id. It loads the id once from plain preferences or, when none
 * is stored, creates one from a hashed random UUID and saves it.
 */
package com.alipay.apmobilesecuritysdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.config2.StringCodec;
import app.prefs.EncryptedPrefs;
import app.prefs.PrefsAccess;
import app.util.StringUtils;
import security.crypto.HashUtil;

import java.util.UUID;

public class SettingsStore {
    private static String deviceId = "";

    public static void setLongValue(Context context, String key, long value) {
        EncryptedPrefs.putEncrypted(context, StringCodec.decode(""), StringCodec.decode("") + key, String.valueOf(value));
    }

    public static long getLongValue(Context context, String key) {
        try {
            String value = EncryptedPrefs.getEncrypted(context, StringCodec.decode(""), StringCodec.decode("") + key);
            // A blank value, an unparsable number or any other failure reads as 0.
            return StringUtils.isBlank(value) ? 0L : Long.parseLong(value);
        } catch (Throwable throwable) {
            return 0L;
        }
    }

    public static boolean isFlagSet(Context context) {
        String key = StringCodec.decode("");
        String value = EncryptedPrefs.getEncrypted(context, StringCodec.decode(""), key);
        // True only when the stored value equals the decoded marker; a missing value gives false.
        return value != null && StringCodec.decode("").equals(value);
    }

    public static void setFlag(Context context, boolean ret) {
        String key = StringCodec.decode("");
        String value = StringCodec.decode(ret ? "" : "");
        putValue(context, key, value);
    }

    public static long getCacheDuration(Context context) {
        String key = StringCodec.decode("");
        String value = EncryptedPrefs.getEncrypted(context, StringCodec.decode(""), key);
        // 86,400,000 ms is one day, kept when nothing is stored or the text is not a number. A
        // stored "-1" parses and is returned as -1, which MemoryCache.isRecent then ignores
        // because it accepts only values of zero or more.
        long timeOut = 86400000L;
        if (StringUtils.isNotBlank(value)) {
            try {
                timeOut = Long.parseLong(value);
            } catch (Exception exception) {
            }
        }
        return timeOut;
    }

    public static void setAlias(Context context, String value) {
        String key = StringCodec.decode("");
        putValue(context, key, value);
    }

    public static void setTimestamp(Context context, String value) {
        String key = StringCodec.decode("");
        putValue(context, key, value);
    }

    public static void setName(Context context, String value) {
        String key = StringCodec.decode("");
        putValue(context, key, value);
    }

    public static void setValue(Context context, String value) {
        String key = StringCodec.decode("");
        putValue(context, key, value);
    }

    public static String getToken(Context context) {
        String key = StringCodec.decode("");
        return EncryptedPrefs.getEncrypted(context, StringCodec.decode(""), key);
    }

    public static void setSession(Context context, String value) {
        String key = StringCodec.decode("");
        putValue(context, key, value);
    }

    public static void setSerial(Context context, String value) {
        String key = StringCodec.decode("");
        putValue(context, key, value);
    }

    /**
     * d and e each read one value from the shared encrypted file, and g writes one through
     * putValue.
     */
    public static String d(Context context) {
        String key = StringCodec.decode("");
        return EncryptedPrefs.getEncrypted(context, StringCodec.decode(""), key);
    }

    public static void g(Context context, String value) {
        String key = StringCodec.decode("");
        putValue(context, key, value);
    }

    public static String e(Context context) {
        String key = StringCodec.decode("");
        return EncryptedPrefs.getEncrypted(context, StringCodec.decode(""), key);
    }

    /**
     * Every setter goes through here, so all of them share one file and one encryption path.
     */
    private static void putValue(Context context, String key, String value) {
        EncryptedPrefs.putEncrypted(context, StringCodec.decode(""), key, value);
    }

    // Returns the cached id, loading it from preferences or creating and storing a new one when absent
    public static synchronized String getDeviceId(Context context) {
        // The id is cached in a static field. After the first call that gives a non-blank result,
        // later calls skip storage entirely and ignore their context argument.
        if (StringUtils.isBlank(deviceId)) {
            deviceId = PrefsAccess.getString(context, StringCodec.decode(""), StringCodec.decode(""), "");
            if (StringUtils.isBlank(deviceId)) {
                // A new id is a hash of a random UUID. It is written with a plain
                // SharedPreferences commit, which is synchronous.
                deviceId = HashUtil.hash(UUID.randomUUID().toString());
                String prefsName = StringCodec.decode("");
                String hashKey = StringCodec.decode("");
                String hashId = deviceId;
                if (hashId != null) {
                    SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
                    if (editor != null) {
                        editor.putString(hashKey, hashId);
                        editor.commit();
                    }
                }
            }
        }
        return deviceId;
    }
}
