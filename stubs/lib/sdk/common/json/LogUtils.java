// Stand-in for the RPC SDK's JSON helper (not served): JSON text into a type, through Gson.
package lib.sdk.common.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class LogUtils {

    public static Object fromJson(String json, Type type) {
        return new Gson().fromJson(json, type);
    }
}
