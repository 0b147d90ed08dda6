/*
 * Builds one device record from the stored identifier and the phone's device id and IMSI, stamps
 * it with its creation time and an Adler-32 checksum over those fields, and caches it for the
 * process. getDeviceInfo is the entry point: it builds the record through createDeviceInfo, which
 * reads UtdidStore while holding the shared lock.
 */
package com.ta.utdid2.device;

import android.content.Context;

import com.ta.utdid2.a.a.PhoneInfo;
import com.ta.utdid2.a.a.StringHelper;

import app.config2.StringCodec;

import java.util.zip.Adler32;

public class DeviceInfoProvider {

    /**
     * Stays null until a record is built, so a failed attempt is retried on the next call.
     */
    private static DeviceRecord cachedInfo;
    public static final Object lock = new Object();

    /**
     * Returns null when no identifier is stored; the device id fills both the IMEI and device-id
     * fields.
     */
    private static DeviceRecord createDeviceInfo(Context context) {
        if (context == null) {
            return null;
        }
        synchronized (lock) {
            final String rawStored = UtdidStore.getInstance(context).getValue();
            if (StringHelper.isEmpty(rawStored)) {
                return null;
            }
            final String utdid = rawStored.endsWith("\n")
                    ? rawStored.substring(0, rawStored.length() - 1)
                    : rawStored;
            final DeviceRecord info = new DeviceRecord();
            final long now = System.currentTimeMillis();
            final String deviceId = PhoneInfo.getDeviceId(context);
            final String imsi = PhoneInfo.getImsi(context);
            info.setImei(deviceId);
            info.setDeviceId(deviceId);
            info.setCreateTimestamp(now);
            info.setImsi(imsi);
            info.setUtdid(utdid);
            // The checksum is set last because it covers the fields set above it.
            info.setCheckSum(computeChecksum(info));
            return info;
        }
    }

    /**
     * Formats the fields with a decoded pattern and runs Adler-32 over that text's default-charset
     * bytes; a null record or empty text gives 0.
     */
    public static long computeChecksum(DeviceRecord info) {
        long checksum = 0L;
        if (info != null) {
            final String raw = String.format(StringCodec.decode(""),
                    info.getUtdid(),
                    info.getDeviceId(),
                    info.getCreateTimestamp(),
                    info.getImsi(),
                    info.getImei());
            if (!StringHelper.isEmpty(raw)) {
                final Adler32 digest = new Adler32();
                digest.reset();
                digest.update(raw.getBytes());
                checksum = digest.getValue();
            }
        }
        return checksum;
    }

    /**
     * Synchronized on the class, so concurrent callers build the record once; a null result is not
     * cached.
     */
    public static synchronized DeviceRecord getDeviceInfo(Context context) {
        if (cachedInfo != null) {
            return cachedInfo;
        }
        if (context == null) {
            return null;
        }
        cachedInfo = createDeviceInfo(context);
        return cachedInfo;
    }
}
