/*
 * Gives the game runtime access to Android device features: battery, clipboard, telephony ID, MAC
 * address, display density, brightness, orientation, screen-on and vibration. Every method except
 * getBuildVersion and getosarch first gets the current context from AndroidNativePlayer. Without
 * one, it returns a neutral value (empty string, null, 0, -1 or false) or does nothing.
 * setKeepScreenOn, setOrientation and setScreenBrightness post their window changes to the UI
 * thread; the other methods act on the calling thread. getMacAddress picks one of three private
 * lookups by API level. The cached density is the only state kept between calls.
 */
package org.egret.runtime.component.device;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Window;
import android.view.WindowManager;

import app.config2.StringCodec;

import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;

import org.egret.runtime.core.AndroidNativePlayer;
import org.json.JSONObject;

/**
 * Static helpers for device information and settings.
 */

public class DeviceInfo {
    /**
     * A value of -1 means the density has not been read yet. getDevicePixelRatio fills this on its
     * first call that has an Activity, and returns the stored value on every later call.
     */
    private static float cachedDensity = -1.0F;

    /**
     * Runs a shell command whose text comes from StringCodec and returns its first output line,
     * trimmed. It returns an empty string, not null, when the output is empty or any step throws.
     */
    private static String readMacFromShell() {
        String macSerial = "";
        String line = "";
        try {
            Process process = Runtime.getRuntime().exec(
                    StringCodec.decode(""));
            LineNumberReader input = new LineNumberReader(new InputStreamReader(
                    process.getInputStream()));
            // The loop stops at the first non-null line, or when readLine returns null at end of
            // stream.
            for(; null != line; ) {
                line = input.readLine();
                if (line != null) {
                    macSerial = line.trim();// 去空格
                    break;
                }
            }
            // The reader is closed and the process destroyed only on the success path; an
            // exception skips both.
            input.close();
            process.destroy();
            return macSerial;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns null when there is no connection info, when the address equals a sentinel string
     * from StringCodec, or on any exception. A null address throws at equals and is caught here,
     * so it also gives null.
     */
    private static String getWifiMacAddress(Context ctx) {
        try {

            WifiManager wifi = (WifiManager) ctx.getApplicationContext().getSystemService(
                    StringCodec.decode(""));

            WifiInfo info = wifi.getConnectionInfo();
            if (info == null)
                return null;

            String mac = info.getMacAddress();
            if (!mac.equals(StringCodec.decode("")))
                return mac;
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Scans the network interfaces for the first one whose name matches a StringCodec name,
     * ignoring case. It returns that interface's hardware address as text, or null when no
     * interface matches, the match has no hardware address, or an exception is thrown.
     */
    private static String getNetworkInterfaceMacAddress() {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface
                    .getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces
                        .nextElement();
                if (networkInterface.getName().equalsIgnoreCase(
                        StringCodec.decode(""))) {
                    byte[] address = networkInterface.getHardwareAddress();
                    if (address == null) {
                        // A matching interface without a hardware address ends the whole scan, so
                        // the method returns null.
                        break;
                    }
                    StringBuilder buf = new StringBuilder();
                    for (byte b : address) {
                        // Each byte is formatted with a StringCodec pattern, and the final
                        // character of the joined text is then removed.
                        buf.append(String.format(
                                StringCodec.decode(""),
                                b));
                    }
                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    return buf.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The result is portrait only when width is strictly less than height, so a square 720 by 720
     * size gives landscape. The context is cast to Activity, and the call runs on the caller's
     * thread.
     */
    public static void changeOrientation(int newWidth, int newHeight) {
        Context ctx = AndroidNativePlayer.getContext();
        if(ctx == null){
            return;
        }
        int orientation = newWidth < newHeight ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        ((Activity)ctx).setRequestedOrientation(orientation);
    }

    /*
      Battery info value
     */
    public static String getBatteryInfo() {
        // Registering a null receiver returns the last sticky battery intent without subscribing
        // to future ones. The battery counts as charging when its status is either charging or
        // full.
        try {
            Context ctx = AndroidNativePlayer.getContext();
            if(ctx == null){
                return "";
            }
            final Intent intent = ctx.registerReceiver(null, new IntentFilter(StringCodec.decode("")));
            int status = intent.getIntExtra(StringCodec.decode(""), -1);
            boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                    status == BatteryManager.BATTERY_STATUS_FULL;

            int level = intent.getIntExtra(StringCodec.decode(""), -1);
            int scale = intent.getIntExtra(StringCodec.decode(""), -1);
            // Scales the raw level to a percentage, rounded: level 45 on scale 50 gives 90.
            level = Math.round((float) level * 100 / (float) scale);

            // The JSON holds the level as a string and the charging flag as a boolean, under keys
            // from StringCodec. Any exception falls through to the empty-string return.
            JSONObject json = new JSONObject();
            json.put(StringCodec.decode(""), ""+level);
            json.put(StringCodec.decode(""), isCharging);

            return json.toString();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /*
     * Build.VERSION.SDK_INT (Level of api)
     */
    public static int getBuildVersion() {
        // getMacAddress branches on this API level.
        return Build.VERSION.SDK_INT;
    }

    /**
     * Get the data on the clipboard
     */
    public static String getClipboardData() {
        // Returns the text of the first item of the primary clip only. It returns an empty string
        // when there is no context, no clip, or when that item has no text, for example an item
        // that holds only a URI.
        Context ctx = AndroidNativePlayer.getContext();
        if(ctx == null){
            return "";
        }
        ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(StringCodec.decode(""));
        ClipData clipData = clipboard.getPrimaryClip();
        if (clipData == null)
        {
            return "";
        }

        CharSequence text = clipData.getItemAt(0).getText();
        if (text == null)
        {
            return "";
        }
        String strData = text.toString();
        return strData;
    }

    /**
     * Returns null when there is no context or when the system denies access with a
     * SecurityException; any other exception reaches the caller.
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId() {
        Context ctx = AndroidNativePlayer.getContext();
        if(ctx == null){
            return null;
        }

        TelephonyManager tm = (TelephonyManager)ctx.getSystemService(StringCodec.decode(""));

        try
        {
            return tm.getDeviceId();
        }
        catch (SecurityException e) { }

        return null;
    }

    public static float getDevicePixelRatio() {
        Activity cxt = (Activity)AndroidNativePlayer.getContext();
        if(cxt == null){
            return -1;
        }

        // Once cached, the density is returned even if the display configuration changes later.
        if (cachedDensity > 0.0F) {
            return cachedDensity;
        }

        Point realSize = new Point();
        cxt.getWindowManager().getDefaultDisplay().getRealSize(realSize);
        cachedDensity = cxt.getResources().getDisplayMetrics().density;

        return cachedDensity;
    }

    /**
     * Below API 23 the address comes from WifiManager; at exactly 23 it comes from the shell
     * command; at 24 and above it comes from the network interface list. On API 23 a failure
     * yields an empty string, while the other two paths yield null.
     */
    public static String getMacAddress()
    {
        Context ctx = AndroidNativePlayer.getContext();
        if (ctx == null) {
            return null;
        }

        String strMacAddr = null;
        int build_version = getBuildVersion();

        if (build_version < 23)
        {
            strMacAddr = getWifiMacAddress(ctx);
        }
        else if ((build_version >= 23) && (build_version < 24))
        {
            strMacAddr = readMacFromShell();
        }
        else if (build_version >= 24)
        {
            strMacAddr = getNetworkInterfaceMacAddress();
        }
        return strMacAddr;
    }

    /**
     * Returns brightness on a 0 to 1 scale. It gives 0 when there is no context, and it leaves the
     * current result unchanged when an exception is caught.
     */
    public static float getScreenBrightness() {
        Context ctx = AndroidNativePlayer.getContext();
        if(ctx == null){
            return 0.0F;
        }

        float result = 0;
        try {
            WindowManager.LayoutParams lp = ((Activity) ctx).getWindow().getAttributes();
            result = lp.screenBrightness;

            // A negative window value means the system setting applies
            if (result < 0.0F) {
                int rawScreenBrightness = Settings.System.getInt(ctx.getContentResolver(),
                        StringCodec.decode(""), 0);
                // The system setting ranges from 0 to 255, so a setting of 128 gives about 0.502.
                result = rawScreenBrightness / 255.0F;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns the system property named by a StringCodec key, or null when the property is unset.
     */
    public static String getosarch() {
        String osarch = System.getProperty(StringCodec.decode(""));
        return osarch;
    }

    /**
     * Replaces the primary clip with plain text under a StringCodec label. It returns true
     * whenever a context exists, without checking the result.
     */
    public static boolean setClipboardData(String paramString)
    {
        Context ctx = AndroidNativePlayer.getContext();
        if(ctx == null){
            return false;
        }

        ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(StringCodec.decode(""));
        ClipData clipData = ClipData.newPlainText(StringCodec.decode(""), paramString);
        clipboard.setPrimaryClip(clipData);
        return true;
    }

    /**
     * The flag change is posted to the UI thread, so it has not happened yet when this method
     * returns. true adds the keep-screen-on window flag and false clears it.
     */
    public static void setKeepScreenOn(final boolean keepOn) {
        final Activity activity = (Activity)AndroidNativePlayer.getContext();
        if(activity == null){
            return;
        }
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (keepOn) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    return;
                }
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
    }

    /**
     * The string is compared on the UI thread against three StringCodec names, which map to sensor
     * landscape, reverse landscape and landscape. Any other value gives portrait.
     */
    public static void setOrientation(final String orientation) {
        final Activity activity = (Activity)AndroidNativePlayer.getContext();
        if(activity == null){
            return;
        }
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (orientation.equals( StringCodec.decode("" ))) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }else if(orientation.equals( StringCodec.decode("" ))){
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }else if(orientation.equals( StringCodec.decode(""))){
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                else{
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
    }

    /**
     * Sets brightness only for this window, not the system setting, and does so on the UI thread.
     */
    public static void setScreenBrightness(final float brightness) {
        final Activity activity =  (Activity)AndroidNativePlayer.getContext();
        if(activity == null){
            return;
        }
        activity.runOnUiThread(new Runnable() {
            public void run() {
                float targetBrightness = brightness;
                Window mWindow = activity.getWindow();
                WindowManager.LayoutParams mParams = mWindow.getAttributes();
                // Clamps the value to the range 0.01 to 1: 0 becomes 0.01, and 1.5 becomes 1.0.
                if (targetBrightness < 0.01F) {
                    targetBrightness = 0.01F;
                } else if (targetBrightness > 1.0F) {
                    targetBrightness = 1.0F;
                }
                mParams.screenBrightness = targetBrightness;
                mWindow.setAttributes(mParams);
            }
        });
    };

    /**
     * Vibrates for the given number of milliseconds, on the caller's thread.
     */
    public static void vibrate(int paramInt){
        Activity ctx = (Activity)AndroidNativePlayer.getContext();
        if(ctx == null){
            return;
        }
        ((Vibrator)ctx.getSystemService(StringCodec.decode(""))).vibrate(paramInt);
    }
}
