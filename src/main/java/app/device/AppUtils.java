/*
 * Restarts the app from its own launch intent in a fresh task, then finishes the calling activity.
 */
package app.device;

import android.app.Activity;
import android.content.Intent;

public class AppUtils {

    /**
     * 重新打开应用的启动页并结束当前页
     */
    public static void restartApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            // Together, NEW_TASK and CLEAR_TASK clear the existing task before the launch activity
            // starts, so the old back stack is dropped.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        // Runs even when no launch intent exists; in that case the activity closes and nothing is
        // restarted.
        activity.finish();
    }
}
