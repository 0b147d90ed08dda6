/*
 * Holds one log record's fields and serializes them as a single-line JSON object, with the
 * creation time in milliseconds added.
 */
package app.logging;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一条日志记录，以一行 JSON 写出
 */
public final class LogRecord {

    private final String model;
    private final String packageName;
    private final String sdkName;
    private final String sdkVersion;
    private final String traceId;
    private final String workspaceId;
    private final String error;
    /**
     * Set when the record is built, not when it is written.
     */
    private final long time = System.currentTimeMillis();

    public LogRecord(String model, String packageName, String sdkName, String sdkVersion,
                     String traceId, String workspaceId, String error) {
        this.model = model;
        this.packageName = packageName;
        this.sdkName = sdkName;
        this.sdkVersion = sdkVersion;
        this.traceId = traceId;
        this.workspaceId = workspaceId;
        this.error = error;
    }

    @Override
    public String toString() {
        try {
            // JSONObject.put with a null value removes the key, so null fields are left out of the
            // line.
            return new JSONObject().put("time", time).put("model", model).put("package", packageName)
                    .put("sdk", sdkName).put("version", sdkVersion).put("traceId", traceId)
                    .put("workspaceId", workspaceId).put("error", error).toString();
        } catch (JSONException e) {
            // On JSONException the record becomes an empty string.
            return "";
        }
    }
}
