/*
 * Persists a CachedInfo as a five-field JSON string, written both to the context's preference file
 * and to the global copy through NamedPrefs. load prefers the context copy and falls back to the
 * global one; loadDefault reads only the global copy and loadSaved only the context copy. clear
 * writes "" to both places, which every loader then treats as absent. parse rebuilds the object
 * from JSON.
 */
package com.alipay.apmobilesecuritysdk.storage;

import android.content.Context;

import com.alipay.apmobilesecuritysdk.c.LogWriter;
import com.alipay.apmobilesecuritysdk.f.NamedPrefs;

import app.config2.StringCodec;
import app.util.StringUtils;

import org.json.JSONObject;

public final class QuintInfoStore {
    public static synchronized void init() {
    }

    public static synchronized void save(Context context, CachedInfo cachedInfo) {
        try {
            JSONObject info = new JSONObject();
            // A null argument throws here and is caught below, so nothing is written and the
            // exception is only logged.
            info.put(StringCodec.decode(""), cachedInfo.primaryId);
            info.put(StringCodec.decode(""), cachedInfo.secondaryId);
            info.put(StringCodec.decode(""), cachedInfo.tertiaryId);
            info.put(StringCodec.decode(""), cachedInfo.quaternaryId);
            info.put(StringCodec.decode(""), cachedInfo.quinaryId);
            String infos = info.toString();
            // The context copy is written first. If the Application lookup fails, only this copy
            // is updated and the global one keeps its old value.
            NamedPrefs.write(context, StringCodec.decode(""), StringCodec.decode(""), infos);
            NamedPrefs.writeGlobal(StringCodec.decode(""), StringCodec.decode(""), infos);
        } catch (Exception e) {
            LogWriter.logException(e);
        }
    }

    public static synchronized CachedInfo load(Context context) {
        String stored = NamedPrefs.read(context, StringCodec.decode(""), StringCodec.decode(""));
        if (StringUtils.isBlank(stored)) {
            stored = NamedPrefs.readGlobal(StringCodec.decode(""), StringCodec.decode(""));
        }

        // Both copies blank, as after clear, gives null.
        if (StringUtils.isBlank(stored)) {
            return null;
        }

        return parse(stored);
    }

    public static synchronized CachedInfo loadDefault() {
        String stored = NamedPrefs.readGlobal(StringCodec.decode(""), StringCodec.decode(""));
        if (StringUtils.isBlank(stored)) {
            return null;
        }
        return parse(stored);
    }

    public static synchronized CachedInfo loadSaved(Context context) {
        String stored = NamedPrefs.read(context, StringCodec.decode(""), StringCodec.decode(""));
        if (StringUtils.isBlank(stored)) {
            return null;
        }
        return parse(stored);
    }

    public static synchronized void clear(Context context) {
        NamedPrefs.write(context, StringCodec.decode(""), StringCodec.decode(""), "");
        NamedPrefs.writeGlobal(StringCodec.decode(""), StringCodec.decode(""), "");
    }

    private static CachedInfo parse(String stored) {
        try {
            if (StringUtils.isBlank(stored)) {
                return null;
            }
            JSONObject info = new JSONObject(stored);
            // optString yields "" for a missing field, so a record with absent fields still loads.
            // Only malformed JSON makes this return null.
            return new CachedInfo(info.optString(StringCodec.decode("")),
                    info.optString(StringCodec.decode("")),
                    info.optString(StringCodec.decode("")),
                    info.optString(StringCodec.decode("")),
                    info.optString(StringCodec.decode("")));
        } catch (Exception e) {
            LogWriter.logException(e);
            return null;
        }
    }
}
