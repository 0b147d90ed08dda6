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
	private static final String[] b_3 = new String[]{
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
	private static Map<String, String> a_3;

	/**
	 * 参数排序。
	 */
	private static String a(Map<String, String> map) {
		StringBuffer text = new StringBuffer();

		List<String> keys = new ArrayList<String>(map.keySet());
		Collections.sort(keys);

		for (int i = 0; i < keys.size(); i++) {
			String key = keys.get(i);
			String value = map.get(key);
			if (value == null) {
				value = "";
			}
			text.append((i == 0 ? "" : StringCodec.decode("")) + key + StringCodec.decode("") + value);
		}
		return text.toString();
	}

	public static synchronized Map<String, String> getParams(Context context,
			Map<String, String> mapKV) {
		if (a_3 == null) {
			c(context, mapKV);
		}

		a_3.putAll(d.a());

		return a_3;
	}

	public static synchronized void clearCache() {
		a_3 = null;
	}

	/**
	 * 返回拼接参数的摘要字符串
	 * 
	 * @return 摘要字符串
	 */
	public synchronized static String buildSignString(final Context context,
			final Map<String, String> paramMap) {
		getParams(context, paramMap);
		final Map<String, String> data = new TreeMap<String, String>();
		for (String key : b_3) {
			if (a_3.containsKey(key)) {
				data.put(key, a_3.get(key));
			}
		}
		return HashUtil.hash(a(data));
	}

	/**
	 * 缓存填写
	 */
	private static synchronized void c(final Context context,
			final Map<String, String> mapKV) {
		a_3 = new TreeMap<String, String>();
		a_3.putAll(b.a(context, mapKV));
		a_3.putAll(d.a(context));
		a_3.putAll(c.a(context));
		a_3.putAll(a.a(context, mapKV));
	}

}
