/*
 * Supplies the device id by asking UTDevice for its utdid.
 */
package app.device2;

import android.content.Context;

import com.ta.utdid2.device.UTDevice;

/**
 * 设备号：即 UTDevice 的 utdid
 */
public class DeviceIdProvider {

    private static final DeviceIdProvider instance = new DeviceIdProvider();

    public static DeviceIdProvider getInstance() {
        return instance;
    }

    /**
     * Static, so callers need no instance; each call asks UTDevice anew.
     */
    public static String getDeviceId(Context context) {
        return UTDevice.getUtdid(context);
    }
}
