/*
 * Reports whether the running app is a debuggable build by testing the debuggable flag on the
 * application info of the context that ContextHolder keeps.
 */
package app.pkg.core.env;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.sdk.core.track.ContextHolder;

/**
 * 应用是否为可调试版本
 */
public class RuntimeMode {

    public static boolean isDebug() {
        Context context = ContextHolder.getInstance().getContext();
        // Returns false while ContextHolder has not been initialized, because no context is
        // available yet.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
