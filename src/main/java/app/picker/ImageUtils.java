/*
 * Shrinks a photo for upload. compressImage reads the photo's EXIF rotation, decodes it subsampled
 * toward a target size, rotates the bitmap upright, then saves it as JPEG while lowering quality
 * toward a size limit. The output goes to a subfolder of external cache when external storage is
 * usable, and of internal cache otherwise. compressImage returns null when decoding, creating the
 * directory or writing fails.
 */
package app.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.config.StringCipher;
import app.device.StreamUtils;

public class ImageUtils
{

    @SuppressLint("NewApi")
    public static boolean isStorageRemovable()
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
        {
            return Environment.isExternalStorageRemovable();
        }
        return true;
    }

    @SuppressLint("NewApi")
    private static File getExternalDir(Context context)
    {
        if(hasExternalCacheDir())
        {
            return context.getExternalCacheDir();
        }
        // Fallback path under the external storage root, built from the package name between two
        // StringCipher pieces. It is reached only below Froyo.
        final String cacheDir = StringCipher.decrypt("") + context.getPackageName() + StringCipher.decrypt("");
        return new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
    }

    public static int readExifRotation(String filepath)
    {
        int rotation = 0;
        try
        {
            ExifInterface exif = new ExifInterface(filepath);
            // Only the three rotation constants map to degrees. Normal, mirrored or transposed
            // orientations and read errors all give 0.
            int result = exif.getAttributeInt(StringCipher.decrypt(""), ExifInterface.ORIENTATION_NORMAL);
            switch(result)
            {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                default:
                    break;
            }

        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        return rotation;
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if(height > reqHeight || width > reqWidth)
        {
            // Example: a 3000x4000 photo against 675x900 gives round(4.44)=4 for both ratios, so
            // sampling by 4 decodes 750x1000. Taking the smaller ratio keeps the image at roughly
            // the target or above. A ratio can round to 0 when one side is far below its target,
            // and the decoder treats values below 1 as 1.
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    private static File saveCompressed(String cacheFilePath, Bitmap bitmap, long maxSizeInKB)
    {
        // The parent is the path up to the last occurrence of a StringCipher separator. If it is
        // missing and cannot be created, null is returned.
        File parentCacheDir = new File(cacheFilePath.substring(0, cacheFilePath.lastIndexOf(StringCipher.decrypt(""))));
        if(!parentCacheDir.exists() && !parentCacheDir.mkdirs())
        {
            return null;
        }

        if(maxSizeInKB <= 0)
        {
            maxSizeInKB = 400L;
        }
        int quality = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // 质量压缩到原来的一半
        if(baos.toByteArray().length / 1024 > 1024)
        {
            // A full-quality result above 1 MB restarts at quality 50 rather than stepping down
            // from 100.
            baos.reset();
            quality = 50;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // 循环判断如果压缩后图片是否大于指定大小,大于继续压缩
        while((baos.toByteArray().length / 1024L > maxSizeInKB * 1.1) && quality > 20)
        {
            // Each pass drops quality by 10 while the output exceeds 110% of the limit, and the
            // loop stops once quality reaches 20. Example with 400 KB: output still above 440 KB
            // at quality 50 is retried at 40, 30 and 20, then kept whatever its size.
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // 将压缩后的图片保存的本地上指定路径中
        FileOutputStream fos = null;
        try
        {
            fos = new FileOutputStream(cacheFilePath);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        }
        catch(IOException e)
        {
            e.printStackTrace();
            return null;
        }
        finally
        {
            StreamUtils.closeQuietly(fos);
            // The bitmap is recycled on every path, including write failure, so callers must not
            // use it afterward.
            bitmap.recycle();
        }
        return new File(cacheFilePath);
    }

    private static boolean hasExternalCacheDir()
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    private static String getCacheDirPath(Context context)
    {
        String externalCachePath;
        File externalDir = getExternalDir(context);
        // Internal cache is used when the storage state differs from a StringCipher value on
        // removable storage, or when no external directory exists.
        boolean notUsesExternal = (!StringCipher.decrypt("").equals(Environment.getExternalStorageState())
                && isStorageRemovable()) || externalDir == null;
        if(notUsesExternal)
        {
            externalCachePath = context.getCacheDir().getPath();
        }
        else
        {
            externalCachePath = externalDir.getPath();
        }
        return externalCachePath;
    }

    private static String getCacheDirWithSeparator(Context context)
    {
        String cacheDirPath = getCacheDirPath(context);
        return cacheDirPath + File.separator + StringCipher.decrypt("") + File.separator;
    }

    public static File compressImage(Context context, String imageFilePath, int reqWidth, int reqHeight, int maxSizeInKB)
    {
        int rotation = ImageUtils.readExifRotation(imageFilePath);
        Bitmap bitmap = decodeSampledBitmap(imageFilePath, reqWidth, reqHeight);
        if(bitmap == null)
        {
            return null;
        }
        //修复部分图片会拍摄图片会发现角度不对
        if(rotation != 0)
        {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            // Rotating by 90 or 270 degrees swaps width and height in the new bitmap.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        String cacheFilePath = getCacheDirWithSeparator(context) + System.nanoTime() + StringCipher.decrypt("");
        return saveCompressed(cacheFilePath, bitmap, maxSizeInKB);
    }

    private static Bitmap decodeSampledBitmap(String imgPath, int reqWidth, int reqHeight)
    {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions. The second decodes pixels at the computed
        // sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        int inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imgPath, options);
    }
}
