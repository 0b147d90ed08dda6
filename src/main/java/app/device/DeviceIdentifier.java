/*
 * Gives each install a device ID string through the one shared instance, caching it in private
 * SharedPreferences. getDeviceId reads the cached value and only when it is empty builds a UUID
 * from two 32-bit hashes: one of the Android ID, or of random hex when that ID equals a decrypted
 * sentinel, and one of a string joined from build properties. The result is saved, so later calls
 * return the stored value instead of generating again.
 */
package app.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import app.config.StringCipher;

import java.util.Random;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

/**
 * 一台Android设备的唯一标识
 */
public final class DeviceIdentifier {

    private static final String devicePrefsName = StringCipher.decrypt("");
    private static final String devicePrefsKey = StringCipher.decrypt("");

    public static final DeviceIdentifier instance = new DeviceIdentifier();

    private DeviceIdentifier() {

    }

    private void saveUuid(Context context, String uuid) {
        // apply commits in the background, but the in-memory preferences hold the value at once,
        // so an immediate readSavedUuid sees it.
        context.getSharedPreferences(devicePrefsName, Context.MODE_PRIVATE).edit().putString(devicePrefsKey, uuid).apply();
    }

    private String generateUuid(Context context) {
        String androidId = readAndroidId(context);

        // On a match the ID becomes three random ints in hex, so a regenerated ID would differ
        // each time and only the saved copy keeps it stable.
        if (StringCipher.decrypt("").equals(androidId)) {
            Random random = new Random();
            androidId = Integer.toHexString(random.nextInt()) + Integer.toHexString(random.nextInt()) + Integer.toHexString(random.nextInt());
        }

        String fingerprint = buildDeviceFingerprint();

        // Each int hash is sign-extended to a long, so a hash of 255 gives most-significant bits
        // 0xff and a UUID starting 00000000-0000-00ff.
        return new UUID(androidId.hashCode(), fingerprint.hashCode()).toString();
    }

    private String readSavedUuid(Context context) {
        // The empty default makes getDeviceId treat a missing key as not yet generated.
        return context.getSharedPreferences(devicePrefsName, Context.MODE_PRIVATE).getString(devicePrefsKey, "");
    }

    private String readAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), StringCipher.decrypt(""));
        return id;
    }

    private String buildDeviceFingerprint() {
        StringBuffer buf = new StringBuffer();
        // Fields are joined with decrypted separators; every value here is a build constant, so
        // the fingerprint is the same on every call on one build.
        buf.append(Build.BRAND).append(StringCipher.decrypt("")); //手机厂商
        buf.append(Build.PRODUCT).append(StringCipher.decrypt(""));
        buf.append(Build.DEVICE).append(StringCipher.decrypt("")); //手机类型
        buf.append(Build.ID).append(StringCipher.decrypt(""));
        buf.append(Build.VERSION.INCREMENTAL); //固件版本

        return buf.toString();
    }

    public @NotNull String getDeviceId(@NotNull Context context) {
        String uuid = readSavedUuid(context);

        if (TextUtils.isEmpty(uuid)) {
            uuid = generateUuid(context);
            saveUuid(context, uuid);
        }

        return uuid;
    }
}
