/*
 * Copies the keys of the first argument, then the second, into a new JSON object, so a key present
 * in both keeps the second object's value.
 */
package app.pkg.verify;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMerger {

    public static JSONObject merge(JSONObject obj1, JSONObject obj2) {

        JSONObject output = new JSONObject();
        try {
            JSONObject[] jsonObjects = {obj1, obj2};
            for (JSONObject jsonObject : jsonObjects) {
                // Null arguments are skipped; a JSONException is logged and the partly merged
                // object is returned.
                if (jsonObject == null) continue;

                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    output.put(key, jsonObject.get(key));
                }
            }
        } catch (JSONException ex) {
            AppLogger.logThrowable(ex);
        }
        return output;
    }

}
