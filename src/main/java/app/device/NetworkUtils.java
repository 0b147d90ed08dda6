/*
 * Reads Wi-Fi and connectivity state from Android system services and reports it as strings, ints
 * or booleans, with service names, permission names and returned labels all taken from
 * StringCipher.decrypt. getNetworkTypeName returns a label for Wi-Fi directly and otherwise asks
 * getWifiFrequency, which matches the connected SSID against the latest scan results and maps the
 * frequency to a band label. getWifiBssidAndRssi and getWifiMacAddress first check a permission
 * through PermissionUtils and return empty text or null without it.
 */
package app.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import app.config.StringCipher;

public class NetworkUtils {
    /**
     * Equals ConnectivityManager.TYPE_WIFI (1), so getNetworkTypeName compares NetworkInfo.getType
     * against it directly; NOT_WIFI is the other value getWifiState returns.
     */
    private static final int TYPE_WIFI = 1;
    private static final int NOT_WIFI = 0;

    /**
     * Empty text when the permission is missing, Wi-Fi is off or no BSSID is known; otherwise
     * BSSID, a slash, the RSSI and a decrypted suffix, e.g. an RSSI of -55 gives the BSSID
     * followed by /-55 and the suffix.
     */
    public static String getWifiBssidAndRssi(Context ctx) {
        StringBuilder sb = new StringBuilder();
        if (PermissionUtils.hasPermissions(ctx, StringCipher.decrypt(""))) {
            WifiManager wfm = (WifiManager) ctx.getSystemService(StringCipher.decrypt(""));
            if (wfm.isWifiEnabled()) {
                WifiInfo wfinfo = wfm.getConnectionInfo();
                if (wfinfo != null) {
                    String bssid = wfinfo.getBSSID();
                    if (bssid != null) {
                        sb.append(bssid).append('/').append(wfinfo.getRssi()).append(StringCipher.decrypt(""));
                    }
                }
            }
        }
        return sb.toString();
    }

    public static String getNetworkTypeName(Context ctx) {
        try {
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(StringCipher.decrypt(""));
            NetworkInfo info = cm.getActiveNetworkInfo();

            // With no active network info is null and getType throws; the catch below turns that
            // into its label.
            int type = info.getType();
            if (type == TYPE_WIFI) {
                return StringCipher.decrypt("");
            }
            //不是WiFi，判断频段
            int frequency = getWifiFrequency(ctx);
            // Frequencies are in MHz and each range excludes its ends: 2437 takes the first
            // branch, 5180 the last, while 0 (no scan match) or exactly 3000, 4000 or 5000 fall
            // through to the default label.
            if (frequency > 2000 && frequency < 3000) {
                return StringCipher.decrypt("");
            } else if (frequency > 3000 && frequency < 4000) {
                return StringCipher.decrypt("");
            } else if (frequency > 4000 && frequency < 5000) {
                return StringCipher.decrypt("");
            } else if (frequency > 5000) {
                return StringCipher.decrypt("");
            }

            return StringCipher.decrypt("");
        } catch (Exception e) {
            // Any exception, including a SecurityException from the Wi-Fi calls, becomes this
            // label instead of reaching the caller.
            return StringCipher.decrypt("");
        }
    }

    private static int getWifiFrequency(Context ctx) {
        WifiManager wifiManager = (WifiManager) ctx.getApplicationContext().getSystemService(StringCipher.decrypt(""));
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int frequency = 0;

        String wifiSSID = wifiInfo.getSSID();

        //返回的SSID前后附带配了双引号 "如下：
        //"\"DD-WRT\""
        if (wifiSSID == null || wifiSSID.length() <= 2) {
            // Two characters or fewer leave nothing once the quotes are stripped; 0 matches no
            // band in the caller.
            return frequency;
        }
        // Drops the first and last character, e.g. "\"Home\"" becomes Home, so it can equal
        // ScanResult.SSID.
        wifiSSID = wifiSSID.substring(1, wifiSSID.length() - 1);
        // The first scan result with the same SSID is taken; BSSIDs are not compared.
        for (ScanResult result : wifiManager.getScanResults()) {
            if (result.SSID.equals(wifiSSID)) {
                frequency = result.frequency;
                break;
            }
        }

        return frequency;
    }

    public static boolean isWifiConnected(Context ctx) {
        // Uses the first connected entry of getAllNetworkInfo rather than the active network, so
        // that array's order decides the answer.
        NetworkInfo networkInfo = getFirstConnectedNetwork(ctx);
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * @return NONE = 0; WIFI = 1;
     */
    public static int getWifiState(Context context) {
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(StringCipher.decrypt(""));
        // A missing service or active network returns NOT_WIFI, so no network and a non-Wi-Fi
        // network both give 0.
        if (conMan == null || conMan.getActiveNetworkInfo() == null) {
            return NOT_WIFI;
        }
        return conMan.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : NOT_WIFI;
    }

    public static boolean isNetworkAvailable(Context ctx) {
        if (ctx != null) {
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(StringCipher.decrypt(""));
            NetworkInfo info = cm.getActiveNetworkInfo();

            // Uses isAvailable, not isConnected, so a network that is possible but not yet
            // connected still counts.
            return info != null && info.isAvailable();
        }

        return false;
    }

    public static String getWifiMacAddress(Context ctx) {
        String address = null;
        if (PermissionUtils.hasPermissions(ctx, StringCipher.decrypt(""))) {
            WifiManager wfManager = (WifiManager) ctx.getSystemService(StringCipher.decrypt(""));
            WifiInfo wfInfo = wfManager.getConnectionInfo();
            address = wfInfo.getMacAddress();
            if (address != null) {
                // replaceAll treats the decrypted text as a regular expression and removes every
                // match from the address.
                address = address.replaceAll(StringCipher.decrypt(""), "");
            }
        }

        return address;
    }

    private static NetworkInfo getFirstConnectedNetwork(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(StringCipher.decrypt(""));
        NetworkInfo[] allNetwork = cm.getAllNetworkInfo();
        for (NetworkInfo networkInfo : allNetwork) {
            if (networkInfo.isConnected()) {
                return networkInfo;
            }
        }
        // Reached when no entry reports connected, which isWifiConnected reads as false.
        return null;
    }
}
