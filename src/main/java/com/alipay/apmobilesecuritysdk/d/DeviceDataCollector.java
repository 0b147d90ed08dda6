package com.alipay.apmobilesecuritysdk.d;

import android.content.Context;

import app.config2.StringCodec;
import app.device2.DeviceInfo3;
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

		final DeviceInfo3 deviceInfoWrapper = DeviceInfo3.getInstance();
		Map<String, String> map = new HashMap<String, String>();

		String deviceId = "";
		String subscriberId = "";
		String sensorsHash = "";
		String androidId = "";
		String macAddress = "";
		String deviceToken = "";

		final DeviceIdentityInfo deviceInfo = DeviceIdentityStore
				.load(context);

		deviceId = DeviceInfo3.getDeviceId(context);
		subscriberId = DeviceInfo3.getSubscriberId(context);
		macAddress = DeviceInfo3.getMacAddress3(context);
		androidId = DeviceInfo3.getAndroidId(context);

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
				NamedPrefs.writeGlobal(StringCodec.decode(""),
						StringCodec.decode(""), plain);
				NamedPrefs.write(context,
						StringCodec.decode(""),
						StringCodec.decode(""), plain);
			} catch (Exception e) {
				LogWriter.logException(e);
			}
		}

		map.put(StringCodec.decode(""), deviceId);
		map.put(StringCodec.decode(""), subscriberId);
		sensorsHash = DeviceInfo3.getSensorsHash(context);
		map.put(StringCodec.decode(""), sensorsHash);
		map.put(StringCodec.decode(""),
				DeviceInfo3.getScreenResolution(context));
		map.put(StringCodec.decode(""),
				DeviceInfo3.getScreenWidth(context));
		map.put(StringCodec.decode(""),
				DeviceInfo3.getScreenHeight(context));
		map.put(StringCodec.decode(""), macAddress);
		map.put(StringCodec.decode(""),
				DeviceInfo3.getSimSerial(context));
		map.put(StringCodec.decode(""), androidId);
		map.put(StringCodec.decode(""),
				DeviceInfo3.getCpuInfoValue());
		map.put(StringCodec.decode(""),
				deviceInfoWrapper.countMatchingFiles());
		map.put(StringCodec.decode(""), DeviceInfo3.getCpuSerial());
		map.put(StringCodec.decode(""), DeviceInfo3.getCpuMaxFreq());
		map.put(StringCodec.decode(""),
				DeviceInfo3.getDataTotalSpace());
		map.put(StringCodec.decode(""),
				DeviceInfo3.getExternalStorageTotal());
		map.put(StringCodec.decode(""), "");
		map.put(StringCodec.decode(""),
				DeviceInfo3.getTelephonyNetworkType(context));
		map.put(StringCodec.decode(""),
				DeviceInfo3.getReflectedProperty());
		map.put(StringCodec.decode(""), "");
		map.put(StringCodec.decode(""),
				DeviceInfo3.getSerialNumber(context));
		map.put(StringCodec.decode(""),
				StringUtils.gzipBase64(DeviceInfo3.getSensorsJson(context)));
		map.put(StringCodec.decode(""),
				DeviceInfo3.getNetworkOperatorName(context));
		map.put(StringCodec.decode(""),
				DeviceInfo3.getFileExistenceFlags());
		map.put(StringCodec.decode(""),
				DeviceInfo3.getSuspiciousFileFlags());
		map.put(StringCodec.decode(""),
				DeviceInfo3.getBuildPropFlags());
		map.put(StringCodec.decode(""),
				DeviceInfo3.getClassPresenceFlags());
		map.put(StringCodec.decode(""),
				DeviceInfo3.getBuildFlags());
		map.put(StringCodec.decode(""), DeviceInfo3.getBootTime());
		map.put(StringCodec.decode(""),
				DeviceInfo3.getBootElapsedTime());
		map.put(StringCodec.decode(""),
				DeviceInfo3.getFileModifiedTime(context));
		map.put(StringCodec.decode(""),
				DeviceInfo3.getBatteryState(context));
		map.put(StringCodec.decode(""),
				DeviceInfo3.getNetworkIdentity(context));
		map.put(StringCodec.decode(""), DeviceInfo3.getTimeZoneName());
		map.put(StringCodec.decode(""), DeviceInfo3.getLocale());
		map.put(StringCodec.decode(""),
				DeviceInfo3.getSettingFlag(context));
		map.put(StringCodec.decode(""),
				DeviceInfo3.getAudioState(context));
		map.put(StringCodec.decode(""),
				DeviceInfo3.getDataAvailableSpace());
		map.put(StringCodec.decode(""),
				DeviceInfo3.getExternalStorageAvailable());
		map.put(StringCodec.decode(""),
				DeviceInfo3.getWifiBssid(context));
		return map;
	}
}
