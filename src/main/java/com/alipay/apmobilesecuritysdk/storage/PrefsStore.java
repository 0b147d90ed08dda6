/*
 * Saves and reads strings in one private SharedPreferences file. Each key gets a decoded prefix,
 * and each value is encrypted by CipherUtil with a key from CipherUtil.deriveKey. save swallows
 * every failure, so a failed write leaves the old value in place. read returns "" when nothing is
 * stored or when decryption yields a blank result. clear empties the whole file.
 */
package com.alipay.apmobilesecuritysdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.config2.StringCodec;
import app.prefs.PrefsAccess;
import app.util.StringUtils;
import security.crypto.CipherUtil;

public final class PrefsStore {
    public static synchronized void init() {
    }

    public static synchronized void save(Context context, String key, String value) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(StringCodec.decode(""), Context.MODE_PRIVATE).edit();
            if (editor != null) {
                // read must build the key with the same decoded prefix, or saved values are never
                // found.
                editor.putString(StringCodec.decode("") + key, CipherUtil.encrypt(CipherUtil.deriveKey(), value));
                editor.commit();
            }
        } catch (Throwable t) {

        }
    }

    public static synchronized String read(Context context, String key) {
        String cacheStr = PrefsAccess.getString(context, StringCodec.decode(""), StringCodec.decode("") + key, "");
        if (StringUtils.isBlank(cacheStr)) {
            return "";
        } else {
            cacheStr = CipherUtil.decrypt(CipherUtil.deriveKey(), cacheStr);
            return StringUtils.isBlank(cacheStr) ? "" : cacheStr;
        }
    }

    public static synchronized void clear(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(StringCodec.decode(""), Context.MODE_PRIVATE).edit();
        if (editor != null) {
            editor.clear();
            editor.commit();
        }
    }
}
