/*
 * Caches two device identifiers in static fields: the system ANDROID_ID and the id
 * DeviceIdentifier gives for the context. load must run after ContextHolder is initialized; until
 * it succeeds, both getters return null.
 */
package app.settings;

import android.content.Context;
import android.provider.Settings;

import app.device.DeviceIdentifier;
import app.sdk.core.track.ContextHolder;

/**
 * 设备身份：系统的 ANDROID_ID，以及 DeviceIdentifier 生成并保存的设备号
 */
public class DeviceIdentity {

    private static String cachedId;
    private static String storedDeviceId;

    public static synchronized void load() {
        Context context = ContextHolder.getInstance().getContext();
        if (context == null) {
            // Without a context, load returns early and leaves any earlier cached values
            // unchanged.
            return;
        }
        cachedId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        storedDeviceId = DeviceIdentifier.instance.getDeviceId(context);
    }

    public static String getCachedId() {
        return cachedId;
    }

    public static String getStoredDeviceId() {
        return storedDeviceId;
    }
}
