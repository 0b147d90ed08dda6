package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.config.StringCipher;

import com.prinenia.hall.bean.DeviceInfo;

import java.util.TimeZone;
import java.util.UUID;

public class DeviceInfoUtils
{
    public static class Constants
    {
        public static final String PRIMARY = StringCipher.decrypt("");
        public static final String SECONDARY = StringCipher.decrypt("");
    }
    public static String getAppVersionName(Context context)
    {
        PackageManager packageManager = context.getPackageManager();
        String version = null;
        try
        {
            PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        return version;
    }

    // Generated once and then cached in the preferences
    private static synchronized String getDeviceId(Context context)
    {
        String cacheKey = StringCipher.decrypt("");
        String cacheField = StringCipher.decrypt("");
        String deviceId = SharedPrefsUtils.getString(context, cacheKey, cacheField);
        if (TextUtils.isEmpty(deviceId))
        {
            deviceId = UUID.randomUUID().toString().replaceAll(StringCipher.decrypt(""), "");
            SharedPrefsUtils.putString(context, cacheKey, cacheField, deviceId);
        }
        return deviceId;
    }

    public static boolean isEmulator()
    {
        String fingerprint = Build.FINGERPRINT;
        if (fingerprint.startsWith(StringCipher.decrypt("")) || fingerprint.toLowerCase().contains(StringCipher.decrypt("")) || fingerprint.toLowerCase().contains(StringCipher.decrypt("")) || Build.MODEL.contains(StringCipher.decrypt("")) || Build.MODEL.contains(StringCipher.decrypt("")) || Build.MODEL.contains(StringCipher.decrypt("")) || Build.MANUFACTURER.contains(StringCipher.decrypt("")) || (Build.BRAND.startsWith(StringCipher.decrypt("")) && Build.DEVICE.startsWith(StringCipher.decrypt(""))) || StringCipher.decrypt("").equals(Build.PRODUCT))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public static DeviceInfo getDeviceInfo(Context context)
    {
        DeviceInfo deviceInfo = new DeviceInfo();
        try
        {
            WindowManager wm = (WindowManager) context.getSystemService(StringCipher.decrypt(""));
            deviceInfo.factor = getDeviceId(context);
            deviceInfo.version = getAppVersionName(context);
            deviceInfo.manufacturer = Build.MANUFACTURER;
            deviceInfo.hasRoot = 0;
            deviceInfo.osId = Build.VERSION.SDK_INT;
            deviceInfo.osVersion = Build.VERSION.RELEASE;
            deviceInfo.screenSize = wm.getDefaultDisplay().getWidth() + StringCipher.decrypt("") + wm.getDefaultDisplay().getHeight();
            deviceInfo.screenDensity = String.valueOf(context.getResources().getDisplayMetrics().density);
            deviceInfo.screenPixelMetric = getScreenPixelMetric(context);
            deviceInfo.language = context.getResources().getConfiguration().locale.getLanguage();
            deviceInfo.timeZone = TimeZone.getDefault().getID();
            deviceInfo.cpuABI = Build.CPU_ABI;
            deviceInfo.hostName = Settings.Secure.getString(context.getContentResolver(), StringCipher.decrypt(""));
            deviceInfo.deviceName = Build.DEVICE;
            deviceInfo.isEmulator = isEmulator();
            // Read last: a missing setting ends the block
            deviceInfo.unknownSource =  Build.VERSION.SDK_INT >= 17 ? Settings.Global.getInt(context.getContentResolver(), StringCipher.decrypt("")) : Settings.Secure.getInt(context.getContentResolver(), StringCipher.decrypt(""));
        }
        catch (Settings.SettingNotFoundException e)
        {
            e.printStackTrace();
        }

        return deviceInfo;
    }

    private static String getScreenPixelMetric(Context context)
    {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (metrics != null)
        {
            return metrics.widthPixels + StringCipher.decrypt("") + metrics.heightPixels + StringCipher.decrypt("") + metrics.density;
        }
        return "";
    }

}
