/*
 * Copies a file's bytes through StreamUtils, either to a target the caller gives or to a new temp
 * file. Both streams are closed in finally whether or not the copy succeeds.
 */
package app.device;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileCopier {

    /**
     * 复制文件到临时目录，返回副本
     */
    public static File copyFile(File source) throws IOException {
        // createTempFile needs a prefix of at least three characters, so a source name shorter
        // than that throws IllegalArgumentException. The null suffix makes the copy end in ".tmp".
        File copy = File.createTempFile(source.getName(), null);
        copyFile(source, copy);
        return copy;
    }

    /**
     * 复制文件，目标已存在时覆盖
     */
    public static void copyFile(File source, File target) throws IOException {
        InputStream input = null;
        OutputStream output = null;
        try {
            input = new FileInputStream(source);
            // FileOutputStream truncates an existing target, so the old contents are replaced
            // rather than merged.
            output = new FileOutputStream(target);
            StreamUtils.copyStream(input, output);
        } finally {
            StreamUtils.closeAll(input, output);
        }
    }
}
