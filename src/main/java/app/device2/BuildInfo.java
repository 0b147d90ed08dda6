/*
 * Exposes Build fields and version strings as static getters. It reports whether any of several
 * decoded paths holds a decoded file name, reads a system property through reflection, and judges
 * whether the device is an emulator from hardware strings, the telephony device id and a secure
 * setting. The checks catch their exceptions and fall back to false or a default.
 */
package app.device2;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import app.config2.StringCodec;
import app.util.StringUtils;

import java.io.File;
import java.lang.reflect.Method;

public final class BuildInfo {
    /**
     * The instance holds no state; every getter is static and can be called without it.
     */
    private static BuildInfo INSTANCE = new BuildInfo();

    private BuildInfo() {
    }

    public static BuildInfo getInstance() {
        return INSTANCE;
    }

    // Android 默认属性
    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getBoard() {
        return Build.BOARD;
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getDisplay() {
        return Build.DISPLAY;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    public static String getTags() {
        return Build.TAGS;
    }

    // Android 默认 build_version

    public static String getIncremental() {
        return Build.VERSION.INCREMENTAL;
    }

    public static String getRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getSdkVersion() {
        // Build.VERSION.SDK is the API level as a string.
        return Build.VERSION.SDK;
    }

    public static boolean isRooted() {
        String[] fileString = {StringCodec.decode(""),
                StringCodec.decode(""),
                StringCodec.decode(""),
                StringCodec.decode(""),
                StringCodec.decode("")};
        try {
            for (String path : fileString) {
                // Each decoded directory is joined with the same decoded file name, and the first
                // path that exists returns true.
                File ftf = new File(path + StringCodec.decode(""));
                if (ftf.exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure, such as a SecurityException from exists, is reported as false.
            return false;
        }
        return false;
    }

    public static String getBlank() {
        return "";
    }

    public static String getPresetValue() {
        return StringCodec.decode("");
    }

    // private

    private static String readProperty(String key, String def) {
        // Ends as the reflected call's result, or as def when the class or method is missing or
        // the call throws.
        String ret = "";
        Method method;

        try {
            Class<?> targetClass = Class.forName(StringCodec.decode(""));
            //参数类型
            Class<String>[] typeArgs = new Class[2];
            // Both parameter types must be String for getMethod to pick the two-argument overload.
            typeArgs[0] = String.class;
            typeArgs[1] = String.class;

            method = targetClass.getMethod(StringCodec.decode(""), typeArgs);
            //参数
            Object[] valueArgs = new Object[2];
            // The key and default are passed in that order, matching the parameter types above.
            valueArgs[0] = key;
            valueArgs[1] = def;
            // Invoking with a null receiver calls a static method.
            ret = (String) method.invoke(null, valueArgs);
        } catch (Exception e) {
            ret = def;
        }

        return ret;
    }

    public static String getSystemProperty() {
        return readProperty(StringCodec.decode(""), StringCodec.decode(""));
    }


    public static boolean isEmulator(Context context) {
        // Any exception from the checks below, including a SecurityException from getDeviceId,
        // makes the method return false.
        try {
            // 硬件信息匹配任一特征即判定为模拟器
            if (Build.HARDWARE.contains(StringCodec.decode("")) ||
                    Build.PRODUCT.contains(StringCodec.decode("")) ||
                    Build.FINGERPRINT.contains(StringCodec.decode(""))) {
                return true;
            }

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringCodec.decode(""));
            if (telephonyManager != null) {
                String deviceId = telephonyManager.getDeviceId();
                // 设备号为空，或只含空白和 '0'
                boolean allZero = true;
                // "000000000000000" and " 0 0 " both count as all zero. A null id also counts,
                // because the loop never runs. "352..." clears the flag at its first digit.
                if (deviceId != null) {
                    for (int i = 0; i < deviceId.length(); i++) {
                        char c = deviceId.charAt(i);
                        if (!Character.isWhitespace(c) && c != '0') {
                            allZero = false;
                            break;
                        }
                    }
                }
                if (allZero) {
                    return true;
                }
            }
            // The last check returns true when the decoded secure setting is null or blank.
            return StringUtils.isBlank(Settings.Secure.getString(context.getContentResolver(),
                    StringCodec.decode("")));
        } catch (Exception e) {
            return false;
        }
    }

}
