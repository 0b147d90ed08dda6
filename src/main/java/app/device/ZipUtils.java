/*
 * Edits zip archives on disk and deletes files and directory trees. The methods that remove, add
 * or replace entries all follow one pattern: copy the archive to a temporary file, reopen the
 * original path for writing, then stream entries from the copy back into it, dropping,
 * substituting or appending entries on the way, and delete the copy in a finally block. unzip
 * clears and recreates its destination, rejects any entry whose canonical path leaves it, and
 * syncs each written file to disk. The deletion helpers all end in deleteWithRetry, which
 * deleteRecursively reaches only after emptying a directory.
 */
package app.device;

import app.config.StringCipher;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    private static final String DECODED_TEXT = StringCipher.decrypt("");
    private static final int BUFFER_SIZE = 102400;

    /**
     * Each call allocates a new 4096-byte buffer, so no two calls ever share one copy buffer.
     */
    private static byte[] newBuffer() {
        return new byte[4096];
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the check;
     * an entry named "../x" under base /data/out becomes /data/x and fails.
     */
    private static boolean isInsideDirectory(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        // The trailing separator forces a whole-component match: with base /data/out, the path
        // /data/outside/f does not start with "/data/out/" and is rejected, while /data/out/f
        // passes.
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }

    private static void makeDirectory(String path) {
        File dir = new File(path);
        // An existing directory is left as is; otherwise mkdirs also creates any missing parents.
        if (dir.isDirectory()) return;
        dir.mkdirs();
    }

    // Deletes a file or an empty directory, retrying up to three more times.
    private static boolean deleteWithRetry(File target) {
        // A non-empty directory is refused up front, because File.delete cannot remove it; callers
        // that need a tree gone must empty it first, as deleteRecursively does.
        if (target == null || !target.exists() || (target.isDirectory() && target.list().length != 0)) {
            return false;
        }
        boolean deleted = target.delete();
        int retryCount = 3;
        while (!deleted && retryCount != 0) {
            deleted = target.delete();
            retryCount--;
        }
        return deleted;
    }

    /**
     * entryNames and targetFiles are paired by index: entry entryNames[i] is written to
     * targetFiles[i], so targetFiles must be at least as long as entryNames. An existing target
     * file is overwritten.
     */
    public static void extractEntries(final File archive, final String[] entryNames, final String[] targetFiles) throws IOException {
        ZipFile zipFile = new ZipFile(archive);
        try {
            byte[] buffer = newBuffer();
            for (int i = 0; i < entryNames.length; i++) {
                ZipEntry entry = zipFile.getEntry(entryNames[i]);
                InputStream entryStream = null;
                FileOutputStream out = null;
                try {
                    entryStream = zipFile.getInputStream(entry);
                    out = new FileOutputStream(targetFiles[i]);
                    while (true) {
                        int readCount = entryStream.read(buffer);
                        if (readCount <= 0) {
                            break;
                        }
                        out.write(buffer, 0, readCount);
                    }
                } finally {
                    // Closes this entry's output and input before the next entry is opened, even
                    // when copying fails partway.
                    StreamUtils.closeAll(out, entryStream);
                }
            }
        } finally {
            // The ZipFile is closed only after every listed entry has been extracted or an
            // exception has left the loop.
            StreamUtils.closeQuietly(zipFile);
        }
    }

    public static void unzip(String zipPath, String destPath) throws IOException {
        FileInputStream fileInput = null;
        ZipInputStream zipInput = null;
        System.out.println(StringCipher.decrypt("") + zipPath + StringCipher.decrypt("") + destPath);

        // Wipes the whole destination tree before extracting, so any file already there that the
        // archive does not contain is lost.
        deleteTree(destPath);

        makeDirectory(destPath);

        try {
            fileInput = new FileInputStream(zipPath);
            zipInput = new ZipInputStream(fileInput);
            byte[] buffer = new byte[16384];
            while (true) {
                ZipEntry entry = zipInput.getNextEntry();
                if (entry == null) {
                    break;
                }
                // Each output path is destPath, then a decoded string, then the entry name as
                // stored in the archive.
                File outFile = new File(destPath + StringCipher.decrypt("") + entry.getName());
                // Runs before anything is created or written, so an entry that escapes the
                // destination stops the whole extraction with an IOException and nothing is
                // written for that entry.
                if (!isInsideDirectory(new File(destPath), outFile)) {
                    throw new IOException("Entry is outside of the target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    makeDirectory(outFile.getPath());
                } else {
                    FileOutputStream fileOutput = null;
                    BufferedOutputStream output = null;
                    try {
                        System.out.println(StringCipher.decrypt("") + outFile.getAbsolutePath());
                        // Archives may list a file without a separate directory entry before it,
                        // so parent directories are created on demand here.
                        if (!outFile.exists()) {
                            outFile.getParentFile().mkdirs();
                        }
                        fileOutput = new FileOutputStream(outFile);
                        output = new BufferedOutputStream(fileOutput);
                        while (true) {
                            int readCount = zipInput.read(buffer);
                            if (readCount == -1) {
                                break;
                            }
                            output.write(buffer, 0, readCount);
                        }
                        // Flush moves buffered bytes into the file stream, then the descriptor
                        // sync forces them to the storage device before the streams are closed.
                        output.flush();
                        fileOutput.getFD().sync();
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw e;
                    } finally {
                        StreamUtils.closeAll(output, fileOutput);
                    }
                }
            }
            System.out.println(StringCipher.decrypt(""));
        } catch (Exception e) {
            // Errors end the extraction and reach the caller.
            throw e;
        } finally {
            StreamUtils.closeAll(zipInput, fileInput);
            // Runs whether extraction succeeded or failed, deleting a path built from destPath
            // plus a decoded suffix.
            deleteTree(destPath + StringCipher.decrypt(""));
        }
    }

    public static void removeEntries(final File archive, final String[] entryNames) throws IOException {
        String baseName = archive.getName();
        // createTempFile only reserves a unique name: the file is deleted straight away and
        // copyFile recreates it. deleteOnExit removes the copy at JVM exit if the delete in the
        // finally block does not.
        File tempFile = File.createTempFile(baseName, null);
        tempFile.delete();
        tempFile.deleteOnExit();
        FileCopier.copyFile(archive, tempFile);
        InputStream tempInput = null;
        ZipInputStream zipInput = null;
        FileOutputStream fileOutput = null;
        ZipOutputStream zipOutput = null;

        try {
            tempInput = new FileInputStream(tempFile);
            // Opening a FileOutputStream truncates the archive, which is why the full copy above
            // must finish first; from here on, entries are read only from the copy.
            fileOutput = new FileOutputStream(archive);
            zipInput = new ZipInputStream(tempInput);
            zipOutput = new ZipOutputStream(fileOutput);
            ZipEntry entry = zipInput.getNextEntry();
            byte[] buffer = newBuffer();
            while (entry != null) {
                String entryName = entry.getName();
                boolean keep = true;
                // Every entry whose name equals any listed name is dropped, including repeated
                // entries with the same name. The match is exact and case-sensitive.
                for (String name : entryNames) {
                    if (name.equals(entryName)) {
                        keep = false;
                        break;
                    }
                }
                if (keep) {
                    // The copy is written under a fresh ZipEntry holding only the name, so the
                    // source entry's other fields are not carried over.
                    zipOutput.putNextEntry(new ZipEntry(entryName));
                    while (true) {
                        int readCount = zipInput.read(buffer);
                        if (readCount > 0) {
                            zipOutput.write(buffer, 0, readCount);
                        } else {
                            zipOutput.closeEntry();
                            break;
                        }
                    }
                }
                entry = zipInput.getNextEntry();
            }
            // finish writes the zip central directory; without it the rewritten archive could not
            // be read back.
            zipOutput.finish();
        } finally {
            StreamUtils.closeAll(zipInput, zipOutput, tempInput, fileOutput);
            tempFile.delete();
        }
    }

    public static void removeListedEntries(final File archive, final String[] entryNames) throws IOException {
        String baseName = archive.getName();
        File tempFile = File.createTempFile(baseName, null);
        tempFile.delete();
        tempFile.deleteOnExit();
        FileCopier.copyFile(archive, tempFile);
        InputStream tempInput = null;
        FileOutputStream fileOutput = null;
        ZipInputStream zipInput = null;
        ZipOutputStream zipOutput = null;

        try {
            tempInput = new FileInputStream(tempFile);
            fileOutput = new FileOutputStream(archive);
            zipInput = new ZipInputStream(tempInput);
            zipOutput = new ZipOutputStream(fileOutput);
            ZipEntry entry = zipInput.getNextEntry();
            // A null list counts as empty, so every entry is copied through unchanged.
            int removeCount = entryNames == null ? 0 : entryNames.length;
            byte[] buffer = newBuffer();
            // Number of entries skipped so far; the search stops once all listed names were found.
            int processed = 0;
            while (entry != null) {
                String entryName = entry.getName();
                boolean skip = false;
                boolean checkAll = removeCount != 0;
                // Names are looked up only until as many entries have been skipped as there are
                // listed names. Example: names {"a","b"} and an archive holding a, a, b: both a
                // entries are skipped, processed reaches 2, and b is kept.
                if (checkAll && processed != removeCount) {
                    boolean shouldDelete = false;
                    for (String name : entryNames) {
                        if (name.equals(entryName)) {
                            shouldDelete = true;
                            break;
                        }
                    }
                    skip = shouldDelete;
                }
                if (skip) {
                    // A skipped entry's data is never read; getNextEntry moves past it.
                    entry = zipInput.getNextEntry();
                    processed++;
                } else {
                    zipOutput.putNextEntry(new ZipEntry(entryName));
                    while (true) {
                        int readCount = zipInput.read(buffer);
                        if (readCount > 0) {
                            zipOutput.write(buffer, 0, readCount);
                        } else {
                            zipOutput.closeEntry();
                            entry = zipInput.getNextEntry();
                            break;
                        }
                    }
                }
            }
            zipOutput.finish();
        } finally {
            StreamUtils.closeAll(zipInput, zipOutput, tempInput, fileOutput);
            tempFile.delete();
        }
    }

    public static void removeEntriesWithPrefix(File archive, String prefix) throws IOException {
        String baseName = archive.getName();
        File tempFile = File.createTempFile(baseName, null);
        tempFile.delete();
        tempFile.deleteOnExit();
        FileCopier.copyFile(archive, tempFile);
        ZipInputStream zipInput = null;
        ZipOutputStream zipOutput = null;
        try {
            zipInput = new ZipInputStream(new FileInputStream(tempFile));
            // Closing the zip streams in the finally block also closes the file streams they wrap,
            // so those are not kept in separate variables here.
            zipOutput = new ZipOutputStream(new FileOutputStream(archive));
            ZipEntry entry = zipInput.getNextEntry();
            byte[] buffer = newBuffer();
            while (entry != null) {
                String entryName = entry.getName();
                // Plain string prefix match on the full entry name: prefix "res/" drops
                // "res/a.png" and "res/x/b.txt" but keeps "raw/res/c".
                boolean removeEntry = entryName.startsWith(prefix);
                if (!removeEntry) {
                    zipOutput.putNextEntry(new ZipEntry(entryName));
                    while (true) {
                        int readCount = zipInput.read(buffer);
                        if (readCount > 0) {
                            zipOutput.write(buffer, 0, readCount);
                        } else {
                            zipOutput.closeEntry();
                            break;
                        }
                    }
                }
                entry = zipInput.getNextEntry();
            }
            zipOutput.finish();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            StreamUtils.closeAll(zipInput, zipOutput);
            tempFile.delete();
        }
    }

    public static void addEntries(final File archive, final String[] entryNames, final String[] sourceFiles) throws IOException {
        String baseName = archive.getName();
        File tempFile = File.createTempFile(baseName, null);
        tempFile.delete();
        tempFile.deleteOnExit();
        FileCopier.copyFile(archive, tempFile);
        ZipInputStream zipInput = null;
        ZipOutputStream zipOutput = null;
        try {
            zipInput = new ZipInputStream(new FileInputStream(tempFile));
            zipOutput = new ZipOutputStream(new FileOutputStream(archive));
            ZipEntry entry = zipInput.getNextEntry();
            int addCount = entryNames == null ? 0 : entryNames.length;
            byte[] buffer = newBuffer();
            while (entry != null) {
                // Every existing entry is copied first, so the new entries always end up after all
                // the old ones.
                zipOutput.putNextEntry(new ZipEntry(entry.getName()));
                while (true) {
                    int readCount = zipInput.read(buffer);
                    if (readCount <= 0) {
                        break;
                    }
                    zipOutput.write(buffer, 0, readCount);
                }
                zipOutput.closeEntry();
                entry = zipInput.getNextEntry();
            }
            // New entries pair entryNames[i] with the file at sourceFiles[i]. A name that already
            // exists in the archive makes ZipOutputStream throw a ZipException for a duplicate
            // entry.
            if (addCount > 0) {
                for (int i = 0; i < addCount; i++) {
                    InputStream fileInput = null;
                    try {
                        zipOutput.putNextEntry(new ZipEntry(entryNames[i]));
                        fileInput = new FileInputStream(sourceFiles[i]);
                        while (true) {
                            int readCount = fileInput.read(buffer);
                            if (readCount <= 0) {
                                break;
                            }
                            zipOutput.write(buffer, 0, readCount);
                        }
                    } finally {
                        // closeEntry runs even when opening the source file fails, so the entry
                        // already started is closed before the exception leaves.
                        zipOutput.closeEntry();
                        StreamUtils.closeInputStream(fileInput);
                    }
                }
            }
            zipOutput.finish();
        } finally {
            StreamUtils.closeAll(zipInput, zipOutput);
            tempFile.delete();
        }
    }

    public static void replaceEntries(final File archive, final String[] entryNames, final String[] sourceFiles) throws IOException {
        String baseName = archive.getName();
        File tempFile = File.createTempFile(baseName, null);
        tempFile.delete();
        tempFile.deleteOnExit();
        FileCopier.copyFile(archive, tempFile);
        ZipInputStream zipInput = null;
        FileInputStream tempInput = null;
        FileOutputStream fileOutput = null;
        ZipOutputStream zipOutput = null;

        try {
            tempInput = new FileInputStream(tempFile);
            fileOutput = new FileOutputStream(archive);
            zipInput = new ZipInputStream(tempInput);
            zipOutput = new ZipOutputStream(fileOutput);

            ZipEntry entry = zipInput.getNextEntry();
            int replaceCount = entryNames == null ? 0 : entryNames.length;
            byte[] buffer = newBuffer();
            // Number of entries replaced so far; the search stops once all listed names were found.
            int processed = 0;
            while (entry != null) {
                String entryName = entry.getName();
                // After as many replacements as listed names have been made, later entries skip
                // the lookup and are copied as they are.
                if (replaceCount != 0 && processed != replaceCount) {
                    int matchIndex = -1;
                    for (int i = 0; i < replaceCount; i++) {
                        // Only the first listed position with an equal name is used, so if a name
                        // is listed twice, only the first of its source files is ever read.
                        if (entryNames[i].equals(entryName)) {
                            matchIndex = i;
                            break;
                        }
                    }
                    if (matchIndex >= 0) {
                        FileInputStream sourceInput = null;
                        try {
                            // The replacement keeps the entry's name and its position in the
                            // archive; only the data comes from sourceFiles[matchIndex].
                            zipOutput.putNextEntry(new ZipEntry(entryName));
                            sourceInput = new FileInputStream(sourceFiles[matchIndex]);
                            while (true) {
                                int readCount = sourceInput.read(buffer);
                                if (readCount <= 0) {
                                    break;
                                }
                                zipOutput.write(buffer, 0, readCount);
                            }
                            zipOutput.closeEntry();
                        } catch (IOException e) {
                            e.printStackTrace();
                            throw e;
                        } finally {
                            StreamUtils.closeInputStream(sourceInput);
                        }
                        processed++;
                        entry = zipInput.getNextEntry();
                        continue;
                    }
                }
                // Entries not listed are copied byte for byte from the temporary copy.
                zipOutput.putNextEntry(new ZipEntry(entryName));
                while (true) {
                    int readCount = zipInput.read(buffer);
                    if (readCount <= 0) {
                        break;
                    }
                    zipOutput.write(buffer, 0, readCount);
                }
                zipOutput.closeEntry();
                entry = zipInput.getNextEntry();
            }
            zipOutput.finish();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            StreamUtils.closeAll(zipInput, zipOutput, tempInput, fileOutput);
            tempFile.delete();
        }
    }

    /**
     * Deletes one file or empty directory through deleteWithRetry; the result is false when the
     * path is missing or is a non-empty directory.
     */
    public static boolean deleteFile(String filePath) {
        return deleteWithRetry(new File(filePath));
    }

    /**
     * Deletes the tree and ignores the result, so a partial deletion is not reported.
     */
    public static void deleteTree(String treePath) {
        deleteRecursively(new File(treePath));
    }

    /**
     * Depth-first and post-order: children are deleted before their directory, so the directory is
     * empty by the time deleteWithRetry sees it.
     */
    public static boolean deleteRecursively(File target) {
        if (target.isDirectory()) {
            File[] children = target.listFiles();
            for (int i = 0; i < children.length; i++) {
                // Results from the children are ignored; if one child cannot be deleted, the
                // parent stays non-empty and the final call returns false.
                deleteRecursively(children[i]);
            }
        }
        // Also the only step for a plain file, and it returns false when the target does not
        // exist.
        return deleteWithRetry(target);
    }
}
