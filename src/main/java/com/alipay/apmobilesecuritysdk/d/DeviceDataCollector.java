/*
 * Gathers a large device snapshot into a new map, one entry per DeviceDetails reading. Identifier
 * fields read live are completed from the previously stored DeviceIdentityStore record when blank.
 * The merged identity is then saved back as JSON to a global and a context-scoped NamedPrefs store
 * before the map is filled. A failure while saving is only logged, and the map is still returned.
 */
package com.alipay.apmobilesecuritysdk.d;

import android.content.Context;

import app.config2.StringCodec;
import app.device2.DeviceDetails;
import app.util.StringUtils;

import com.alipay.apmobilesecuritysdk.c.LogWriter;
import com.alipay.apmobilesecuritysdk.f.NamedPrefs;
import com.alipay.apmobilesecuritysdk.storage.DeviceIdentityInfo;
import com.alipay.apmobilesecuritysdk.storage.DeviceIdentityStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 设备信息获取类
 * 
 */
public final class DeviceDataCollector {

	/**
	 * 获得设备相关信息
	 * 
	 * @return 信息的Map
	 */
	public static Map<String, String> collect(final Context context) {

		final DeviceDetails deviceInfoWrapper = DeviceDetails.getInstance();
		Map<String, String> map = new HashMap<String, String>();

		String deviceId = "";
		String subscriberId = "";
		String sensorsHash = "";
		String androidId = "";
		String macAddress = "";
		// The device token is never read from any source, so it is saved and returned as "".
		String deviceToken = "";

		// The stored identity may be null, for example on a first run; the fallback below is then
		// skipped.
		final DeviceIdentityInfo deviceInfo = DeviceIdentityStore
				.load(context);

		deviceId = DeviceDetails.getDeviceId(context);
		subscriberId = DeviceDetails.getSubscriberId(context);
		macAddress = DeviceDetails.getMacAddress(context);
		androidId = DeviceDetails.getAndroidId(context);

		// Live readings win, and a stored value is used only when the live one is blank. For
		// example, a blank live MAC with a stored "m1" gives "m1".
		if (deviceInfo != null) {
			if (StringUtils.isBlank(deviceId)) {
				deviceId = deviceInfo.getDeviceId();
			}
			if (StringUtils.isBlank(subscriberId)) {
				subscriberId = deviceInfo.getSubscriberId();
			}
			if (StringUtils.isBlank(macAddress)) {
				macAddress = deviceInfo.getMacAddress();
			}
			if (StringUtils.isBlank(androidId)) {
				androidId = deviceInfo.getAndroidId();
			}
		}

		// This object carries the merged values, which are the ones persisted and also put into
		// the map below.
		final DeviceIdentityInfo di = new DeviceIdentityInfo(deviceId, subscriberId,
				macAddress, deviceToken, androidId);

		// persist the device identity
		if (context != null) {
			try {
				JSONObject deviceJSON = new JSONObject();
				deviceJSON.put(StringCodec.decode(""), di.getDeviceId());
				deviceJSON.put(StringCodec.decode(""),
						di.getSubscriberId());
				deviceJSON.put(StringCodec.decode(""), di.getMacAddress());
				deviceJSON.put(StringCodec.decode(""), di.getDeviceToken());
				deviceJSON.put(StringCodec.decode(""), di.getAndroidId());
				String plain = deviceJSON.toString();
				// The same JSON text goes to both stores, so either can restore the identity on a
				// later call.
				NamedPrefs.writeGlobal(StringCodec.decode(""),
						StringCodec.decode(""), plain);
				NamedPrefs.write(context,
						StringCodec.decode(""),
						StringCodec.decode(""), plain);
			} catch (Exception e) {
				// JSONException or storage errors end up here. The map is still filled with the
				// merged values.
				LogWriter.logException(e);
			}
		}

		map.put(StringCodec.decode(""), deviceId);
		map.put(StringCodec.decode(""), subscriberId);
		sensorsHash = DeviceDetails.getSensorsHash(context);
		map.put(StringCodec.decode(""), sensorsHash);
		map.put(StringCodec.decode(""),
				DeviceDetails.getScreenResolution(context));
		map.put(StringCodec.decode(""),
				DeviceDetails.getScreenWidth(context));
		map.put(StringCodec.decode(""),
				DeviceDetails.getScreenHeight(context));
		map.put(StringCodec.decode(""), macAddress);
		map.put(StringCodec.decode(""),
				DeviceDetails.getSimSerial(context));
		map.put(StringCodec.decode(""), androidId);
		map.put(StringCodec.decode(""),
				DeviceDetails.getCpuInfoValue());
		map.put(StringCodec.decode(""),
				deviceInfoWrapper.countMatchingFiles());
		map.put(StringCodec.decode(""), DeviceDetails.getCpuSerial());
		map.put(StringCodec.decode(""), DeviceDetails.getCpuMaxFreq());
		map.put(StringCodec.decode(""),
				DeviceDetails.getDataTotalSpace());
		map.put(StringCodec.decode(""),
				DeviceDetails.getExternalStorageTotal());
		// This entry and the one at 979 are always put with empty values.
		map.put(StringCodec.decode(""), "");
		map.put(StringCodec.decode(""),
				DeviceDetails.getTelephonyNetworkType(context));
		map.put(StringCodec.decode(""),
				DeviceDetails.getReflectedProperty());
		map.put(StringCodec.decode(""), "");
		map.put(StringCodec.decode(""),
				DeviceDetails.getSerialNumber(context));
		map.put(StringCodec.decode(""),
				StringUtils.gzipBase64(DeviceDetails.getSensorsJson(context)));
		map.put(StringCodec.decode(""),
				DeviceDetails.getNetworkOperatorName(context));
		map.put(StringCodec.decode(""),
				DeviceDetails.getFileExistenceFlags());
		map.put(StringCodec.decode(""),
				DeviceDetails.getSuspiciousFileFlags());
		map.put(StringCodec.decode(""),
				DeviceDetails.getBuildPropFlags());
		map.put(StringCodec.decode(""),
				DeviceDetails.getClassPresenceFlags());
		map.put(StringCodec.decode(""),
				DeviceDetails.getBuildFlags());
		map.put(StringCodec.decode(""), DeviceDetails.getBootTime());
		map.put(StringCodec.decode(""),
				DeviceDetails.getBootElapsedTime());
		map.put(StringCodec.decode(""),
				DeviceDetails.getFileModifiedTime(context));
		map.put(StringCodec.decode(""),
				DeviceDetails.getBatteryState(context));
		map.put(StringCodec.decode(""),
				DeviceDetails.getNetworkIdentity(context));
		map.put(StringCodec.decode(""), DeviceDetails.getTimeZoneName());
		map.put(StringCodec.decode(""), DeviceDetails.getLocale());
		map.put(StringCodec.decode(""),
				DeviceDetails.getSettingFlag(context));
		map.put(StringCodec.decode(""),
				DeviceDetails.getAudioState(context));
		map.put(StringCodec.decode(""),
				DeviceDetails.getDataAvailableSpace());
		map.put(StringCodec.decode(""),
				DeviceDetails.getExternalStorageAvailable());
		map.put(StringCodec.decode(""),
				DeviceDetails.getWifiBssid(context));
		return map;
	}
}
