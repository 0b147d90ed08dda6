package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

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
        new ZipOutputStream(new FileOutputStream(archive)).close();

        ZipUtils.addEntries(archive, new String[]{"a.txt", "b.txt"},
                new String[]{write("a", "alpha"), write("b", "beta")});
        String outA = new File(tmp.getRoot(), "outA").getPath();
        String outB = new File(tmp.getRoot(), "outB").getPath();
        ZipUtils.extractEntries(archive, new String[]{"a.txt", "b.txt"}, new String[]{outA, outB});
        assertEquals("alpha", read(outA));
        assertEquals("beta", read(outB));

        ZipUtils.replaceEntries(archive, new String[]{"a.txt"}, new String[]{write("a2", "gamma")});
        ZipUtils.extractEntries(archive, new String[]{"a.txt", "b.txt"}, new String[]{outA, outB});
        assertEquals("gamma", read(outA));
        assertEquals("beta", read(outB));

        ZipUtils.removeEntries(archive, new String[]{"b.txt"});
        try (ZipFile zip = new ZipFile(archive)) {
            assertNull(zip.getEntry("b.txt"));
            assertEquals(1, zip.size());
        }
    }
}
