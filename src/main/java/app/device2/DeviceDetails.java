/*
 * Collects device attributes as strings: telephony identifiers, storage sizes, network addresses,
 * audio, screen, CPU and kernel details, sensors and battery. It also builds flag strings that
 * record which Build fields, properties, files and classes match decoded markers. Most getters
 * catch Throwable and return "", "0" or a decoded default instead of throwing. Permission-guarded
 * getters check the grant first and return "" without touching the service. Every file, service,
 * key and marker name comes from StringCodec.decode.
 */
package app.device2;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Field;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config2.StringCodec;
import app.util.StringUtils;

public final class DeviceDetails {

    /**
     * Created eagerly and stateless; its only use inside the class is as the argument to
     * NamePatternFileFilter.
     */
    private static DeviceDetails instance = new DeviceDetails();

    private DeviceDetails() {
    }

    public final String countMatchingFiles() {
        try {
            // Counts the entries in a decoded directory that NamePatternFileFilter accepts. A
            // missing directory makes listFiles return null, and the resulting exception is caught
            // and mapped to a decoded default.
            File[] files = new File(StringCodec.decode("")).listFiles(new NamePatternFileFilter(this));
            return String.valueOf(files.length);
        } catch (Throwable unused) {
            return StringCodec.decode("");
        }
    }

    public static DeviceDetails getInstance() {
        return instance;
    }

    // Returns true when the permission is not granted to this package.
    private static boolean isPermissionDenied(Context context, String permission) {
        // Checks the grant for this app's own package name. A non-null context is required,
        // because callers invoke this before their own try blocks.
        return context.getPackageManager().checkPermission(permission, context.getPackageName()) != PackageManager.PERMISSION_GRANTED;
    }

    public static String getDeviceId(Context context) {
        if (isPermissionDenied(context, StringCodec.decode(""))) {
            return "";
        }
        try {
            if (context != null) {
                // The service name is decoded, and a missing TelephonyManager or a null id both
                // give "".
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringCodec.decode(""));
                if (telephonyManager != null) {
                    String deviceId = telephonyManager.getDeviceId();
                    return deviceId != null ? deviceId : "";
                }
            }
            return "";
        } catch (Throwable unused) {
            return "";
        }
    }

    public static String getSubscriberId(Context context) {
        if (isPermissionDenied(context, StringCodec.decode(""))) {
            return "";
        }
        try {
            if (context == null) {
                return "";
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringCodec.decode(""));
            // A missing TelephonyManager gives "" instead of null, and a null subscriber id is
            // also mapped to "".
            String subscriberId = telephonyManager != null ? telephonyManager.getSubscriberId() : "";
            return subscriberId != null ? subscriberId : "";
        } catch (Throwable unused) {
            return "";
        }
    }

    public static String getSimSerial(Context context) {
        if (isPermissionDenied(context, StringCodec.decode(""))) {
            return "";
        }
        try {
            // The service is used without a null check, so a missing one throws and the catch
            // returns "".
            String simSerialNumber = ((TelephonyManager) context.getSystemService(StringCodec.decode(""))).getSimSerialNumber();
            if (simSerialNumber == null) {
                return "";
            }
            // Null and empty serials both come back as "".
            return simSerialNumber.length() == 0 ? "" : simSerialNumber;
        } catch (Throwable unused) {
            return "";
        }
    }

    public static String getSerialNumber(Context context) {
        // Read outside the try, so context must be non-null.
        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        String serial;
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            // From API 29 on, no serial is read and "" is returned. On API 26–28, Build.getSerial
            // is used only when the app targets 28 or higher; otherwise the Build.SERIAL field is
            // read. A SecurityException from getSerial is caught and gives "".
            if (sdkInt < 29) {
                if (sdkInt >= 26 && targetSdkVersion >= 28) {
                    serial = Build.getSerial();
                } else {
                    serial = Build.SERIAL;
                }
            } else {
                serial = "";
            }
        } catch (Throwable unused) {
            serial = "";
        }
        return serial != null ? serial : "";
    }

    public static String getNetworkOperatorName(Context context) {
        String name = null;
        try {
            if (context != null) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringCodec.decode(""));
                if (telephonyManager != null) {
                    name = telephonyManager.getNetworkOperatorName();
                }
            }
        } catch (Throwable unused) {
        }
        // A null name, or one equal to a decoded placeholder, becomes "".
        return (name == null || StringCodec.decode("").equals(name)) ? "" : name;
    }

    public static String getTelephonyNetworkType(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringCodec.decode(""));
            if (telephonyManager != null) {
                // The raw NETWORK_TYPE_* integer as decimal text, for example "13" for LTE.
                return String.valueOf(telephonyManager.getNetworkType());
            }
        } catch (Throwable unused) {
        }
        return "";
    }

    public static String getExternalStorageAvailable() {
        long bytes = 0;
        try {
            String externalStorageState = Environment.getExternalStorageState();
            // Storage is measured only when the state equals a decoded state string; otherwise the
            // result stays "0".
            if (StringCodec.decode("").equals(externalStorageState)) {
                StatFs statFs = new StatFs(StringUtils.externalStorageDir().getPath());
                // The cast to long comes before the multiply, so 4096-byte blocks times 1,000,000
                // free blocks give "4096000000" without int overflow.
                bytes = (long) statFs.getBlockSize() * statFs.getAvailableBlocks();
            }
        } catch (Throwable unused) {
        }
        return String.valueOf(bytes);
    }

    public static String getExternalStorageTotal() {
        long bytes = 0;
        try {
            String externalStorageState = Environment.getExternalStorageState();
            if (StringCodec.decode("").equals(externalStorageState)) {
                // Total is measured on Environment.getExternalStorageDirectory, while the
                // available size above comes from StringUtils.externalStorageDir().
                StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
                bytes = (long) statFs.getBlockSize() * statFs.getBlockCount();
            }
        } catch (Throwable unused) {
        }
        return String.valueOf(bytes);
    }

    public static String getDataAvailableSpace() {
        long bytes = 0;
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            // Measures the internal data partition; any exception leaves "0".
            bytes = (long) statFs.getBlockSize() * statFs.getAvailableBlocks();
        } catch (Throwable unused) {
        }
        return String.valueOf(bytes);
    }

    public static String getDataTotalSpace() {
        long bytes = 0;
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            // Block size times block count gives the partition's full size, with the same long
            // arithmetic as above.
            bytes = (long) statFs.getBlockSize() * statFs.getBlockCount();
        } catch (Throwable unused) {
        }
        return String.valueOf(bytes);
    }

    private static String getWifiMacFromInterface() {
        try {
            List<NetworkInterface> list = Collections.list(NetworkInterface.getNetworkInterfaces());
            if (list != null) {
                for (NetworkInterface networkInterface : list) {
                    // Finds the first interface whose name equals a decoded name, ignoring case;
                    // later matches are never looked at.
                    if (networkInterface != null && networkInterface.getName() != null && networkInterface.getName().equalsIgnoreCase(StringCodec.decode(""))) {
                        byte[] hardwareAddress = networkInterface.getHardwareAddress();
                        if (hardwareAddress == null) {
                            // A matching interface with no hardware address gives a decoded
                            // default.
                            return StringCodec.decode("");
                        }
                        StringBuilder sb = new StringBuilder();
                        for (byte b : hardwareAddress) {
                            // Masking with 255 turns each signed byte into 0–255, so (byte) -86 is
                            // formatted as 170 with the decoded pattern.
                            sb.append(String.format(StringCodec.decode(""), b & 255));
                        }
                        // Drop the trailing separator.
                        if (sb.length() > 0) {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                        return sb.toString();
                    }
                }
            }
        } catch (Throwable unused) {
        }
        // Reached when no interface matches or enumeration throws.
        return StringCodec.decode("");
    }

    public static String getWifiBssid(Context context) {
        if (isPermissionDenied(context, StringCodec.decode(""))) {
            return "";
        }
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(StringCodec.decode(""));
            // With Wi-Fi off, "" is returned without reading the connection info.
            String bssid = wifiManager.isWifiEnabled() ? wifiManager.getConnectionInfo().getBSSID() : "";
            return bssid != null ? bssid : "";
        } catch (Throwable unused) {
            return "";
        }
    }

    public static String getMacAddress(Context context) {
        if (isPermissionDenied(context, StringCodec.decode(""))) {
            return "";
        }
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(StringCodec.decode(""));
            String macAddress = wifiManager.getConnectionInfo().getMacAddress();
            if (macAddress != null) {
                if (macAddress.length() != 0) {
                    // An address equal to a decoded placeholder is treated as unusable and
                    // replaced by the interface's hardware address.
                    if (StringCodec.decode("").equals(macAddress)) {
                        return getWifiMacFromInterface();
                    }
                    return macAddress;
                }
            }
            // A null or empty address also falls back to reading the interface.
            return getWifiMacFromInterface();
        } catch (Throwable unused) {
            return "";
        }
    }

    public static String getAudioState(Context context) {
        JSONObject json = new JSONObject();
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(StringCodec.decode(""));
            // Only RINGER_MODE_SILENT gives 1; vibrate and normal both give 0.
            int silent = audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT ? 1 : 0;
            int callVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            int systemVolume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
            int ringVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
            int musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int alarmVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
            json.put(StringCodec.decode(""), String.valueOf(silent));
            json.put(StringCodec.decode(""), String.valueOf(callVolume));
            json.put(StringCodec.decode(""), String.valueOf(systemVolume));
            json.put(StringCodec.decode(""), String.valueOf(ringVolume));
            json.put(StringCodec.decode(""), String.valueOf(musicVolume));
            // Values are stored as strings under decoded keys. If a call throws partway, the keys
            // already added stay and that partial JSON is returned.
            json.put(StringCodec.decode(""), String.valueOf(alarmVolume));
        } catch (Throwable unused) {
        }
        return json.toString();
    }

    public static String getBootTime() {
        try {
            // Wall-clock time minus time since boot gives the boot moment in epoch milliseconds.
            // The modulo cuts it to whole seconds, so 12345 becomes 12000.
            long bootMillis = (System.currentTimeMillis() - SystemClock.elapsedRealtime());
            return String.valueOf(bootMillis - (bootMillis % 1000));
        } catch (Throwable unused) {
            return "";
        }
    }

    public static String getBootElapsedTime() {
        try {
            // elapsedRealtime counts deep sleep as well, in milliseconds since boot.
            return "" + SystemClock.elapsedRealtime();
        } catch (Throwable unused) {
            return "";
        }
    }

    public static String getScreenResolution(Context context) {
        try {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Width, then a decoded separator, then height, all in pixels.
            return Integer.toString(displayMetrics.widthPixels) + StringCodec.decode("") + Integer.toString(displayMetrics.heightPixels);
        } catch (Throwable unused) {
            return "";
        }
    }

    public static String getScreenWidth(Context context) {
        try {
            return "" + context.getResources().getDisplayMetrics().widthPixels;
        } catch (Throwable unused) {
            return "";
        }
    }

    public static String getScreenHeight(Context context) {
        try {
            return "" + context.getResources().getDisplayMetrics().heightPixels;
        } catch (Throwable unused) {
            return "";
        }
    }

    public static String getKernelVersion() {
        BufferedReader bufferedReader;
        FileReader fileReader = null;
        try {
            // Reads the first line of a decoded file and returns the text after the first decoded
            // separator, or "" when there is no separator or anything fails. Every path tries to
            // close both readers.
            fileReader = new FileReader(StringCodec.decode(""));
            bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(fileReader);
                // The limit of 2 keeps the rest of the line whole in split[1]. An empty file makes
                // readLine return null, and the NullPointerException is caught below.
                String[] split = bufferedReader.readLine().split(StringCodec.decode(""), 2);
                if (split == null || split.length <= 1) {
                    try {
                        fileReader.close();
                    } catch (Throwable unused) {
                    }
                    try {
                        bufferedReader.close();
                    } catch (Throwable ignored) {
                    }
                    return "";
                }
                try {
                    fileReader.close();
                } catch (Throwable ignored) {
                }
                try {
                    bufferedReader.close();
                } catch (Throwable ignored) {
                }
                return split[1];
            } catch (Throwable e) {
                if (fileReader != null) {
                    try {
                        fileReader.close();
                    } catch (Throwable ignored) {
                    }
                }
                if (bufferedReader == null) {
                    return "";
                }
            }
        } catch (Throwable e) {
            bufferedReader = null;
        }
        try {
            bufferedReader.close();
            return "";
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getCpuSerial() {
        String readSerialFile = readSerialFile();
        // A blank result from the first file falls back to scanning another decoded file for a
        // named field.
        return !StringUtils.isBlank(readSerialFile) ? readSerialFile : readCpuInfoField();
    }

    private static String readSerialFile() {
        BufferedReader bufferedReader = null;
        FileReader fileReader = null;
        String result = "";
        try {
            fileReader = new FileReader(StringCodec.decode(""));
            bufferedReader = new BufferedReader(fileReader, 8192);
            String line = bufferedReader.readLine();
            // Only the first line is used, trimmed, and a blank or missing line leaves "".
            if (!StringUtils.isBlank(line)) {
                result = line.trim();
            }
        } catch (Throwable unused) {
        }
        if (bufferedReader != null) {
            try {
                bufferedReader.close();
            } catch (Throwable unused2) {
            }
        }
        if (fileReader != null) {
            try {
                fileReader.close();
            } catch (Throwable unused3) {
            }
        }
        return result;
    }

    private static String readCpuInfoField() {
        BufferedReader bufferedReader = null;
        FileReader fileReader = null;
        String result = "";
        try {
            fileReader = new FileReader(StringCodec.decode(""));
            bufferedReader = new BufferedReader(fileReader, 8192);
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                } else if (!StringUtils.isBlank(line)) {
                    // Each non-blank line is split on a decoded delimiter. The first line whose
                    // key part contains a decoded name supplies the trimmed value, and scanning
                    // stops there.
                    String[] split = line.split(StringCodec.decode(""));
                    if (split != null && split.length > 1 && split[0].contains(StringCodec.decode(""))) {
                        result = split[1].trim();
                        break;
                    }
                }
            }
        } catch (Throwable unused) {
        }
        if (fileReader != null) {
            try {
                fileReader.close();
            } catch (Throwable unused2) {
            }
        }
        if (bufferedReader != null) {
            try {
                bufferedReader.close();
            } catch (Throwable unused3) {
            }
        }
        return result;
    }

    public static String getAndroidId(Context context) {
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), StringCodec.decode(""));
            // A null id is returned as "".
            return androidId == null ? "" : androidId;
        } catch (Throwable unused) {
            return "";
        }
    }

    public static String getLocale() {
        try {
            String locale = Locale.getDefault().toString();
            return locale == null ? "" : locale;
        } catch (Throwable unused) {
            return "";
        }
    }

    public static String getTimeZoneName() {
        try {
            // Passing false selects the standard-time name even while daylight saving is in
            // effect.
            String displayName = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
            return displayName == null ? "" : displayName;
        } catch (Throwable unused) {
            return "";
        }
    }

    public static String getReflectedProperty() {
        String value = null;
        try {
            Class<?> cls = Class.forName(StringCodec.decode(""));
            // Creates an instance of a decoded class and calls its decoded two-String method on it
            // with decoded arguments. Any failure, or a null result, gives "".
            Object instance = cls.newInstance();
            value = (String) cls.getMethod(StringCodec.decode(""), String.class, String.class).invoke(instance, StringCodec.decode(""), StringCodec.decode(""));
        } catch (Throwable unused) {
        }
        return value == null ? "" : value;
    }

    public static String getFileModifiedTime(Context context) {
        try {
            // When the keyguard is not secure, a decoded constant is returned and no files are
            // checked.
            if (!((KeyguardManager) context.getSystemService(StringCodec.decode(""))).isKeyguardSecure()) {
                return StringCodec.decode("");
            }
            String[] paths = {StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode("")};
            long latest = 0;
            for (int i = 0; i < 5; i++) {
                String path = paths[i];
                long lastModified = -1;
                try {
                    lastModified = new File(path).lastModified();
                } catch (Throwable unused) {
                }
                // Keeps the newest lastModified of five decoded paths. A missing file reports 0
                // and a throw leaves -1; since latest starts at 0, it never goes negative.
                latest = Math.max(lastModified, latest);
            }
            // A decoded prefix followed by the newest timestamp in milliseconds.
            return StringCodec.decode("") + latest;
        } catch (Throwable unused) {
            return "";
        }
    }

    public static String getBatteryState(Context context) {
        try {
            // Registering a null receiver returns the current sticky battery intent without
            // subscribing, so nothing needs unregistering.
            Intent battery = context.registerReceiver(null, new IntentFilter(StringCodec.decode("")));
            // Both extras default to -1 when absent.
            int level = battery.getIntExtra(StringCodec.decode(""), -1);
            int status = battery.getIntExtra(StringCodec.decode(""), -1);
            // Picks one of two decoded labels by whether the battery is charging or full, then
            // adds a decoded separator and the level.
            return StringCodec.decode(status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL ? "" : "") + StringCodec.decode("") + level;
        } catch (Throwable unused) {
            return "";
        }
    }

    public static String getSettingFlag(Context context) {
        int value = 0;
        try {
            // An absent setting defaults to 0, and only exactly 1 selects the first label.
            value = Settings.System.getInt(context.getContentResolver(), StringCodec.decode(""), 0);
        } catch (Throwable unused) {
        }
        return StringCodec.decode(value == 1 ? "" : "");
    }

    public static String getSensorsHash(Context context) {
        String hash = null;
        try {
            if (context != null) {
                SensorManager sensorManager = (SensorManager) context.getSystemService(StringCodec.decode(""));
                if (sensorManager != null) {
                    List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);
                    if (sensorList != null) {
                        if (sensorList.size() > 0) {
                            StringBuilder sb = new StringBuilder();
                            for (Sensor sensor : sensorList) {
                                sb.append(sensor.getName());
                                sb.append(sensor.getVersion());
                                sb.append(sensor.getVendor());
                            }
                            // Joins each sensor's name, version and vendor in list order and
                            // hashes the text with StringUtils.digestHex. An empty sensor list
                            // gives "".
                            hash = StringUtils.digestHex(sb.toString());
                        }
                    }
                }
            }
        } catch (Throwable unused) {
        }
        return hash == null ? "" : hash;
    }

    public static String getSensorsJson(Context context) {
        JSONArray sensors = new JSONArray();
        try {
            if (context != null) {
                SensorManager sensorManager = (SensorManager) context.getSystemService(StringCodec.decode(""));
                if (sensorManager != null) {
                    List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);
                    if (sensorList != null && sensorList.size() > 0) {
                        for (Sensor sensor : sensorList) {
                            if (sensor != null) {
                                JSONObject json = new JSONObject();
                                json.put(StringCodec.decode(""), sensor.getName());
                                json.put(StringCodec.decode(""), sensor.getVersion());
                                json.put(StringCodec.decode(""), sensor.getVendor());
                                // Each non-null sensor becomes one object with three decoded keys.
                                // A failure partway returns the sensors collected so far.
                                sensors.put(json);
                            }
                        }
                    }
                }
            }
        } catch (Throwable unused) {
        }
        return sensors.toString();
    }

    private static String getNetworkType(Context context) {
        // Returns "" when the permission is missing. It returns null when there is no active
        // network, when the type is neither Wi-Fi nor mobile, or when anything throws.
        if (isPermissionDenied(context, StringCodec.decode(""))) {
            return "";
        }
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(StringCodec.decode(""))).getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return null;
            }
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return StringCodec.decode("");
            }
            if (activeNetworkInfo.getType() != ConnectivityManager.TYPE_MOBILE) {
                return null;
            }
            // Group mobile subtypes into generations.
            switch (activeNetworkInfo.getSubtype()) {
                // GPRS, EDGE, CDMA, 1xRTT and iDEN share one decoded label.
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return StringCodec.decode("");
                // UMTS, all EVDO revisions, the HSPA family and eHRPD share a second decoded
                // label.
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return StringCodec.decode("");
                // LTE alone maps to a third decoded label.
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return StringCodec.decode("");
                // Every other subtype, including unknown and newer ones, maps to a fourth decoded
                // label.
                default:
                    return StringCodec.decode("");
            }
        } catch (Throwable unused) {
            return null;
        }
    }

    public static String getNetworkIdentity(Context context) {
        String identity = "";
        try {
            String networkType = getNetworkType(context);
            String localIpAddress = getLocalIpAddress();
            // Both parts must be non-blank, and a null type from getNetworkType counts as blank.
            // The result is type, decoded separator, then address.
            if (StringUtils.isNotBlank(networkType) && StringUtils.isNotBlank(localIpAddress)) {
                identity = networkType + StringCodec.decode("") + getLocalIpAddress();
            }
        } catch (Throwable unused) {
        }
        return identity;
    }

    // First non-loopback IPv4 address, or an empty string.
    private static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces();
            for (; en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Interface and address enumeration order decides which address wins when
                    // several qualify, and IPv6 addresses are skipped.
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress().toString();
                        }
                    }
                }
            }
        } catch (Throwable e) {
            //ignore
        }
        return "";
    }

    public static String getCpuMaxFreq() {
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        long maxFreq = 0;
        try {
            fileReader = new FileReader(StringCodec.decode(""));
            bufferedReader = new BufferedReader(fileReader, 8192);
            String line = bufferedReader.readLine();
            if (line != null) {
                // Splits the first line on a decoded delimiter and parses the second token. A
                // missing or non-numeric token leaves "0".
                maxFreq = Integer.parseInt(line.split(StringCodec.decode(""))[1]);
            }
        } catch (Throwable ignored) {
        }
        if (fileReader != null) {
            try {
                fileReader.close();
            } catch (Throwable ignored) {
            }
        }
        if (bufferedReader != null) {
            try {
                bufferedReader.close();
            } catch (Throwable ignored) {
            }
        }
        return String.valueOf(maxFreq);
    }

    public static String getCpuInfoValue() {
        String value = StringCodec.decode("");
        FileInputStream fileInputStream = null;
        InputStreamReader inputStreamReader = null;
        LineNumberReader lineNumberReader = null;
        try {
            fileInputStream = new FileInputStream(new File(StringCodec.decode("")));
            inputStreamReader = new InputStreamReader(fileInputStream);
            lineNumberReader = new LineNumberReader(inputStreamReader);
            // Reads at most 99 lines. The first line containing a decoded marker gives the trimmed
            // text after the first occurrence of a decoded separator.
            for (int i = 1; i < 100; i++) {
                String line = lineNumberReader.readLine();
                if (line == null) {
                    break;
                }
                if (line.indexOf(StringCodec.decode("")) >= 0) {
                    value = line.substring(line.indexOf(StringCodec.decode("")) + 1, line.length()).trim();
                    break;
                }
            }
        } catch (Throwable ignored) {
        }
        if (lineNumberReader != null) {
            try {
                lineNumberReader.close();
            } catch (Throwable ignored) {
            }
        }
        if (inputStreamReader != null) {
            try {
                inputStreamReader.close();
            } catch (Throwable ignored) {
            }
        }
        if (fileInputStream != null) {
            try {
                fileInputStream.close();
            } catch (Throwable ignored) {
            }
        }
        return value == null ? "" : value;
    }

    // One '1' or '0' per Build field that contains the expected text.
    public static String getBuildFlags() {
        // Starts with a decoded prefix and a decoded separator, then adds one character per map
        // entry. LinkedHashMap keeps insertion order, so each position always means the same
        // field. Equal decoded keys would overwrite each other and shorten the result.
        String prefix = StringCodec.decode("");
        StringBuilder sb = new StringBuilder();
        sb.append(prefix + StringCodec.decode(""));
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put(StringCodec.decode(""), StringCodec.decode(""));
        expected.put(StringCodec.decode(""), StringCodec.decode(""));
        expected.put(StringCodec.decode(""), StringCodec.decode(""));
        expected.put(StringCodec.decode(""), StringCodec.decode(""));
        expected.put(StringCodec.decode(""), StringCodec.decode(""));
        expected.put(StringCodec.decode(""), StringCodec.decode(""));
        for (String name : expected.keySet()) {
            boolean matches;
            try {
                // Reads a public static Build field by name. A missing field, or a value that is
                // not a String, is caught and writes '0'.
                Field field = Build.class.getField(name);
                String value = (String) field.get(null);
                String text = expected.get(name);
                String toLowerCase = value != null ? value.toLowerCase() : null;
                // The field value is lowercased but the expected text is not, so expected texts
                // must be lowercase to ever match.
                matches = toLowerCase != null && toLowerCase.contains(text);
            } catch (Throwable e) {
                matches = false;
            }
            sb.append(matches ? '1' : '0');
        }
        return sb.toString();
    }

    // One '1' or '0' per property that contains the expected text.
    public static String getBuildPropFlags() {
        String prefix = StringCodec.decode("");
        StringBuilder sb = new StringBuilder();
        sb.append(prefix + StringCodec.decode(""));
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put(StringCodec.decode(""), StringCodec.decode(""));
        expected.put(StringCodec.decode(""), StringCodec.decode(""));
        expected.put(StringCodec.decode(""), StringCodec.decode(""));
        expected.put(StringCodec.decode(""), StringCodec.decode(""));
        expected.put(StringCodec.decode(""), StringCodec.decode(""));
        expected.put(StringCodec.decode(""), StringCodec.decode(""));
        expected.put(StringCodec.decode(""), StringCodec.decode(""));
        expected.put(StringCodec.decode(""), StringCodec.decode(""));
        for (String key : expected.keySet()) {
            String text = expected.get(key);
            // Reads through StringUtils.getSystemProperty with default "". Unlike the Build flags,
            // the comparison here is case-sensitive.
            String value = StringUtils.getSystemProperty(key, "");
            sb.append(value != null && value.contains(text) ? '1' : '0');
        }
        return sb.toString();
    }

    public static String getFileExistenceFlags() {
        try {
            String prefix = StringCodec.decode("");
            StringBuilder sb = new StringBuilder();
            String[] paths = new String[]{StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode("")};
            sb.append(prefix + StringCodec.decode(""));
            for (int i = 0; i < 7; i++) {
                // Each of the seven decoded paths adds one of two decoded markers depending on
                // whether the file exists.
                sb.append(StringCodec.decode(new File(paths[i]).exists() ? "" : ""));
            }
            return sb.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getClassPresenceFlags() {
        String prefix = StringCodec.decode("");
        String[] classNames = new String[]{StringCodec.decode("")};
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(StringCodec.decode(""));
        // The loop runs once for the single class name. Loading it adds one decoded marker, and
        // any Throwable adds the other.
        for (int i = 0; i <= 0; i++) {
            String className = classNames[0];
            try {
                Class.forName(className);
                sb.append(StringCodec.decode(""));
            } catch (Throwable e) {
                sb.append(StringCodec.decode(""));
            }
        }
        return sb.toString();
    }

    // One '1' or '0' per file that has a line containing the expected text.
    public static String getSuspiciousFileFlags() {
        String prefix = StringCodec.decode("");
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put(StringCodec.decode(""), StringCodec.decode(""));
        expected.put(StringCodec.decode(""), StringCodec.decode(""));
        expected.put(StringCodec.decode(""), StringCodec.decode(""));
        StringBuilder sb = new StringBuilder();
        sb.append(prefix + StringCodec.decode(""));
        for (String path : expected.keySet()) {
            char c = '0';
            LineNumberReader lineNumberReader = null;
            try {
                // Each decoded path is read line by line, lowercased, and searched for its
                // expected text, stopping at the first match.
                lineNumberReader = new LineNumberReader(new InputStreamReader(new FileInputStream(path)));
                String line;
                while ((line = lineNumberReader.readLine()) != null) {
                    if (line.toLowerCase().contains(expected.get(path))) {
                        c = '1';
                        break;
                    }
                }
            } catch (Throwable e) {
                // The catch adds its own '0' and skips the append after the try, so each path adds
                // exactly one character even when the file cannot be opened.
                sb.append('0');
                if (lineNumberReader != null) {
                    try {
                        lineNumberReader.close();
                    } catch (Throwable ignored) {
                    }
                }
                continue;
            }
            sb.append(c);
            try {
                lineNumberReader.close();
            } catch (Throwable ignored) {
            }
        }
        return sb.toString();
    }
}
