/*
 * Persists a StoredInfo as a three-field JSON string, written both to the context's preference
 * file and to the global copy through NamedPrefs. load prefers the context copy and falls back to
 * the global one; loadDefault reads only the global copy and loadSaved only the context copy.
 * clear writes "" to both, which the loaders treat as absent.
 */
package com.alipay.apmobilesecuritysdk.storage;

import android.content.Context;

import com.alipay.apmobilesecuritysdk.c.LogWriter;
import com.alipay.apmobilesecuritysdk.f.NamedPrefs;

import app.config2.StringCodec;
import app.util.StringUtils;

import org.json.JSONObject;

public final class TripleInfoStore {
    public static synchronized void init() {
    }

    public static synchronized void save(Context context, StoredInfo storedInfo) {
        try {
            JSONObject info = new JSONObject();
            // A null argument throws here and is caught below, so nothing is saved and the
            // exception is only logged.
            info.put(StringCodec.decode(""), storedInfo.primaryId);
            info.put(StringCodec.decode(""), storedInfo.secondaryId);
            info.put(StringCodec.decode(""), storedInfo.tertiaryId);
            String infos = info.toString();
            NamedPrefs.write(context, StringCodec.decode(""), StringCodec.decode(""), infos);
            // If the Application lookup fails, only the context copy written above is updated.
            NamedPrefs.writeGlobal(StringCodec.decode(""), StringCodec.decode(""), infos);
        } catch (Exception e) {
            LogWriter.logException(e);
        }
    }

    public static synchronized StoredInfo load(Context context) {
        String stored = NamedPrefs.read(context, StringCodec.decode(""), StringCodec.decode(""));
        if (StringUtils.isBlank(stored)) {
            stored = NamedPrefs.readGlobal(StringCodec.decode(""), StringCodec.decode(""));
        }

        if (StringUtils.isBlank(stored)) {
            return null;
        }

        return parse(stored);
    }

    public static synchronized StoredInfo loadDefault() {
        String stored = NamedPrefs.readGlobal(StringCodec.decode(""), StringCodec.decode(""));
        if (StringUtils.isBlank(stored)) {
            return null;
        }
        return parse(stored);
    }

    public static synchronized StoredInfo loadSaved(Context context) {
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

    private static StoredInfo parse(String stored) {
        try {
            if (StringUtils.isBlank(stored)) {
                return null;
            }
            JSONObject info = new JSONObject(stored);
            // optString gives "" for a missing field, so a partial record still loads. Malformed
            // JSON returns null after logging.
            return new StoredInfo(info.optString(StringCodec.decode("")),
                    info.optString(StringCodec.decode("")),
                    info.optString(StringCodec.decode("")));
        } catch (Exception e) {
            LogWriter.logException(e);
            return null;
        }
    }
}
