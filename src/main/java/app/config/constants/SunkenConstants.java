/*
 * Holds one fixed package-name string as a shared compile-time constant.
 */
package app.config.constants;

public final class SunkenConstants {
    public static final String PACKAGE_NAME = "com.exclusion.sunken";
}
