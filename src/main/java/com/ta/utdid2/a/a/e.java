package com.ta.utdid2.a.a;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.config2.StringCodec;

import java.lang.reflect.Method;
import java.util.Random;

public class e {
        
    public static String a() {
        long l1 = System.currentTimeMillis();
        int i1 = (int)(l1 / 1000L);
        long l2 = System.nanoTime();
        int i2 = (int)l2;
        int i3 = new Random().nextInt();
        int i4 = new Random().nextInt();
        byte[] timeBytes = d.getBytes(i1);
        byte[] nanoBytes = d.getBytes(i2);
        byte[] randomBytes1 = d.getBytes(i3);
        byte[] randomBytes2 = d.getBytes(i4);
        byte[] idBytes = new byte[16];
        System.arraycopy(timeBytes, 0, idBytes, 0, 4);
        System.arraycopy(nanoBytes, 0, idBytes, 4, 4);
        System.arraycopy(randomBytes1, 0, idBytes, 8, 4);
        System.arraycopy(randomBytes2, 0, idBytes, 12, 4);
        return b.encodeToString(idBytes, 2);
    }
    
    public static String a(Context ctx) {
        String ret = null;
        if (!c.a() && ctx != null) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager)ctx.getSystemService(StringCodec.decode(""));
                if (telephonyManager != null) {
                    ret = telephonyManager.getDeviceId();
                }
            } catch (Exception e) {
            }
        }
        if (g.a_4(ret)) {
            ret = b();
        }
        if (g.a_4(ret)) {
            ret = b(ctx);
        }
        if (g.a_4(ret)) {
            ret = a();
        }
        return ret;
    }
    
    private static String b() {
        String value = h.get(StringCodec.decode(""), "");
        if (TextUtils.isEmpty(value)) {
            String temp = h.get(StringCodec.decode(""), "");
            return TextUtils.isEmpty(temp)?c():temp;
        }
        return value;
    }

    private static String b(Context ctx) {
        String ret = "";
        try {
            ret = Settings.Secure.getString(ctx.getContentResolver(), StringCodec.decode(""));
            if (!TextUtils.isEmpty(ret) && !ret.equalsIgnoreCase(StringCodec.decode("")) && !ret.equalsIgnoreCase(StringCodec.decode("")) && !ret.equalsIgnoreCase(StringCodec.decode("")))
            {
                return ret;
            }
            ret = "";
        } catch (Throwable throwable) {
        }
        return ret;
    }
    
    private static String c() {
        String ret = "";
        try {
            Class clazz = Class.forName(StringCodec.decode(""));
            Method method = clazz.getMethod(StringCodec.decode(""), new Class[0]);
            ret = (String) method.invoke(null, new Object[0]);
        } catch (Exception exception) {
        }
        return ret;
    }

    public static String c(Context ctx) {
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
        if (g.a_4(ret)) {
            ret = a();
        }
        return ret;
    }
}
