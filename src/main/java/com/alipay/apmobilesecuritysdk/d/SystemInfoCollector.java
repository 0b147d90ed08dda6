/*
 * Builds string maps of device facts for callers, with every key produced by StringCodec.decode.
 * Both methods are synchronized on the class, so concurrent callers run one at a time. probe
 * swallows any failure and returns the map as it stands, which is empty if decoding or the
 * CompatProbe constructor threw. collect reads each BuildInfo and DeviceDetails getter once into a
 * fresh map. If two decoded keys are equal, the later put replaces the earlier value.
 */
package com.alipay.apmobilesecuritysdk.d;

import android.content.Context;

import com.alipay.apmobilesecuritysdk.c.CompatProbe;

import app.config2.StringCodec;
import app.device2.BuildInfo;
import app.device2.DeviceDetails;

import java.util.HashMap;
import java.util.Map;

/**
 * 信息收集类
 * 
 */
public final class SystemInfoCollector {

	/**
	 * 创建探测对象，返回包含一项空值的Map
	 * 
	 * @return 包含信息的Map
	 */
	public static synchronized Map<String, String> probe() {

		final Map<String, String> map = new HashMap<String, String>();

		try {

			String key = StringCodec.decode("");
			new CompatProbe();

			map.put(key, "");

		} catch (Throwable e) {
		}

		return map;
	}

	/**
	 * 获取硬件系统信息，返回包含信息的Map
	 * 
	 * @return 包含信息的Map
	 */
	public static synchronized Map<String, String> collect(
			Context context) {

		// Both getInstance calls run before any static getter is read, so whatever setup the
		// singletons do happens first; their return values are not kept.
		BuildInfo.getInstance();
		DeviceDetails.getInstance();
		Map<String, String> map = new HashMap<String, String>();

		map.put(StringCodec.decode(""), BuildInfo.getBlank());
		// The rooted and emulator results are stored as decoded strings picked by the ternary, not
		// as booleans, so every value in the map is text.
		map.put(StringCodec.decode(""), "" + StringCodec.decode(BuildInfo.isRooted() ? ""
				: ""));
		map.put(StringCodec.decode(""), "" + StringCodec.decode(BuildInfo.isEmulator(context) ? ""
				: ""));
		map.put(StringCodec.decode(""), BuildInfo.getBoard());
		map.put(StringCodec.decode(""), BuildInfo.getBrand());
		map.put(StringCodec.decode(""), BuildInfo.getDevice());
		map.put(StringCodec.decode(""), BuildInfo.getDisplay());
		map.put(StringCodec.decode(""), BuildInfo.getIncremental());
		map.put(StringCodec.decode(""), BuildInfo.getManufacturer());
		map.put(StringCodec.decode(""), BuildInfo.getModel());
		map.put(StringCodec.decode(""), BuildInfo.getProduct());
		map.put(StringCodec.decode(""), BuildInfo.getRelease());
		map.put(StringCodec.decode(""), BuildInfo.getSdkVersion());
		map.put(StringCodec.decode(""), BuildInfo.getTags());
		map.put(StringCodec.decode(""), BuildInfo.getSystemProperty());
		map.put(StringCodec.decode(""), DeviceDetails.getKernelVersion());

		return map;
	}

}
