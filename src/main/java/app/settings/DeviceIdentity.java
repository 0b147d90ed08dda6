package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

import app.sdk.core.track.ContextHolder;

/**
 * 设备身份：系统的 ANDROID_ID，以及首次使用时生成并保存的匿名设备号
 */
public class DeviceIdentity {

    private static final String PREFS = "device_identity";
    private static final String KEY_DEVICE_ID = "device_id";

    private static String cachedId;
    private static String storedDeviceId;

    public static synchronized void load() {
        Context context = ContextHolder.getInstance().getContext();
        if (context == null) {
            return;
        }
        cachedId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        storedDeviceId = prefs.getString(KEY_DEVICE_ID, null);
        if (storedDeviceId == null) {
            storedDeviceId = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_ID, storedDeviceId).apply();
        }
    }

    public static String getCachedId() {
        return cachedId;
    }

    public static String getStoredDeviceId() {
        return storedDeviceId;
    }
}
