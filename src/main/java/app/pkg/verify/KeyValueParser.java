/*
 * Turns delimited text into a key/value string map, and looks up single keys by regex. parseSafe
 * calls parse, which splits the text into elements and cuts each value out with extractBetween,
 * and it keeps device defaults from defaultInfo if parsing throws.
 */
package app.pkg.verify;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.config4.DeviceDescriptor;
import app.config.store.Telemetry;
import app.track.session.TrackSession;
import app.config2.StringCodec;

public class KeyValueParser {

    public static final String COUNT_KEY = StringCodec.decode("");
    public static final String VERSION_KEY = StringCodec.decode("");
    public static final String ERROR_KEY = StringCodec.decode("");


    public static Map<String, String> parse(String data) {

        String[] elements = data.split(StringCodec.decode(""));
        Map<String, String> output = new HashMap<>();
        for (String element : elements) {
            // An element lacking the marker makes indexOf return -1, so substring throws; parse
            // has no catch, so callers that bypass parseSafe see the exception.
            String key = element.substring(0, element.indexOf(StringCodec.decode("")));
            String value = extractBetween(element, key);
            output.put(key, value);
        }

        return output;
    }

    public static String findGroup(String input, String key) {
        String output = StringCodec.decode("");
        try {
            // The key is spliced into the pattern unescaped, so any regex characters in it take
            // effect; a pattern error or a missing group 2 is caught and the default is returned.
            Matcher matcher = Pattern.compile(StringCodec.decode("") + key + StringCodec.decode("")).matcher(input);
            if (matcher.find())
                output = matcher.group(2);
        } catch (Throwable th) {
            AppLogger.logThrowable(th);
        }
        return output;
    }

    private static String extractBetween(String text, String key) {
        String start = key + StringCodec.decode("");
        int startIndx = text.indexOf(start);
        // The value ends at the last closing marker in the element, not the first one after the
        // key.
        int endIndx = text.lastIndexOf(StringCodec.decode(""));
        return text.substring(startIndx + start.length(), endIndx);
    }

    private static Map<String, String> defaultInfo() {
        DeviceDescriptor deviceInfo = DeviceDescriptor.of(DeviceDescriptor.Kind.getDefault());
        Map<String, String> output = new HashMap<>();
        output.put(COUNT_KEY, Integer.toString(deviceInfo.getCount()));
        output.put(VERSION_KEY, deviceInfo.getVersion());
        output.put(ERROR_KEY, "");
        return output;
    }

    public static Map<String, String> parseSafe(TrackSession session, String data) {
        // Defaults are built before parsing even though they are kept only when parse throws.
        Map<String, String> safeInfo = defaultInfo();
        try {
            safeInfo = parse(data);
        } catch (Throwable thr) {
            Telemetry.logWarning(session, StringCodec.decode(""),
                    StringCodec.decode(""), thr);
        }
        return safeInfo;
    }

}
