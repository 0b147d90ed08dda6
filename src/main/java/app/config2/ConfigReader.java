/*
 * Resolves a folder name to an absolute path under the app's files directory, using the context
 * held by ContextHolder.
 */
package app.config2;

import android.content.Context;

import java.io.File;

import app.sdk.core.track.ContextHolder;

/**
 * 应用文件目录下的配置目录
 */
public final class ConfigReader {

    public static String read(String folder) {
        Context context = ContextHolder.getInstance().getContext();
        if (context == null) {
            // When no context is held, the name is returned unchanged, so callers may get a
            // relative path.
            return folder;
        }
        return new File(context.getFilesDir(), folder).getAbsolutePath();
    }
}
