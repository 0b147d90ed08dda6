/*
 * Holds one static string constant naming a package, read without any instance.
 */
package app.filter.config;

public final class FilterConstants {

    public static final String PACKAGE_NAME = "com.filtered.sample";
}
