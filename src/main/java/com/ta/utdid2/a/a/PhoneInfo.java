/*
 * Produces device and subscriber identifier strings through a chain of fallbacks. getDeviceId
 * tries the telephony service, then two system properties, then a reflected static method, then
 * the secure settings value, and ends with generateRandomId. getImsi tries the telephony
 * subscriber id and then goes straight to the random id. Every lookup swallows its exceptions and
 * yields null or an empty string, which just moves the chain to the next source. Service,
 * property, class, method and setting names are kept encoded and read through StringCodec.
 */
package com.ta.utdid2.a.a;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import app.config2.StringCodec;

import java.lang.reflect.Method;
import java.util.Random;

public class PhoneInfo {
        
    /**
     * Builds 16 bytes from four big-endian ints in this order: seconds since the epoch, the low 32
     * bits of nanoTime, and two random ints. It returns them Base64-encoded without line wraps.
     * For example, 1,700,000,000,000 ms gives 1,700,000,000 seconds, which fills bytes 0 to 3.
     */
    public static String generateRandomId() {
        long l1 = System.currentTimeMillis();
        int i1 = (int)(l1 / 1000L);
        long l2 = System.nanoTime();
        // The cast keeps only the low 32 bits of nanoTime, so this value may be negative.
        int i2 = (int)l2;
        int i3 = new Random().nextInt();
        int i4 = new Random().nextInt();
        byte[] timeBytes = IntBytes.getBytes(i1);
        byte[] nanoBytes = IntBytes.getBytes(i2);
        byte[] randomBytes1 = IntBytes.getBytes(i3);
        byte[] randomBytes2 = IntBytes.getBytes(i4);
        byte[] idBytes = new byte[16];
        System.arraycopy(timeBytes, 0, idBytes, 0, 4);
        System.arraycopy(nanoBytes, 0, idBytes, 4, 4);
        System.arraycopy(randomBytes1, 0, idBytes, 8, 4);
        System.arraycopy(randomBytes2, 0, idBytes, 12, 4);
        return Base64Codec.encodeToString(idBytes, Base64.NO_WRAP);
    }
    
    public static String getDeviceId(Context ctx) {
        String ret = null;
        // When DeviceIdPolicy.isBlocked is true, the telephony read is skipped entirely; a null
        // context also skips it.
        if (!DeviceIdPolicy.isBlocked() && ctx != null) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager)ctx.getSystemService(StringCodec.decode(""));
                if (telephonyManager != null) {
                    ret = telephonyManager.getDeviceId();
                }
            } catch (Exception e) {
            }
        }
        if (StringHelper.isEmpty(ret)) {
            ret = readPropertyId();
        }
        if (StringHelper.isEmpty(ret)) {
            ret = getAndroidId(ctx);
        }
        if (StringHelper.isEmpty(ret)) {
            ret = generateRandomId();
        }
        return ret;
    }
    
    /**
     * Reads a first property, then a second, and falls back to readReflectedId only when both are
     * empty. SystemProperties.get returns the empty default when its reflective call fails, so a
     * failure counts as empty.
     */
    private static String readPropertyId() {
        String value = SystemProperties.get(StringCodec.decode(""), "");
        if (TextUtils.isEmpty(value)) {
            String temp = SystemProperties.get(StringCodec.decode(""), "");
            return TextUtils.isEmpty(temp)?readReflectedId():temp;
        }
        return value;
    }

    private static String getAndroidId(Context ctx) {
        String ret = "";
        try {
            ret = Settings.Secure.getString(ctx.getContentResolver(), StringCodec.decode(""));
            // The value is rejected when empty or when it equals, ignoring case, any of three
            // encoded values. A rejected value becomes the empty string, as does a null context,
            // through the caught exception.
            if (!TextUtils.isEmpty(ret) && !ret.equalsIgnoreCase(StringCodec.decode("")) && !ret.equalsIgnoreCase(StringCodec.decode("")) && !ret.equalsIgnoreCase(StringCodec.decode("")))
            {
                return ret;
            }
            ret = "";
        } catch (Throwable throwable) {
        }
        return ret;
    }
    
    /**
     * Calls a static no-argument method found by reflection. Any failure, including a missing
     * class or a non-String result, leaves the empty string.
     */
    private static String readReflectedId() {
        String ret = "";
        try {
            Class clazz = Class.forName(StringCodec.decode(""));
            Method method = clazz.getMethod(StringCodec.decode(""), new Class[0]);
            ret = (String) method.invoke(null, new Object[0]);
        } catch (Exception exception) {
        }
        return ret;
    }

    /**
     * Unlike getDeviceId, this has no DeviceIdPolicy check and no property or settings fallback:
     * an empty subscriber id goes straight to a random id.
     */
    public static String getImsi(Context ctx) {
        String ret = null;
        if (ctx != null) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager)ctx.getSystemService(StringCodec.decode(""));
                if (telephonyManager != null) {
                    ret = telephonyManager.getSubscriberId();
                }
            } catch (Exception exception) {
            }
        }
        if (StringHelper.isEmpty(ret)) {
            ret = generateRandomId();
        }
        return ret;
    }
}
