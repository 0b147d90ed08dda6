/*
 * Keeps one 24-character device identifier and mirrors it across system settings, a preferences
 * store and a file store, so a copy that survives in any of them can restore the rest. readUtdid
 * checks the sources in a fixed order, settings first, and writes a found value back into the
 * others; getOrCreateUtdid generates new bytes when every source fails. The found value is cached
 * in the utdid field, and the public instance methods synchronize on the singleton so lookups and
 * write-backs do not interleave. Settings and file copies may be held encoded by ValueCodec or
 * LegacyCodec.
 */
package com.ta.utdid2.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.ta.utdid2.a.a.Base64Codec;
import com.ta.utdid2.a.a.IntBytes;
import com.ta.utdid2.a.a.PhoneInfo;
import com.ta.utdid2.a.a.Rc4;
import com.ta.utdid2.a.a.StringHelper;
import com.ta.utdid2.store.prefs.PersistentStore;

import app.config2.StringCodec;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Random;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class UtdidStore {
    private static final String storePath = StringCodec.decode("") + File.separator + StringCodec.decode("");
    private static final Object instanceLock = new Object();
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile UtdidStore instance = null;
    private Context mContext = null;
    private String utdid = null;
    private ValueCodec codec = null;
    private String settingsKey = StringCodec.decode("");
    private String secondaryKey = StringCodec.decode("");
    private PersistentStore fileStore = null;
    private PersistentStore prefStore = null;
    /**
     * Used with find(), so a match anywhere in a candidate rejects it.
     */
    private Pattern pattern = Pattern.compile(StringCodec.decode(""));

    private UtdidStore(Context context) {
        mContext = context;
        prefStore = new PersistentStore(context, storePath, StringCodec.decode(""), false, true);
        fileStore = new PersistentStore(context, StringCodec.decode(""), StringCodec.decode(""), false, true);
        codec = new ValueCodec();
        // The settings key is replaced by a formatted hash of its initial value; the file store
        // reads and writes the encoded identifier under this derived name.
        settingsKey = String.format(StringCodec.decode(""), StringHelper.hash(settingsKey));
        secondaryKey = String.format(StringCodec.decode(""), StringHelper.hash(secondaryKey));
    }

    /**
     * The first non-null context builds the only instance and later contexts are ignored; a null
     * context before that returns null.
     */
    public static UtdidStore getInstance(Context context) {
        if (context != null && instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    UtdidStore store = new UtdidStore(context);
                    // Cleanup runs before the instance is published, so no thread sees the
                    // preferences before migration.
                    store.cleanupPrefs();
                    instance = store;
                }
            }
        }
        return instance;
    }

    /**
     * Returns the MAC of data as Base64 without line breaks; generateUtdid hashes this text into
     * the identifier's final integer.
     */
    public static String computeHmac(byte[] data) throws Exception {
        final Mac mac = Mac.getInstance(StringCodec.decode(""));
        final SecretKeySpec spec = new SecretKeySpec(Rc4.crypt(new byte[] { }), mac.getAlgorithm());
        mac.init(spec);
        return Base64Codec.encodeToString(mac.doFinal(data), Base64.NO_WRAP);
    }

    /**
     * Trims one trailing newline from its local copy only, then accepts exactly 24 characters with
     * no match of the pattern; null is rejected. Callers that store the value trim it again
     * themselves.
     */
    private boolean isValidUtdid(String utdid) {
        if (utdid != null) {
            if (utdid.endsWith("\n")) {
                utdid = utdid.substring(0, utdid.length() - 1);
            }
            return 24 == utdid.length() && !this.pattern.matcher(utdid).find();
        }
        return false;
    }

    /**
     * Runs once per process when the singleton is created. If the main preference key is empty, a
     * value under another key is migrated through saveUtdidToPrefs, which commits on its own; then
     * up to three other keys are removed, with one commit only when something was removed.
     */
    private void cleanupPrefs() {
        if (this.prefStore != null) {
            String value = null;
            boolean modified = false;
            if (StringHelper.isEmpty(this.prefStore.getString(StringCodec.decode("")))) {
                value = this.prefStore.getString(StringCodec.decode(""));
                if (!StringHelper.isEmpty(value)) {
                    saveUtdidToPrefs(value);
                }
            }
            if (!StringHelper.isEmpty(this.prefStore.getString(StringCodec.decode("")))) {
                this.prefStore.remove(StringCodec.decode(""));
                modified = true;
            }
            if (!StringHelper.isEmpty(this.prefStore.getString(StringCodec.decode("")))) {
                this.prefStore.remove(StringCodec.decode(""));
                modified = true;
            }
            if (!StringHelper.isEmpty(this.prefStore.getString(StringCodec.decode("")))) {
                this.prefStore.remove(StringCodec.decode(""));
                modified = true;
            }
            if (modified) {
                this.prefStore.commit();
            }
        }
    }

    /**
     * Lays out the time in seconds (4 bytes), a random int (4), the bytes 3 and 0, a hash of the
     * device id (4), then a hash of the MAC over those 14 bytes. With a 4-byte final hash that is
     * 18 bytes, which Base64 turns into exactly 24 characters with no padding, the length
     * isValidUtdid demands.
     */
    private byte[] generateUtdid() throws Exception {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        final int ti = (int)(System.currentTimeMillis() / 1000);
        final Random rd = new Random();
        final int ri = rd.nextInt();
        final byte[] timeByte = IntBytes.getBytes(ti);
        final byte[] randomByte = IntBytes.getBytes(ri);
        baos.write(timeByte, 0, 4);
        baos.write(randomByte, 0, 4);
        baos.write(3);
        baos.write(0);
        String deviceId;
        try {
            deviceId = PhoneInfo.getDeviceId(this.mContext);
        } catch (Exception ex) {
            deviceId = "" + rd.nextInt();
        }
        final int devNameSum = StringHelper.hash(deviceId);
        final byte[] devNameByte = IntBytes.getBytes(devNameSum);
        baos.write(devNameByte, 0, 4);
        final byte[] digestByte = baos.toByteArray();
        final String digestBase64 = computeHmac(digestByte);
        final int digestValue = StringHelper.hash(digestBase64);
        final byte[] digestArrayByte = IntBytes.getBytes(digestValue);
        baos.write(digestArrayByte);
        return baos.toByteArray();
    }

    /**
     * isValidUtdid trimmed only its own copy, so the newline is stripped again here before the
     * length check and commit.
     */
    private void saveUtdidToPrefs(String utdid) {
        if (!isValidUtdid(utdid)) {
            return;
        }
        if (utdid.endsWith("\n")) {
            utdid = utdid.substring(0, utdid.length() - 1);
        }
        if (utdid.length() != 24) {
            return;
        }
        if (this.prefStore != null) {
            this.prefStore.putString(StringCodec.decode(""), utdid);
            this.prefStore.commit();
        }
    }

    /**
     * Outside an incoming binder call, Binder returns this process's own pid and uid, so the check
     * is then against the app itself.
     */
    private boolean hasPermission() {
        return PackageManager.PERMISSION_GRANTED == mContext.checkPermission(StringCodec.decode(""),
                Binder.getCallingPid(), Binder.getCallingUid());
    }

    /**
     * A stored value is returned only if the codec can encode it; otherwise null, which readUtdid
     * treats like an empty store.
     */
    private String getStoredUtdid() {
        String utdid = null;
        if (this.prefStore != null) {
            utdid = this.prefStore.getString(StringCodec.decode(""));
            if (!StringHelper.isEmpty(utdid) && this.codec.encode(utdid) != null) {
                return utdid;
            }
        }
        return null;
    }

    private void saveToFileStore(String privacySettings) {
        // Writing only when the value differs avoids a commit on every lookup.
        if (privacySettings != null && this.fileStore != null && !privacySettings.equals(this.fileStore.getString(this.settingsKey))) {
            this.fileStore.putString(this.settingsKey, privacySettings);
            this.fileStore.commit();
        }
    }

    /**
     * Writes the plain identifier only when the app holds the permission and the current settings
     * entry is not already valid, so a valid entry is never overwritten; settings failures are
     * swallowed.
     */
    private void saveToSettings(String utdid) {
        if (!hasPermission() || !isValidUtdid(utdid)) {
            return;
        }
        if (utdid.endsWith("\n")) {
            utdid = utdid.substring(0, utdid.length() - 1);
        }
        if (24 != utdid.length()) {
            return;
        }
        String old = null;
        try {
            old = Settings.System.getString(this.mContext.getContentResolver(), StringCodec.decode(""));
        } catch (Exception e) {
        }
        if (!isValidUtdid(old)) {
            try {
                Settings.System.putString(this.mContext.getContentResolver(), StringCodec.decode(""), utdid);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Unlike saveToSettings, this replaces any differing value; encoded must be non-null, which
     * saveToSettingsIfPermitted ensures.
     */
    private void writeSettingsValue(String encoded) {
        String old = null;
        try {
            old = Settings.System.getString(this.mContext.getContentResolver(), StringCodec.decode(""));
        } catch (Exception e) {
        }
        if (!encoded.equals(old)) {
            try {
                Settings.System.putString(this.mContext.getContentResolver(), StringCodec.decode(""), encoded);
            } catch (Exception e) {
            }
        }
    }

    private void saveToSettingsIfPermitted(String encoded) {
        if (!hasPermission() || encoded == null) {
            return;
        }
        writeSettingsValue(encoded);
    }

    /**
     * Returns the cached identifier if set; otherwise runs the full lookup, which may generate and
     * persist a new one.
     */
    public synchronized String getValue() {
        if (this.utdid != null) {
            return this.utdid;
        }
        return getOrCreateUtdid();
    }

    /**
     * Always reruns readUtdid, overwriting the cache. A new value goes to preferences first, then
     * its encoded form to settings and the file store; any exception during generation is printed
     * and null returned.
     */
    public synchronized String getOrCreateUtdid() {
        this.utdid = readUtdid();
        if (!TextUtils.isEmpty(this.utdid)) {
            return this.utdid;
        }
        try {
            final byte[] utdidBytes = generateUtdid();
            if (utdidBytes != null) {
                this.utdid = Base64Codec.encodeToString(utdidBytes, Base64.NO_WRAP);
                saveUtdidToPrefs(this.utdid);
                final String encoded = this.codec.encode(utdidBytes);
                if (encoded != null) {
                    saveToSettingsIfPermitted(encoded);
                    saveToFileStore(encoded);
                }
                return this.utdid;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public synchronized String readUtdid() {
        // 1. Try to read from Settings
        String settingsValue = "";
        try {
            settingsValue = Settings.System.getString(mContext.getContentResolver(), StringCodec.decode(""));
        } catch (Exception e) {
        }
        // A plain entry that already validates needs no write-back.
        if (isValidUtdid(settingsValue)) {
            return settingsValue;
        }

        // 2. Try to read the encoded value from Settings
        boolean firstFetch = false;
        final LegacyCodec compat = new LegacyCodec();
        String settings = null;
        try {
            settings = Settings.System.getString(mContext.getContentResolver(), StringCodec.decode(""));
        } catch (Exception e) {
        }
        if (!StringHelper.isEmpty(settings)) {
            // A value the legacy codec reads as plain text is copied into the plain settings
            // entry.
            String candidate = compat.decodePlain(settings);
            if (isValidUtdid(candidate)) {
                saveToSettings(candidate);
                return candidate;
            }
            // A legacy-encoded value is re-encoded with the current codec and written back, then
            // the entry is re-read so the decode below sees the new format; without permission the
            // write is skipped and the old text is decoded as it is.
            String legacyUtdid = compat.decode(settings);
            if (isValidUtdid(legacyUtdid)) {
                String encoded = codec.encode(legacyUtdid);
                if (!StringHelper.isEmpty(encoded)) {
                    saveToSettingsIfPermitted(encoded);
                    try {
                        settings = Settings.System.getString(mContext.getContentResolver(), StringCodec.decode(""));
                    } catch (Exception e) {
                    }
                }
            }
            // A value the current codec decodes is copied to preferences, the file store and the
            // plain settings entry.
            candidate = codec.decode(settings);
            if (isValidUtdid(candidate)) {
                this.utdid = candidate;
                saveUtdidToPrefs(this.utdid);
                saveToFileStore(settings);
                saveToSettings(this.utdid);
                return this.utdid;
            }
        } else {
            // An empty encoded entry marks a first fetch, which lets the later steps fill in that
            // missing entry.
            firstFetch = true;
        }

        // 3. Try to read from preference store
        String utdid = getStoredUtdid();
        // Preferences win over the file store; the value is spread to the plain settings entry and
        // the file store, and to the encoded entry only on a first fetch.
        if (isValidUtdid(utdid)) {
            String privacySettings = codec.encode(utdid);
            if (firstFetch) {
                saveToSettingsIfPermitted(privacySettings);
            }
            saveToSettings(utdid);
            saveToFileStore(privacySettings);
            this.utdid = utdid;
            return this.utdid;
        }

        // 4. Try to read from file store
        settings = this.fileStore.getString(this.settingsKey);
        // The file copy is tried with the legacy codec first, then the current one; a hit is
        // copied to preferences, and to the encoded settings entry on a first fetch.
        if (!StringHelper.isEmpty(settings)) {
            utdid = compat.decode(settings);
            if (!isValidUtdid(utdid)) {
                utdid = codec.decode(settings);
            }
            if (isValidUtdid(utdid)) {
                String privacySettings = codec.encode(utdid);
                if (!StringHelper.isEmpty(utdid)) {
                    this.utdid = utdid;
                    if (firstFetch) {
                        saveToSettingsIfPermitted(privacySettings);
                    }
                    saveUtdidToPrefs(this.utdid);
                    return this.utdid;
                }
            }
        }
        // Null makes getOrCreateUtdid generate a new identifier.
        return null;
    }
}
