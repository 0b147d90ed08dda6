package com.alipay.apmobilesecuritysdk.d;

import android.content.Context;

import com.alipay.apmobilesecuritysdk.c.CompatProbe;

import app.config2.StringCodec;
import app.device2.DeviceInfo2;
import app.device2.DeviceInfo3;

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

		DeviceInfo2.getInstance();
		DeviceInfo3.getInstance();
		Map<String, String> map = new HashMap<String, String>();

		map.put(StringCodec.decode(""), DeviceInfo2.getBlank());
		map.put(StringCodec.decode(""), "" + StringCodec.decode(DeviceInfo2.isRooted() ? ""
				: ""));
		map.put(StringCodec.decode(""), "" + StringCodec.decode(DeviceInfo2.isEmulator(context) ? ""
				: ""));
		map.put(StringCodec.decode(""), DeviceInfo2.getBoard());
		map.put(StringCodec.decode(""), DeviceInfo2.getBrand());
		map.put(StringCodec.decode(""), DeviceInfo2.getDevice());
		map.put(StringCodec.decode(""), DeviceInfo2.getDisplay());
		map.put(StringCodec.decode(""), DeviceInfo2.getIncremental());
		map.put(StringCodec.decode(""), DeviceInfo2.getManufacturer());
		map.put(StringCodec.decode(""), DeviceInfo2.getModel());
		map.put(StringCodec.decode(""), DeviceInfo2.getProduct());
		map.put(StringCodec.decode(""), DeviceInfo2.getRelease());
		map.put(StringCodec.decode(""), DeviceInfo2.getSdkVersion());
		map.put(StringCodec.decode(""), DeviceInfo2.getTags());
		map.put(StringCodec.decode(""), DeviceInfo2.getSystemProperty());
		map.put(StringCodec.decode(""), DeviceInfo3.getKernelVersion());

		return map;
	}

}
