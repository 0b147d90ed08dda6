/*
 * Declares one compile-time constant, the referrer package name, for other code to read.
 */
package app.referrer;

public final class ReferrerConfig  {

   public static final String referrerPackage = "com.referrers.diffs";

}
