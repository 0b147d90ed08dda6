/*
 * Asks the PackageManager whether a package is installed and whether it has a launch intent.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppChecker {

    /**
     * 应用是否已安装
     */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            // Any successful lookup counts as installed. Only NameNotFoundException maps to false;
            // other exceptions propagate.
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 应用能否被打开
     */
    public static boolean isLaunchable(Context context, String packageName) {
        // An installed app with no launcher entry gives false here even though isInstalled gives
        // true.
        return context.getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }
}
