/*
 * Keeps one in-memory copy of a token, secret, key id, check value and expiry, mirrored to a
 * single encrypted JSON entry in SharedPreferences. The first getInstance call that has a non-null
 * context loads that entry. After that, reads come from memory and writes go through persist. An
 * entry with any empty field is discarded by reset, which generates the key id, check value and
 * secret but leaves the token empty. The store therefore stays incomplete until update supplies
 * both values.
 */
package session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.config2.StringCodec;
import app.crypto.AesCipher;
import app.pkg.verify.AppLogger;

import java.util.Random;

import org.json.JSONObject;

public class SessionStore {
    private static SessionStore instance;
    /**
     * Application context shared with Prefs; it is null until init sees a non-null context, and
     * while it is null the Prefs calls do nothing.
     */
    private static Context appContext = null;
    public static final String PREFS_FILE = StringCodec.decode("");
    public static final String PREFS_KEY = StringCodec.decode("");
    public static final String KEY_TOKEN = StringCodec.decode("");
    public static final String KEY_SECRET = StringCodec.decode("");
    public static final String KEY_EXPIRES_AT = StringCodec.decode("");
    public static final String KEY_ID = StringCodec.decode("");
    public static final String KEY_CHECK = StringCodec.decode("");
    private String tokenValue = null;
    private String secretValue = null;
    private String keyId = null;
    private String checkValue = null;
    private long expiresAtValue;
    private boolean initialized = false;

    private void notifyUpdated() {
    }

    private void load() {
        boolean missing = false;
        String token = null;
        String secret = null;
        String id = null;
        String check = null;
        // The expiry defaults to the current time when there is no entry or the field is absent.
        Long expiresAt = System.currentTimeMillis();
        try {
            String stored = Prefs.get(PREFS_FILE, PREFS_KEY, true);
            if (!TextUtils.isEmpty(stored)) {
                JSONObject json = new JSONObject(stored);
                token = json.optString(KEY_TOKEN, "");
                secret = json.optString(KEY_SECRET, "");
                expiresAt = json.optLong(KEY_EXPIRES_AT, System.currentTimeMillis());
                id = json.optString(KEY_ID, "");
                check = json.optString(KEY_CHECK, "");
            }
        } catch (Exception e) {
            AppLogger.logThrowable(e);
        }
        AppLogger.logInfo(StringCodec.decode(""), StringCodec.decode(""));
        // A missing entry leaves the token null, so it is handled like any empty field and the
        // store is reset.
        if (hasMissingField(token, secret, id, check)) {
            missing = true;
        }
        if (missing) {
            reset();
            return;
        }
        this.tokenValue = token;
        this.secretValue = secret;
        this.expiresAtValue = expiresAt;
        this.keyId = id;
        this.checkValue = check;
    }

    /**
     * Writes and persists only when all four string fields are non-empty; a null expiry becomes
     * the current time.
     */
    private void saveIfValid(String token, String secret, String keyId, String checkValue, Long expiresAt) {
        if (hasMissingField(token, secret, keyId, checkValue)) {
            return;
        }
        this.tokenValue = token;
        this.secretValue = secret;
        this.keyId = keyId;
        this.checkValue = checkValue;
        this.expiresAtValue = expiresAt != null ? expiresAt : System.currentTimeMillis();
        persist();
    }

    private String generateId() {
        // Hex of the current millis followed by a four-digit number from 1000 to 9999. For
        // example, millis 255 with nextInt returning 3321 gives "ff4321".
        return Long.toHexString(System.currentTimeMillis()) + (new Random().nextInt(9000) + 1000);
    }

    public static synchronized SessionStore getInstance(Context context) {
        if (instance == null) {
            instance = new SessionStore();
        }
        // init runs only while appContext is null, so contexts passed on later calls are ignored.
        // A first call with a null context creates the instance without loading it.
        if (appContext == null) {
            instance.init(context);
        }
        return instance;
    }

    private void reset() {
        this.tokenValue = "";
        // The generated secret, key id and check value fill three of the four fields, so only the
        // empty token keeps isIncomplete true.
        this.secretValue = generateSecret();
        this.expiresAtValue = System.currentTimeMillis();
        this.keyId = generateId();
        this.checkValue = generateId();
        // The persisted entry is removed, while the generated values exist only in memory until a
        // later persist.
        Prefs.remove(PREFS_FILE, PREFS_KEY);
    }

    private void persist() {
        try {
            JSONObject json = new JSONObject();
            json.put(KEY_TOKEN, this.tokenValue);
            json.put(KEY_SECRET, this.secretValue);
            json.put(KEY_EXPIRES_AT, this.expiresAtValue);
            json.put(KEY_ID, this.keyId);
            json.put(KEY_CHECK, this.checkValue);
            Prefs.put(PREFS_FILE, PREFS_KEY, json.toString(), true);
        } catch (Exception e) {
            AppLogger.logThrowable(e);
        }
    }

    private boolean hasMissingField(String first, String second, String third, String fourth) {
        return TextUtils.isEmpty(first) || TextUtils.isEmpty(second) || TextUtils.isEmpty(third) || TextUtils.isEmpty(fourth);
    }

    private void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        // The initialized flag makes load run at most once per instance.
        if (this.initialized || appContext == null) {
            return;
        }
        this.initialized = true;
        load();
    }

    public String getToken() {
        return this.tokenValue;
    }

    public String getSecret() {
        return this.secretValue;
    }

    public String generateSecret() {
        String hexString = Long.toHexString(System.currentTimeMillis());
        // Keeps the last ten hex digits of the current millis. For example, "123456789abc" becomes
        // "3456789abc"; shorter strings are returned whole.
        return hexString.length() > 10 ? hexString.substring(hexString.length() - 10) : hexString;
    }

    public Long getExpiresAt() {
        return this.expiresAtValue;
    }

    public String getKeyId() {
        return this.keyId;
    }

    public String getCheckValue() {
        return this.checkValue;
    }

    public boolean needsRefresh() {
        return isIncomplete();
    }

    /**
     * Both values must be non-empty or nothing changes. The key id and check value are kept, and
     * the expiry is set to the time of the update.
     */
    public void update(String token, String secret) {
        AppLogger.logInfo(StringCodec.decode(""), StringCodec.decode(""));
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(secret)) {
            this.tokenValue = token;
            this.secretValue = secret;
            this.expiresAtValue = System.currentTimeMillis();
            persist();
            notifyUpdated();
        }
    }

    public void clear() {
        AppLogger.logInfo(StringCodec.decode(""), StringCodec.decode(""));
        reset();
    }

    /**
     * The store is incomplete if any of the four strings is null or empty; the expiry is not
     * considered.
     */
    public boolean isIncomplete() {
        return TextUtils.isEmpty(this.tokenValue) || TextUtils.isEmpty(this.secretValue) || TextUtils.isEmpty(this.keyId) || TextUtils.isEmpty(this.checkValue);
    }

    /**
     * Static SharedPreferences helpers in private mode; each returns early, with null, false or no
     * write, while no application context is set.
     */
    public static class Prefs {
        public static void remove(String file, String key) {
            if (SessionStore.getAppContext() == null) {
                return;
            }
            SessionStore.getAppContext().getSharedPreferences(file, Context.MODE_PRIVATE).edit().remove(key).apply();
        }

        public static void put(String file, String key, String value, boolean encrypt) {
            if (SessionStore.getAppContext() == null) {
                return;
            }
            SharedPreferences sharedPreferences = SessionStore.getAppContext().getSharedPreferences(file, Context.MODE_PRIVATE);
            if (encrypt) {
                String prefsSalt = getPrefsSalt();
                // The salt serves as the cipher key; if encryption yields an empty string, that
                // empty result is what gets stored.
                String encryptString = AesCipher.encryptString(prefsSalt, value, value);
                if (TextUtils.isEmpty(encryptString)) {
                    String.format(StringCodec.decode(""), value, prefsSalt);
                }
                value = encryptString;
            }
            sharedPreferences.edit().putString(key, value).apply();
        }

        // Cipher key: package name plus a fixed suffix, cut to 24 characters.
        private static String getPrefsSalt() {
            String packageName;
            try {
                packageName = SessionStore.getAppContext().getApplicationContext().getPackageName();
            } catch (Throwable t) {
                AppLogger.logThrowable(t);
                packageName = "";
            }
            // The combined string must be at least 24 characters long, or substring throws.
            return (packageName + StringCodec.decode("")).substring(0, 24);
        }

        public static boolean contains(String file, String key) {
            if (SessionStore.getAppContext() == null) {
                return false;
            }
            return SessionStore.getAppContext().getSharedPreferences(file, Context.MODE_PRIVATE).contains(key);
        }

        public static boolean hasKey(String file, String key) {
            if (SessionStore.getAppContext() == null) {
                return false;
            }
            return SessionStore.getAppContext().getSharedPreferences(file, Context.MODE_PRIVATE).contains(key);
        }

        public static String getDecrypted(String file, String key) {
            return get(file, key, true);
        }

        public static String get(String file, String key, boolean decrypt) {
            if (SessionStore.getAppContext() == null) {
                return null;
            }
            String value = SessionStore.getAppContext().getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
            // Decryption is attempted only for a non-empty value when decrypt is set. A missing
            // key returns null, and an empty decryption result is returned as-is; load treats
            // either one as no entry.
            if (!TextUtils.isEmpty(value) && decrypt) {
                value = AesCipher.decryptString(getPrefsSalt(), value, value);
                if (TextUtils.isEmpty(value)) {
                    AppLogger.logInfo(StringCodec.decode(""), StringCodec.decode(""));
                }
            }
            AppLogger.logInfo(StringCodec.decode(""), StringCodec.decode(""));
            return value;
        }

        public static void putEncrypted(String file, String key, String value) {
            put(file, key, value, true);
        }
    }

    public static Context getAppContext() {
        return appContext;
    }
}
