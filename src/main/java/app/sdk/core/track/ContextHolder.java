/*
 * Process-wide holder for the application context; initialize must run before getContext returns
 * anything other than null.
 */
package app.sdk.core.track;

import android.content.Context;

/**
 * 保存应用的 Context
 */
public class ContextHolder {

    private static final ContextHolder instance = new ContextHolder();
    private Context context;

    public static ContextHolder getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        // Keeps the application context rather than the argument itself, so passing an Activity
        // does not keep that Activity alive.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
