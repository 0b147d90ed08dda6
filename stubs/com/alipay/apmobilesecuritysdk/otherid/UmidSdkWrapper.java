// Stand-in for the UMID device-token SDK (another vendor's SDK, not served): the token is computed
// from the device's values (ANDROID_ID, model and the mode) when the task runs, and read back after.
package com.alipay.apmobilesecuritysdk.otherid;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import org.apache.commons.codec.digest.DigestUtils;

public final class UmidSdkWrapper {

    private static String token = "";

    public static synchronized void startUmidTaskSync(Context context, int mode) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String values = androidId + "|" + Build.MODEL + "|" + mode;
        token = DigestUtils.sha256Hex(values);
    }

    public static synchronized String getSecurityToken(Context context) {
        return token;
    }
}
