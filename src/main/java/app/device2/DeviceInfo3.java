package app.device2;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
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

public final class DeviceInfo3 {

    private static DeviceInfo3 instance = new DeviceInfo3();

    private DeviceInfo3() {
    }

    public final String countMatchingFiles() {
        try {
            File[] files = new File(StringCodec.decode("")).listFiles(new NamePatternFileFilter(this));
            return String.valueOf(files.length);
        } catch (Throwable unused) {
            return StringCodec.decode("");
        }
    }

    public static DeviceInfo3 getInstance() {
        return instance;
    }

    // Returns true when the permission is not granted to this package.
    private static boolean isPermissionDenied(Context context, String str) {
        return context.getPackageManager().checkPermission(str, context.getPackageName()) != 0;
    }

    public static String getDeviceId(Context context) {
        if (isPermissionDenied(context, StringCodec.decode(""))) {
            return "";
        }
        try {
            if (context != null) {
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
            String simSerialNumber = ((TelephonyManager) context.getSystemService(StringCodec.decode(""))).getSimSerialNumber();
            if (simSerialNumber == null) {
                return "";
            }
            return simSerialNumber.length() == 0 ? "" : simSerialNumber;
        } catch (Throwable unused) {
            return "";
        }
    }

    public static String getSerialNumber(Context context) {
        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        String serial;
        try {
            int sdkInt = Build.VERSION.SDK_INT;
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
        String str = null;
        try {
            if (context != null) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringCodec.decode(""));
                if (telephonyManager != null) {
                    str = telephonyManager.getNetworkOperatorName();
                }
            }
        } catch (Throwable unused) {
        }
        return (str == null || StringCodec.decode("").equals(str)) ? "" : str;
    }

    public static String getTelephonyNetworkType(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringCodec.decode(""));
            if (telephonyManager != null) {
                return String.valueOf(telephonyManager.getNetworkType());
            }
        } catch (Throwable unused) {
        }
        return "";
    }

    public static String getExternalStorageAvailable() {
        long j = 0;
        try {
            String externalStorageState = Environment.getExternalStorageState();
            if (StringCodec.decode("").equals(externalStorageState)) {
                StatFs statFs = new StatFs(StringUtils.externalStorageDir().getPath());
                j = ((long) statFs.getBlockSize()) * ((long) statFs.getAvailableBlocks());
            }
        } catch (Throwable unused) {
        }
        return String.valueOf(j);
    }

    public static String getExternalStorageTotal() {
        long j = 0;
        try {
            String externalStorageState = Environment.getExternalStorageState();
            if (StringCodec.decode("").equals(externalStorageState)) {
                StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
                j = ((long) statFs.getBlockSize()) * ((long) statFs.getBlockCount());
            }
        } catch (Throwable unused) {
        }
        return String.valueOf(j);
    }

    public static String getDataAvailableSpace() {
        long j = 0;
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            j = ((long) statFs.getBlockSize()) * ((long) statFs.getAvailableBlocks());
        } catch (Throwable unused) {
        }
        return String.valueOf(j);
    }

    public static String getDataTotalSpace() {
        long j = 0;
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            j = ((long) statFs.getBlockSize()) * ((long) statFs.getBlockCount());
        } catch (Throwable unused) {
        }
        return String.valueOf(j);
    }

    private static String getWifiMacFromInterface() {
        try {
            List<NetworkInterface> list = Collections.list(NetworkInterface.getNetworkInterfaces());
            if (list != null) {
                for (NetworkInterface networkInterface : list) {
                    if (networkInterface != null && networkInterface.getName() != null && networkInterface.getName().equalsIgnoreCase(StringCodec.decode(""))) {
                        byte[] hardwareAddress = networkInterface.getHardwareAddress();
                        if (hardwareAddress == null) {
                            return StringCodec.decode("");
                        }
                        StringBuilder sb = new StringBuilder();
                        for (byte b : hardwareAddress) {
                            sb.append(String.format(StringCodec.decode(""), Integer.valueOf(b & 255)));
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
        return StringCodec.decode("");
    }

    public static String getWifiBssid(Context context) {
        if (isPermissionDenied(context, StringCodec.decode(""))) {
            return "";
        }
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(StringCodec.decode(""));
            String bssid = wifiManager.isWifiEnabled() ? wifiManager.getConnectionInfo().getBSSID() : "";
            return bssid != null ? bssid : "";
        } catch (Throwable unused) {
            return "";
        }
    }

    public static String getMacAddress3(Context context) {
        if (isPermissionDenied(context, StringCodec.decode(""))) {
            return "";
        }
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(StringCodec.decode(""));
            String macAddress = wifiManager.getConnectionInfo().getMacAddress();
            if (macAddress != null) {
                if (macAddress.length() != 0) {
                    if (StringCodec.decode("").equals(macAddress)) {
                        return getWifiMacFromInterface();
                    }
                    return macAddress;
                }
            }
            return getWifiMacFromInterface();
        } catch (Throwable unused) {
            return "";
        }
    }

    public static String getAudioState(Context context) {
        JSONObject jSONObject = new JSONObject();
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(StringCodec.decode(""));
            int silent = audioManager.getRingerMode() == 0 ? 1 : 0;
            int streamVolume = audioManager.getStreamVolume(0);
            int streamVolume2 = audioManager.getStreamVolume(1);
            int streamVolume3 = audioManager.getStreamVolume(2);
            int streamVolume4 = audioManager.getStreamVolume(3);
            int streamVolume5 = audioManager.getStreamVolume(4);
            jSONObject.put(StringCodec.decode(""), String.valueOf(silent));
            jSONObject.put(StringCodec.decode(""), String.valueOf(streamVolume));
            jSONObject.put(StringCodec.decode(""), String.valueOf(streamVolume2));
            jSONObject.put(StringCodec.decode(""), String.valueOf(streamVolume3));
            jSONObject.put(StringCodec.decode(""), String.valueOf(streamVolume4));
            jSONObject.put(StringCodec.decode(""), String.valueOf(streamVolume5));
        } catch (Throwable unused) {
        }
        return jSONObject.toString();
    }

    public static String getBootTime() {
        try {
            long currentTimeMillis = (System.currentTimeMillis() - SystemClock.elapsedRealtime());
            return String.valueOf(currentTimeMillis - (currentTimeMillis % 1000));
        } catch (Throwable unused) {
            return "";
        }
    }

    public static String getBootElapsedTime() {
        try {
            return "" + SystemClock.elapsedRealtime();
        } catch (Throwable unused) {
            return "";
        }
    }

    public static String getScreenResolution(Context context) {
        try {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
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
            fileReader = new FileReader(StringCodec.decode(""));
            bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(fileReader);
                String[] split = bufferedReader.readLine().split(StringCodec.decode(""), 2);
                if (split == null || split.length <= 1) {
                    try {
                        fileReader.close();
                    } catch (Throwable unused) {
                    }
                    try {
                        bufferedReader.close();
                    } catch (Throwable unused2) {
                    }
                    return "";
                }
                try {
                    fileReader.close();
                } catch (Throwable unused3) {
                }
                try {
                    bufferedReader.close();
                } catch (Throwable unused4) {
                }
                return split[1];
            } catch (Throwable unused5) {
                if (fileReader != null) {
                    try {
                        fileReader.close();
                    } catch (Throwable unused6) {
                    }
                }
                if (bufferedReader == null) {
                    return "";
                }
            }
        } catch (Throwable unused7) {
            bufferedReader = null;
        }
        try {
            bufferedReader.close();
            return "";
        } catch (Throwable unused8) {
            return "";
        }
    }

    public static String getCpuSerial() {
        String readSerialFile = readSerialFile();
        return !StringUtils.isBlank(readSerialFile) ? readSerialFile : readCpuInfoField();
    }

    private static String readSerialFile() {
        BufferedReader bufferedReader = null;
        FileReader fileReader = null;
        String result = "";
        try {
            fileReader = new FileReader(StringCodec.decode(""));
            bufferedReader = new BufferedReader(fileReader, 8192);
            String trim = bufferedReader.readLine();
            if (!StringUtils.isBlank(trim)) {
                result = trim.trim();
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
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                } else if (!StringUtils.isBlank(readLine)) {
                    String[] split = readLine.split(StringCodec.decode(""));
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
            String string = Settings.Secure.getString(context.getContentResolver(), StringCodec.decode(""));
            return string == null ? "" : string;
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
            String displayName = TimeZone.getDefault().getDisplayName(false, 0);
            return displayName == null ? "" : displayName;
        } catch (Throwable unused) {
            return "";
        }
    }

    public static String getReflectedProperty() {
        String str = null;
        try {
            Class<?> cls = Class.forName(StringCodec.decode(""));
            Object instance = cls.newInstance();
            str = (String) cls.getMethod(StringCodec.decode(""), String.class, String.class).invoke(instance, StringCodec.decode(""), StringCodec.decode(""));
        } catch (Throwable unused) {
        }
        return str == null ? "" : str;
    }

    public static String getFileModifiedTime(Context context) {
        try {
            if (!((KeyguardManager) context.getSystemService(StringCodec.decode(""))).isKeyguardSecure()) {
                return StringCodec.decode("");
            }
            String[] strArr = {StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode("")};
            long j = 0;
            for (int i = 0; i < 5; i++) {
                String str = strArr[i];
                long lastModified = -1;
                try {
                    lastModified = new File(str).lastModified();
                } catch (Throwable unused) {
                }
                j = Math.max(lastModified, j);
            }
            return new StringBuilder(StringCodec.decode("")).append(j).toString();
        } catch (Throwable unused2) {
            return "";
        }
    }

    public static String getBatteryState(Context context) {
        try {
            Intent registerReceiver = context.registerReceiver(null, new IntentFilter(StringCodec.decode("")));
            int intExtra = registerReceiver.getIntExtra(StringCodec.decode(""), -1);
            int intExtra2 = registerReceiver.getIntExtra(StringCodec.decode(""), -1);
            return new StringBuilder().append(StringCodec.decode(intExtra2 == 2 || intExtra2 == 5 ? "" : "")).append(StringCodec.decode("")).append(intExtra).toString();
        } catch (Throwable unused) {
            return "";
        }
    }

    public static String getSettingFlag(Context context) {
        int value = 0;
        try {
            value = Settings.System.getInt(context.getContentResolver(), StringCodec.decode(""), 0);
        } catch (Throwable unused) {
        }
        return StringCodec.decode(value == 1 ? "" : "");
    }

    public static String getSensorsHash(Context context) {
        String str = null;
        try {
            if (context != null) {
                SensorManager sensorManager = (SensorManager) context.getSystemService(StringCodec.decode(""));
                if (sensorManager != null) {
                    List<Sensor> sensorList = sensorManager.getSensorList(-1);
                    if (sensorList != null) {
                        if (sensorList.size() > 0) {
                            StringBuilder sb = new StringBuilder();
                            for (Sensor sensor : sensorList) {
                                sb.append(sensor.getName());
                                sb.append(sensor.getVersion());
                                sb.append(sensor.getVendor());
                            }
                            str = StringUtils.digestHex(sb.toString());
                        }
                    }
                }
            }
        } catch (Throwable unused) {
        }
        return str == null ? "" : str;
    }

    public static String getSensorsJson(Context context) {
        JSONArray jSONArray = new JSONArray();
        try {
            if (context != null) {
                SensorManager sensorManager = (SensorManager) context.getSystemService(StringCodec.decode(""));
                if (sensorManager != null) {
                    List<Sensor> sensorList = sensorManager.getSensorList(-1);
                    if (sensorList != null && sensorList.size() > 0) {
                        for (Sensor sensor : sensorList) {
                            if (sensor != null) {
                                JSONObject jSONObject = new JSONObject();
                                jSONObject.put(StringCodec.decode(""), sensor.getName());
                                jSONObject.put(StringCodec.decode(""), sensor.getVersion());
                                jSONObject.put(StringCodec.decode(""), sensor.getVendor());
                                jSONArray.put(jSONObject);
                            }
                        }
                    }
                }
            }
        } catch (Throwable unused) {
        }
        return jSONArray.toString();
    }

    private static String getNetworkType(Context context) {
        if (isPermissionDenied(context, StringCodec.decode(""))) {
            return "";
        }
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(StringCodec.decode(""))).getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return null;
            }
            if (activeNetworkInfo.getType() == 1) {
                return StringCodec.decode("");
            }
            if (activeNetworkInfo.getType() != 0) {
                return null;
            }
            // Group mobile subtypes into generations.
            switch (activeNetworkInfo.getSubtype()) {
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                    return StringCodec.decode("");
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                    return StringCodec.decode("");
                case 13:
                    return StringCodec.decode("");
                default:
                    return StringCodec.decode("");
            }
        } catch (Throwable unused) {
            return null;
        }
    }

    public static String getNetworkIdentity(Context context) {
        String str = "";
        try {
            String networkType = getNetworkType(context);
            String localIpAddress = getLocalIpAddress();
            if (StringUtils.isNotBlank(networkType) && StringUtils.isNotBlank(localIpAddress)) {
                str = networkType + StringCodec.decode("") + getLocalIpAddress();
            }
        } catch (Throwable unused) {
        }
        return str;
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
        long j = 0;
        try {
            fileReader = new FileReader(StringCodec.decode(""));
            bufferedReader = new BufferedReader(fileReader, 8192);
            String readLine = bufferedReader.readLine();
            if (readLine != null) {
                j = (long) Integer.parseInt(readLine.split(StringCodec.decode(""))[1]);
            }
        } catch (Throwable th) {
        }
        if (fileReader != null) {
            try {
                fileReader.close();
            } catch (Throwable th2) {
            }
        }
        if (bufferedReader != null) {
            try {
                bufferedReader.close();
            } catch (Throwable th3) {
            }
        }
        return String.valueOf(j);
    }

    public static String getCpuInfoValue() {
        String str = StringCodec.decode("");
        FileInputStream fileInputStream = null;
        InputStreamReader inputStreamReader = null;
        LineNumberReader lineNumberReader = null;
        try {
            fileInputStream = new FileInputStream(new File(StringCodec.decode("")));
            inputStreamReader = new InputStreamReader(fileInputStream);
            lineNumberReader = new LineNumberReader(inputStreamReader);
            for (int i = 1; i < 100; i++) {
                String readLine = lineNumberReader.readLine();
                if (readLine == null) {
                    break;
                }
                if (readLine.indexOf(StringCodec.decode("")) >= 0) {
                    str = readLine.substring(readLine.indexOf(StringCodec.decode("")) + 1, readLine.length()).trim();
                    break;
                }
            }
        } catch (Throwable th) {
        }
        if (lineNumberReader != null) {
            try {
                lineNumberReader.close();
            } catch (Throwable th2) {
            }
        }
        if (inputStreamReader != null) {
            try {
                inputStreamReader.close();
            } catch (Throwable th3) {
            }
        }
        if (fileInputStream != null) {
            try {
                fileInputStream.close();
            } catch (Throwable th4) {
            }
        }
        return str == null ? "" : str;
    }

    // One '1' or '0' per Build field that contains the expected text.
    public static String getBuildFlags() {
        String str = StringCodec.decode("");
        StringBuilder sb = new StringBuilder();
        sb.append(str + StringCodec.decode(""));
        Map<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put(StringCodec.decode(""), StringCodec.decode(""));
        linkedHashMap.put(StringCodec.decode(""), StringCodec.decode(""));
        linkedHashMap.put(StringCodec.decode(""), StringCodec.decode(""));
        linkedHashMap.put(StringCodec.decode(""), StringCodec.decode(""));
        linkedHashMap.put(StringCodec.decode(""), StringCodec.decode(""));
        linkedHashMap.put(StringCodec.decode(""), StringCodec.decode(""));
        for (String str2 : linkedHashMap.keySet()) {
            boolean z;
            try {
                Field field = Build.class.getField(str2);
                String str3 = (String) field.get(null);
                String str4 = (String) linkedHashMap.get(str2);
                String toLowerCase = str3 != null ? str3.toLowerCase() : null;
                z = toLowerCase != null && toLowerCase.contains(str4);
            } catch (Throwable th) {
                z = false;
            }
            sb.append(z ? '1' : '0');
        }
        return sb.toString();
    }

    // One '1' or '0' per property that contains the expected text.
    public static String getBuildPropFlags() {
        String str = StringCodec.decode("");
        StringBuilder sb = new StringBuilder();
        sb.append(str + StringCodec.decode(""));
        Map<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put(StringCodec.decode(""), StringCodec.decode(""));
        linkedHashMap.put(StringCodec.decode(""), StringCodec.decode(""));
        linkedHashMap.put(StringCodec.decode(""), StringCodec.decode(""));
        linkedHashMap.put(StringCodec.decode(""), StringCodec.decode(""));
        linkedHashMap.put(StringCodec.decode(""), StringCodec.decode(""));
        linkedHashMap.put(StringCodec.decode(""), StringCodec.decode(""));
        linkedHashMap.put(StringCodec.decode(""), StringCodec.decode(""));
        linkedHashMap.put(StringCodec.decode(""), StringCodec.decode(""));
        for (String str2 : linkedHashMap.keySet()) {
            String str3 = (String) linkedHashMap.get(str2);
            String callStatic = StringUtils.callStatic(str2, "");
            sb.append(callStatic != null && callStatic.contains(str3) ? '1' : '0');
        }
        return sb.toString();
    }

    public static String getFileExistenceFlags() {
        try {
            String str = StringCodec.decode("");
            StringBuilder sb = new StringBuilder();
            String[] strArr = new String[]{StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode("")};
            sb.append(str + StringCodec.decode(""));
            for (int i = 0; i < 7; i++) {
                sb.append(StringCodec.decode(new File(strArr[i]).exists() ? "" : ""));
            }
            return sb.toString();
        } catch (Throwable th) {
            return "";
        }
    }

    public static String getClassPresenceFlags() {
        String str = StringCodec.decode("");
        String[] strArr = new String[]{StringCodec.decode("")};
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(StringCodec.decode(""));
        for (int i = 0; i <= 0; i++) {
            String str2 = strArr[0];
            try {
                Class.forName(str2);
                sb.append(StringCodec.decode(""));
            } catch (Throwable th2) {
                sb.append(StringCodec.decode(""));
            }
        }
        return sb.toString();
    }

    // One '1' or '0' per file that has a line containing the expected text.
    public static String getSuspiciousFileFlags() {
        String str = StringCodec.decode("");
        Map<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put(StringCodec.decode(""), StringCodec.decode(""));
        linkedHashMap.put(StringCodec.decode(""), StringCodec.decode(""));
        linkedHashMap.put(StringCodec.decode(""), StringCodec.decode(""));
        StringBuilder sb = new StringBuilder();
        sb.append(str + StringCodec.decode(""));
        for (String str2 : linkedHashMap.keySet()) {
            char c = '0';
            LineNumberReader lineNumberReader = null;
            try {
                lineNumberReader = new LineNumberReader(new InputStreamReader(new FileInputStream(str2)));
                String readLine;
                while ((readLine = lineNumberReader.readLine()) != null) {
                    if (readLine.toLowerCase().contains((String) linkedHashMap.get(str2))) {
                        c = '1';
                        break;
                    }
                }
            } catch (Throwable th) {
                sb.append('0');
                if (lineNumberReader != null) {
                    try {
                        lineNumberReader.close();
                    } catch (Throwable th2) {
                    }
                }
                continue;
            }
            sb.append(c);
            try {
                lineNumberReader.close();
            } catch (Throwable th3) {
            }
        }
        return sb.toString();
    }
}
