/*
 * Looks up a value first as a JVM system property and then through PathResolver, by key.
 */
package app.prefs;

import app.config2.ConfigReader;
import app.util.StringUtils;

import java.io.File;

public final class PrefsReader {

    public static String readSystemPropertyOrFile(String key) {
        String result = "";
        try {
            result = System.getProperty(key);
        } catch (Throwable th) {
        }
        if (StringUtils.isBlank(result)) {
            // Reached when the property is absent, blank or unreadable. The path is
            // ConfigReader.read("") joined to the key with the platform separator.
            result = PathResolver.resolve(ConfigReader.read("") + File.separator + key);
        }
        return result;
    }

}
