/*
 * Compile-time build constants: application id, version code and name, release build type, and
 * debugging switched off.
 */
package app.config2;

public final class AppConfig {
  public static final int versionCode = 1153983;

  public static final String applicationId = "com.reaction.mitpress";

  public static final boolean debug = false;

  public static final String buildType = "release";

  public static final String versionName = "1.1.72-22661-38394";
}
