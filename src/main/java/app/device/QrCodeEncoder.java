package app.device;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.Hashtable;

import app.config.StringCipher;
import d95040c7.d0594c07.d95040c7.c070d549;
import d95040c7.d0594c07.d95040c7.d470c059_2;
import d95040c7.d0594c07.d95040c7.d7900c54_2;

public class QrCodeEncoder {

    public static @Nullable Bitmap createQrCode(String content, int dstWidth, int dstHeight) {
        return createQrCodeWithColors(content, dstWidth, dstHeight, StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""), Color.BLACK, Color.WHITE);
    }

    public static @Nullable Bitmap createQrCodeWithColors(String content, int dstWidth, int dstHeight, @Nullable String suggestedEncoding, @Nullable String suggestedErrorCorrectionLevel, @Nullable String suggestedMargin, @ColorInt int colorBlack, @ColorInt int colorWhite) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        if (dstWidth < 0 || dstHeight < 0) {
            return null;
        }

        try {
            Hashtable<d7900c54_2, Object> hints = new Hashtable<d7900c54_2, Object>();

            if (!TextUtils.isEmpty(suggestedEncoding)) {
                hints.put(d7900c54_2.cd905074, suggestedEncoding);
            }
            if (!TextUtils.isEmpty(suggestedErrorCorrectionLevel)) {
                hints.put(d7900c54_2.d9c40750, suggestedErrorCorrectionLevel);
            }
            if (!TextUtils.isEmpty(suggestedMargin)) {
                hints.put(d7900c54_2.d5970c04, suggestedMargin);
            }

            d95040c7.d0594c07.d95040c7.c475090d.d95040c7_2 bitMatrix = new d95040c7.d0594c07.d95040c7.dc475090.d95040c7_2().d95040c7(content, d470c059_2.d700c945, dstWidth, dstHeight, hints);
            int[] pixels = new int[dstWidth * dstHeight];

            for (int y = 0; y < dstHeight; y++) {
                for (int x = 0; x < dstWidth; x++) {
                    if (bitMatrix.d7900c54(x, y)) {
                        pixels[y * dstWidth + x] = colorBlack;
                    } else {
                        pixels[y * dstWidth + x] = colorWhite;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, dstWidth, 0, 0, dstWidth, dstHeight);
            return bitmap;

        } catch (c070d549 e) {
            e.printStackTrace();
            return null;
        }
    }
}
