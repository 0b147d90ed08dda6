/*
 * Helpers for web pages: strip query strings for logs, send tel, sms and mailto links to the
 * system, parse command parameters into a map, and parse JSON without throwing. Failures in the
 * intent and parameter paths are reported to Telemetry under this class's tag and are not
 * rethrown.
 */
package app.web.core.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import app.config.store.Telemetry;
import app.track.session.TrackSession;

import org.json.JSONObject;

/**
 * 网页地址与指令的解析
 */
public class UrlUtils {

    private static final String TAG = "UrlUtils";

    /**
     * 日志中的地址：去掉查询参数
     */
    public static String describeUrl(String url) {
        if (url == null) {
            return "";
        }
        int query = url.indexOf('?');
        return query >= 0 ? url.substring(0, query) : url;
    }

    /**
     * 电话、短信、邮件地址交给系统处理
     */
    public static boolean tryHandle(TrackSession session, String url, Activity activity) {
        String scheme = Uri.parse(url).getScheme();
        // Any other scheme, including http, https and none, returns false so the caller handles
        // the url itself.
        if (!"tel".equals(scheme) && !"sms".equals(scheme) && !"mailto".equals(scheme)) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Telemetry.logException(session, TAG, e);
        }
        // Returns true even when no activity could handle the intent. The url counts as handled,
        // and the failure is only reported.
        return true;
    }

    /**
     * 指令参数：问号之后（没有问号时为整个指令）的 key=value&key=value，值经过 URL 解码
     */
    public static Map<String, String> parseParams(TrackSession session, String command) {
        Map<String, String> params = new HashMap<>();
        // For "cmd?a=1&b=x%20y" the query is "a=1&b=x%20y", which gives a=1 and b="x y". Without
        // '?' the whole command is parsed as pairs.
        String query = command.indexOf('?') >= 0 ? command.substring(command.indexOf('?') + 1) : command;
        for (String pair : query.split("&")) {
            // Only the first '=' splits a pair, so "k=a=b" gives k="a=b". Pairs without '=' are
            // skipped. A repeated key keeps its last value.
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            try {
                params.put(Uri.decode(pair.substring(0, eq)), Uri.decode(pair.substring(eq + 1)));
            } catch (Exception e) {
                Telemetry.logWarning(session, TAG, "params", e);
            }
        }
        return params;
    }

    public static JSONObject jsonObj(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            // Unparsable input gives an empty object instead of an exception, so callers cannot
            // tell it from "{}".
            return new JSONObject();
        }
    }
}
