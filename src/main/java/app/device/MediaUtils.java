/*
 * Saves a bitmap as a JPEG into the MediaStore image collection, draws one bitmap over another,
 * and picks a cache directory that prefers external storage. Failures while saving surface as
 * unchecked exceptions rather than a null Uri.
 */
package app.device;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class MediaUtils {

    /**
     * 保存图片到系统相册，返回图片的Uri
     */
    public static Uri saveBitmapToGallery(Context context, Bitmap bitmap, String name) {
        if (bitmap == null) {
            throw new IllegalArgumentException("bitmap is null");
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The insert creates the gallery entry and returns its Uri first; the image bytes are
        // written to that Uri afterwards.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IllegalStateException("gallery refused " + name);
        }
        OutputStream out = null;
        try {
            out = context.getContentResolver().openOutputStream(uri);
            // Quality is 90 on a 0–100 scale, and the JPEG format matches the image/jpeg MIME type
            // declared above.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // IOException from opening the stream is rethrown as IllegalStateException, so callers
            // need no checked handling.
            throw new IllegalStateException(e);
        } finally {
            StreamUtils.closeQuietly(out);
        }
        return uri;
    }

    /**
     * 把 overlay 画在 base 的 (left, top) 处，返回新图
     */
    public static Bitmap overlayBitmap(Bitmap base, Bitmap overlay, int left, int top) {
        // The result takes base's size in ARGB_8888, and any part of overlay past its edges is
        // clipped. A 100x100 base with a 50x50 overlay at (80, 80) shows only the overlay's
        // top-left 20x20.
        Bitmap result = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(base, 0, 0, null);
        canvas.drawBitmap(overlay, left, top, null);
        return result;
    }

    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            // External cache is null when shared storage is unavailable, and the internal cache
            // directory is used instead.
            dir = context.getCacheDir();
        }
        // The directory is returned whatever mkdirs reports.
        dir.mkdirs();
        return dir;
    }
}
