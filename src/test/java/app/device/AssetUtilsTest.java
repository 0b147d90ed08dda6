/*
 * Copies the asset folder js into a folder that exists and checks the copied content of a.bin.
 * Copying into a folder that does not exist must throw FileNotFoundException and leave no file
 * behind.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssetUtilsTest {

    @Test
    public void assetsAreCopiedAndAMissingTargetFolderIsReported() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File target = new File(context.getFilesDir(), "js");
        // Created first, because copyAssets does not create its target, as the second half of the
        // test shows.
        target.mkdirs();
        AssetUtils.copyAssets(context, "js", target.getPath());
        assertEquals("test asset a\n", new String(Files.readAllBytes(new File(target, "a.bin").toPath()), StandardCharsets.UTF_8));

        File missing = new File(context.getFilesDir(), "missing");
        try {
            AssetUtils.copyAssets(context, "js", missing.getPath());
            fail("copied into a folder that does not exist");
        } catch (FileNotFoundException expected) {
        }
        // No partial file may be left after the failure.
        assertFalse(new File(missing, "a.bin").exists());
    }
}
