/*
 * Static file helpers: one empties a directory tree, the other reads a media file's length in
 * seconds through MediaMetadataRetriever, from a direct path or from the app's bundled assets.
 */
package org.egret.runtime.component.file;

import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;

import app.config2.StringCodec;

import java.io.File;

import org.egret.runtime.core.AndroidNativePlayer;

public class FileOperation {

    /**
     * 删除文件夹内容
     * @param file 删除的文件路径
     */
    public static void deleteRecursively(File file) {
        // listFiles is null for a non-directory or unreadable path, so such input is left
        // untouched; only contents are removed, never the given directory itself, each child
        // emptied before it is deleted.
        File[] allFiles = file.listFiles();
        if (allFiles != null) {
            for (File f : allFiles) {
                if (f.isDirectory() || f.exists()) {
                    deleteRecursively(f);
                    try {
                        f.delete();
                    } catch (Exception e) {

                    }
                }
            }
        }
    }

    /**
     * 获取媒体资源时长
     *
     * @param path 媒体路径
     */
    public static float getMediaDuration(String path) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // Paths with this prefix go to the retriever directly; all others are opened as asset
            // entries using their offset and length.
            if (path.startsWith(StringCodec.decode("Sw=="))) {
                retriever.setDataSource(path);
            } else {
                AssetFileDescriptor fileDescriptor = AndroidNativePlayer.getContext().getAssets().openFd(path);
                retriever.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                fileDescriptor.close();
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            // Metadata gives milliseconds, so 2500 becomes 2.5 seconds; a missing value makes
            // parseInt throw and, like any failure, yields 0.
            int durationMs = Integer.parseInt(duration);
            return durationMs * 0.001f;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

}
