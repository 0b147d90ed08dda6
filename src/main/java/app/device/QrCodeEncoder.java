/*
 * Renders text as a QR code bitmap of exact pixel size with ZXing's QRCodeWriter. createQrCode
 * passes three decrypted hint strings and black on white to createQrCodeWithColors, which checks
 * its input, builds a hint table from the non-empty hints, encodes a BitMatrix and copies each bit
 * into an ARGB_8888 pixel array. Empty content, a width or height of zero or less, or an encoding
 * failure return null rather than a bitmap.
 */
package app.device;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.Hashtable;

import app.config.StringCipher;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

public class QrCodeEncoder {

    public static @Nullable Bitmap createQrCode(String content, int dstWidth, int dstHeight) {
        return createQrCodeWithColors(content, dstWidth, dstHeight, StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""), Color.BLACK, Color.WHITE);
    }

    public static @Nullable Bitmap createQrCodeWithColors(String content, int dstWidth, int dstHeight, @Nullable String suggestedEncoding, @Nullable String suggestedErrorCorrectionLevel, @Nullable String suggestedMargin, @ColorInt int colorBlack, @ColorInt int colorWhite) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        if (dstWidth <= 0 || dstHeight <= 0) {
            return null;
        }

        try {
            // Hashtable rejects null values, so each hint is added only when non-empty and an
            // absent hint leaves ZXing's default.
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();

            if (!TextUtils.isEmpty(suggestedEncoding)) {
                hints.put(EncodeHintType.CHARACTER_SET, suggestedEncoding);
            }
            if (!TextUtils.isEmpty(suggestedErrorCorrectionLevel)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, suggestedErrorCorrectionLevel);
            }
            if (!TextUtils.isEmpty(suggestedMargin)) {
                hints.put(EncodeHintType.MARGIN, suggestedMargin);
            }

            // The loops below read only the requested dstWidth by dstHeight area of the matrix,
            // indexing it by pixel.
            com.google.zxing.common.BitMatrix bitMatrix = new com.google.zxing.qrcode.QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, dstWidth, dstHeight, hints);
            // Row-major buffer: pixel (x, y) sits at y * dstWidth + x, e.g. x 3, y 2 at width 100
            // is index 203.
            int[] pixels = new int[dstWidth * dstHeight];

            for (int y = 0; y < dstHeight; y++) {
                for (int x = 0; x < dstWidth; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * dstWidth + x] = colorBlack;
                    } else {
                        pixels[y * dstWidth + x] = colorWhite;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
            // The stride dstWidth matches the row length used when filling pixels.
            bitmap.setPixels(pixels, 0, dstWidth, 0, 0, dstWidth, dstHeight);
            return bitmap;

        } catch (WriterException e) {
            // A WriterException, such as content too long for a QR code, is printed and mapped to
            // null.
            e.printStackTrace();
            return null;
        }
    }
}
