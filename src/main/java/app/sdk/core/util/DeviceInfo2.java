package app.sdk.core.util;

import android.content.Context;

import session.SessionStore;

/**
 * 会话记录中的密钥号（前缀）与校验值（设备标记）
 */
public class DeviceInfo2 {

    private final SessionStore store;

    private DeviceInfo2(SessionStore store) {
        this.store = store;
    }

    public static DeviceInfo2 getInstance(Context context) {
        return new DeviceInfo2(SessionStore.getInstance(context));
    }

    public String getPrefix() {
        return store.getKeyId();
    }

    public String getDeviceTag() {
        return store.getCheckValue();
    }
}
