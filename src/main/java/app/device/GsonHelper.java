/*
 * Lazily creates one shared GsonHelper together with one Gson and converts between JSON text and
 * objects through that Gson.
 */
package app.device;

import com.google.gson.Gson;

public class GsonHelper {

    private static volatile GsonHelper sharedInstance;
    private static Gson gson;

    private GsonHelper() {
    }

    /**
     * Double-checked locking: gson is assigned before the volatile sharedInstance is written, so
     * any thread that sees the instance also sees gson.
     */
    public static GsonHelper getInstance() {
        if (sharedInstance == null) {
            synchronized (GsonHelper.class) {
                if (sharedInstance == null) {
                    gson = new Gson();
                    sharedInstance = new GsonHelper();
                }
            }
        }

        return sharedInstance;
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        if (gson == null) {
            gson = new Gson();
        }

        return gson.fromJson(json, classOfT);
    }

    public String toJson(Object object) {
        if (object == null) {
            // A null object yields empty text, not the JSON literal null.
            return "";
        }

        return gson.toJson(object);
    }
}
