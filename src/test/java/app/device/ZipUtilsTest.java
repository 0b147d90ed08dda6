/*
 * Runs ZipUtils on real files in a TemporaryFolder, without Robolectric. One archive goes through
 * add, extract, replace and remove in turn. deleteTree must remove folders that are not empty.
 * unzip must place a folder entry under its target and throw IOException for a missing or
 * truncated archive.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes UTF-8 text to a new temp file and returns its path.
     */
    private String write(String name, String text) throws Exception {
        File file = tmp.newFile(name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    private String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void entriesAreAddedReplacedExtractedAndRemoved() throws Exception {
        File archive = tmp.newFile("bundle.zip");
        // Starts from an archive with no entries, so addEntries works on a file that already
        // exists.
        new ZipOutputStream(new FileOutputStream(archive)).close();

        // Entry names and source paths are parallel: a.txt comes from file a, b.txt from file b.
        ZipUtils.addEntries(archive, new String[]{"a.txt", "b.txt"},
                new String[]{write("a", "alpha"), write("b", "beta")});
        String outA = new File(tmp.getRoot(), "outA").getPath();
        String outB = new File(tmp.getRoot(), "outB").getPath();
        ZipUtils.extractEntries(archive, new String[]{"a.txt", "b.txt"}, new String[]{outA, outB});
        assertEquals("alpha", read(outA));
        assertEquals("beta", read(outB));

        // Replaces only a.txt; b.txt must keep its content.
        ZipUtils.replaceEntries(archive, new String[]{"a.txt"}, new String[]{write("a2", "gamma")});
        ZipUtils.extractEntries(archive, new String[]{"a.txt", "b.txt"}, new String[]{outA, outB});
        assertEquals("gamma", read(outA));
        assertEquals("beta", read(outB));

        ZipUtils.removeEntries(archive, new String[]{"b.txt"});
        try (ZipFile zip = new ZipFile(archive)) {
            assertNull(zip.getEntry("b.txt"));
            // Only a.txt is left after the removal.
            assertEquals(1, zip.size());
        }
    }

    @Test
    public void deleteTreeRemovesFoldersToo() throws Exception {
        File tree = tmp.newFolder("tree");
        new File(tree, "sub").mkdirs();
        Files.write(new File(tree, "sub/a.txt").toPath(), "alpha".getBytes(StandardCharsets.UTF_8));
        // File.delete alone fails on a folder that is not empty, so this checks a recursive
        // delete.
        ZipUtils.deleteTree(tree.getPath());
        assertFalse(tree.exists());
    }

    @Test
    public void unzipPlacesFoldersUnderItsTargetAndReportsAMissingOrCutArchive() throws Exception {
        // A unique name, so a leftover from another run cannot affect the check.
        String folder = "unzip-folder-" + System.nanoTime();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(folder + "/"));
            zip.putNextEntry(new ZipEntry("a.bin"));
            // 64 KiB of seeded random bytes barely compress, so half the archive still ends
            // partway through this entry's data; seed 1 keeps the bytes the same on every run.
            byte[] data = new byte[64 * 1024];
            new Random(1).nextBytes(data);
            zip.write(data);
        }
        File archive = tmp.newFile("game.zip");
        Files.write(archive.toPath(), bytes.toByteArray());
        // dest ends with a separator; the check after unzip shows the folder entry did not resolve
        // against the working directory.
        String dest = new File(tmp.getRoot(), "game").getPath() + File.separator;
        try {
            ZipUtils.unzip(archive.getPath(), dest);
            assertFalse("folder entry made in the working directory", new File(folder).exists());
        } finally {
            // Removes any stray folder, so a failing run leaves nothing in the working directory.
            new File(folder).delete();
        }

        try {
            ZipUtils.unzip(new File(tmp.getRoot(), "missing.zip").getPath(), dest);
            fail("a missing archive was unpacked");
        } catch (IOException expected) {
        }
        // A download cut off halfway.
        Files.write(archive.toPath(), Arrays.copyOf(bytes.toByteArray(), bytes.size() / 2));
        try {
            ZipUtils.unzip(archive.getPath(), dest);
            fail("a cut archive was unpacked");
        } catch (IOException expected) {
        }
    }
}
