/*
 * Encodes two texts into 120×120 bitmaps and checks that the first has pure black and pure white
 * pixels and that the two bitmaps differ. Empty text must give null rather than a bitmap.
 */
package app.device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QrCodeEncoderTest {

    @Test
    public void encodesTextIntoBlackAndWhiteModules() {
        Bitmap first = QrCodeEncoder.createQrCode("https://example.com/a", 120, 120);
        Bitmap second = QrCodeEncoder.createQrCode("another text", 120, 120);
        assertNotNull(first);
        assertNotNull(second);
        boolean black = false, white = false;
        // Scans every pixel, because one black and one white module anywhere is enough.
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 120; x++) {
                int pixel = first.getPixel(x, y);
                black |= pixel == Color.BLACK;
                white |= pixel == Color.WHITE;
            }
        }
        assertTrue(black && white);
        // sameAs compares pixel data, so different texts must give different images.
        assertFalse(first.sameAs(second));
    }

    @Test
    public void emptyTextGivesNoBitmap() {
        assertNull(QrCodeEncoder.createQrCode("", 120, 120));
    }
}
