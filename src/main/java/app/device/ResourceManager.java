/*
 * Computes paths under the app's files directory for the extracted game folder, the downloaded
 * bundle and per-game download folders. The resource counts as ready only when the folder is
 * non-empty and Hawk holds the downloaded status.
 */
package app.device;

import android.content.Context;

import com.orhanobut.hawk.Hawk;

import java.io.File;

import app.config.StringCipher;
import hall.lib.core.HallConstants;

/**
 * 游戏资源目录：下载的资源包解压到资源目录，资源包本身保留在下载路径作为下载完成的记录
 */
public class ResourceManager {

    /** 下载状态的存储键 */
    private static final String KEY_STATUS = StringCipher.decrypt("");

    private static final String RESOURCE_DIR = "game";
    private static final String BUNDLE_FILE = "game.zip";
    private static final String DOWNLOAD_DIR = "download";

    /**
     * 资源已解压，且下载已被确认
     */
    public static boolean isResourceReady(Context context) {
        // Both conditions must hold. Files without the stored status, or the status without files,
        // both count as not ready.
        return hasResource(context) && HallConstants.Status.DOWNLOADED.equals(Hawk.get(KEY_STATUS));
    }

    /**
     * 资源目录中有文件
     */
    public static boolean hasResource(Context context) {
        // File.list returns null for a missing or unreadable directory, and that counts as no
        // resource.
        String[] files = new File(getResourcePath(context)).list();
        return files != null && files.length > 0;
    }

    /**
     * 资源包的下载路径
     */
    public static String getResourceDownloadPath(Context context) {
        return new File(context.getFilesDir(), BUNDLE_FILE).getAbsolutePath();
    }

    /**
     * 资源目录
     */
    public static String getResourcePath(Context context) {
        return new File(context.getFilesDir(), RESOURCE_DIR).getAbsolutePath();
    }

    /**
     * 资源目录下的路径
     */
    public static String buildPath(Context context, String name) {
        // A null name resolves to the resource directory itself.
        return new File(getResourcePath(context), name == null ? "" : name).getAbsolutePath();
    }

    /**
     * 游戏单独下载的文件夹
     */
    public static String buildDownloadPath(Context context, String folder) {
        File dir = new File(new File(context.getFilesDir(), DOWNLOAD_DIR), folder == null ? "" : folder);
        // The path always ends with a separator so callers can append a file name directly. A null
        // folder gives the bare download directory followed by a separator.
        return dir.getAbsolutePath() + File.separator;
    }
}
