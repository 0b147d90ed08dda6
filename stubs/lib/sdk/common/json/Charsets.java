// Stand-in for the RPC SDK's JSON helper (not served): an object as JSON text, through Gson.
package lib.sdk.common.json;

import com.google.gson.Gson;

public final class Charsets {

    public static String toText(Object value) {
        return value instanceof String ? (String) value : new Gson().toJson(value);
    }
}
