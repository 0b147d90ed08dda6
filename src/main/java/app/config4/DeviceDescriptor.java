/*
 * An immutable value holding a primary label taken from an enum constant's name, the device model,
 * a count and the OS release string. Both factories build the same shape and differ only in which
 * enum supplies the primary label.
 */
package app.config4;

import android.os.Build;

/**
 * 设备描述：导航请求的主次标识，或默认信息的数量与版本
 */
public class DeviceDescriptor {

    public enum NavigationRequestType {
        BACK;

        public static NavigationRequestType current() {
            // Always returns BACK, the only constant.
            return BACK;
        }
    }

    public enum Kind {
        DEFAULT;

        public static Kind getDefault() {
            return DEFAULT;
        }
    }

    private final String primary;
    private final String secondary;
    private final int count;
    private final String version;

    private DeviceDescriptor(String primary, String secondary, int count, String version) {
        this.primary = primary;
        this.secondary = secondary;
        this.count = count;
        this.version = version;
    }

    public static DeviceDescriptor create(NavigationRequestType type) {
        // The primary label is the constant's name, here "BACK", and count is 0 for both
        // factories.
        return new DeviceDescriptor(type.name(), Build.MODEL, 0, Build.VERSION.RELEASE);
    }

    public static DeviceDescriptor of(Kind kind) {
        // Works like create, with "DEFAULT" as the primary label.
        return new DeviceDescriptor(kind.name(), Build.MODEL, 0, Build.VERSION.RELEASE);
    }

    public String getPrimary() {
        return primary;
    }

    public String getSecondary() {
        return secondary;
    }

    public int getCount() {
        return count;
    }

    public String getVersion() {
        return version;
    }
}
