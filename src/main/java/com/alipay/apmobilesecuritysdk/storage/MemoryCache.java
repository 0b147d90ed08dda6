/*
 * Keeps the current five identifiers and a token map in static fields, so the whole process shares
 * one copy. setTriple and setQuint overwrite the identifiers from a StoredInfo or a CachedInfo,
 * snapshot copies them out, and clear resets everything to "". isRecent compares a timestamp from
 * SettingsStore against a configurable window to decide whether stored data is still fresh.
 */
package com.alipay.apmobilesecuritysdk.storage;

import android.content.Context;

import com.alipay.apmobilesecuritysdk.c.LogWriter;

import app.config2.StringCodec;
import app.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public final class MemoryCache {
    private static String primaryId = "";
    private static String secondaryId = "";
    private static String tertiaryId = "";
    private static String quaternaryId = "";
    private static String quinaryId = "";
    /**
     * Entry keys are the caller's key with a decoded prefix, built the same way in getCachedToken
     * and putCachedToken, so both must keep matching.
     */
    private static Map<String, String> cachedTokens = new HashMap<>();

    public static synchronized void init() {
    }

    /**
     * Only the first three identifiers change here; the fourth and fifth keep their earlier
     * values. A null argument is ignored.
     */
    public static synchronized void setTriple(StoredInfo storedInfo) {
        if (storedInfo != null) {
            primaryId = storedInfo.primaryId;
            secondaryId = storedInfo.secondaryId;
            tertiaryId = storedInfo.tertiaryId;
        }
    }

    public static synchronized void setQuint(CachedInfo cachedInfo) {
        if (cachedInfo != null) {
            primaryId = cachedInfo.primaryId;
            secondaryId = cachedInfo.secondaryId;
            quaternaryId = cachedInfo.quaternaryId;
            quinaryId = cachedInfo.quinaryId;
            tertiaryId = cachedInfo.tertiaryId;
        }
    }

    public static synchronized boolean isRecent(Context context, String key) {
        // The default window is one day (24 × 60 × 60 × 1000 = 86,400,000 ms). It is replaced only
        // by a configured value of zero or more; a negative value or a failed read keeps the
        // default.
        long duration = 86400000L;

        try {
            long value = SettingsStore.getCacheDuration(context);
            if (value >= 0) {
                duration = value;
            }
        } catch (Throwable throwable) {
        }

        try {
            // Math.abs treats a stored time in the future the same as one in the past. Example:
            // stored 1,000 and now 86,400,999 gives a difference of 86,399,999, which is under the
            // one-day window, so the result is true. A missing timestamp reads as 0, far from now,
            // so the result is false.
            if (Math.abs(System.currentTimeMillis() - SettingsStore.getLongValue(context, key)) < duration) {
                return true;
            }
        } catch (Throwable throwable) {
            LogWriter.logException(throwable);
        }

        return false;
    }

    public static synchronized CachedInfo snapshot() {
        return new CachedInfo(primaryId, secondaryId, tertiaryId, quaternaryId, quinaryId);
    }

    public static synchronized String getCachedToken(String key) {
        String exactKey = StringCodec.decode("") + key;
        if (cachedTokens.containsKey(exactKey)) {
            String value = cachedTokens.get(exactKey);
            // A blank stored value, including a null that was put, comes back as "".
            return StringUtils.isNotBlank(value) ? value : "";
        } else {
            return "";
        }
    }

    public static synchronized void putCachedToken(String key, String value) {
        String exactKey = StringCodec.decode("") + key;
        if (cachedTokens.containsKey(exactKey)) {
            cachedTokens.remove(exactKey);
        }

        cachedTokens.put(exactKey, value);
    }

    public static synchronized String getPrimaryId() {
        return primaryId;
    }

    /**
     * Each setter writes one identifier and leaves the others and the token map alone.
     */
    public static void setPrimaryId(String value) {
        primaryId = value;
    }

    public static synchronized String getSecondaryId() {
        return secondaryId;
    }

    public static void setSecondaryId(String value) {
        secondaryId = value;
    }

    public static synchronized String getQuaternaryId() {
        return quaternaryId;
    }

    public static void setTertiaryId(String value) {
        tertiaryId = value;
    }

    public static synchronized String getQuinaryId() {
        return quinaryId;
    }

    public static void setQuaternaryId(String value) {
        quaternaryId = value;
    }

    public static synchronized String getTertiaryId() {
        return tertiaryId;
    }

    public static void setQuinaryId(String value) {
        quinaryId = value;
    }

    public static synchronized void clear() {
        cachedTokens.clear();
        primaryId = "";
        secondaryId = "";
        quaternaryId = "";
        quinaryId = "";
        tertiaryId = "";
    }
}
