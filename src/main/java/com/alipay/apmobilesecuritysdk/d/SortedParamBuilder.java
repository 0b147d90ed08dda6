/*
 * Merges all collectors into one sorted cache and produces a hash over a fixed subset of its keys.
 * fillCache runs only when the cache is empty; after that, each call merges fresh
 * SystemInfoCollector.probe results into the same map. buildSignString hashes the DIGEST_KEYS
 * entries that are present, joined in key order. clearCache forces the next call to collect again.
 */
package com.alipay.apmobilesecuritysdk.d;

import android.content.Context;

import app.config2.StringCodec;
import security.crypto.HashUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 参数排序类
 *
 */
public final class SortedParamBuilder {

	/** 参与摘要计算的参数键 */
	private static final String[] DIGEST_KEYS = new String[]{
			StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""),
			StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""),
			StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""),
			StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""),
			StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""),
			StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""),
			StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""),
			StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""),
			StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""),
			StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""),
			StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode("")};
	/**
	 * Built once and reused, so a caller map passed after the first call has no effect until
	 * clearCache runs.
	 */
	private static Map<String, String> cachedParams;

	/**
	 * 参数排序。
	 */
	private static String join(Map<String, String> map) {
		StringBuffer text = new StringBuffer();

		List<String> keys = new ArrayList<String>(map.keySet());
		// Sorting makes the output independent of the map type; for a TreeMap it only keeps the
		// existing order.
		Collections.sort(keys);

		for (int i = 0; i < keys.size(); i++) {
			String key = keys.get(i);
			String value = map.get(key);
			if (value == null) {
				value = "";
			}
			// Pairs are joined as key, decoded separator, value, with a decoded delimiter before
			// every pair except the first. A null value becomes "", so the pair still appears.
			text.append((i == 0 ? "" : StringCodec.decode("")) + key + StringCodec.decode("") + value);
		}
		return text.toString();
	}

	public static synchronized Map<String, String> getParams(Context context,
			Map<String, String> mapKV) {
		if (cachedParams == null) {
			fillCache(context, mapKV);
		}

		// Probe results are merged on every call and overwrite equal keys. The live cache is
		// returned, not a copy, so changes by the caller alter the cache.
		cachedParams.putAll(SystemInfoCollector.probe());

		return cachedParams;
	}

	public static synchronized void clearCache() {
		cachedParams = null;
	}

	/**
	 * 返回拼接参数的摘要字符串
	 * 
	 * @return 摘要字符串
	 */
	public synchronized static String buildSignString(final Context context,
			final Map<String, String> paramMap) {
		// Called for its side effect: the cache is filled and refreshed before it is read.
		getParams(context, paramMap);
		final Map<String, String> data = new TreeMap<String, String>();
		for (String key : DIGEST_KEYS) {
			// Keys missing from the cache are left out of the signed text, not added as empty
			// pairs.
			if (cachedParams.containsKey(key)) {
				data.put(key, cachedParams.get(key));
			}
		}
		// HashUtil.hash receives the joined text, so any change to a signed value changes the
		// digest.
		return HashUtil.hash(join(data));
	}

	/**
	 * 缓存填写
	 */
	private static synchronized void fillCache(final Context context,
			final Map<String, String> mapKV) {
		// Merge order matters: on equal keys, later collectors overwrite earlier ones.
		// AppInfoCollector wins over DeviceDataCollector, which wins over SystemInfoCollector,
		// which wins over ParamCollector.
		cachedParams = new TreeMap<String, String>();
		cachedParams.putAll(ParamCollector.collect(context, mapKV));
		cachedParams.putAll(SystemInfoCollector.collect(context));
		cachedParams.putAll(DeviceDataCollector.collect(context));
		cachedParams.putAll(AppInfoCollector.collect(context, mapKV));
	}

}
