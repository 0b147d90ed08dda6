package app.prefs;

public final class SystemProperties {

    // Clears the given system property and always returns an empty string.
    public static String clearSystemProperty(String key) {
        try {
            System.clearProperty(key);
        } catch (Throwable t) {
        }
        return "";
    }

}
