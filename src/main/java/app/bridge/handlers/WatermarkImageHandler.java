/*
 * Builds a JPEG that lays a QR code for a URL over a source image, caches it in the app cache
 * directory, and returns its path to the game. handleJson does the work on an RxJava io thread. It
 * names the cache file from a hash of path plus URL, renders only when that file is absent, and
 * sends the path on success or a failure message on error. writeWatermark loads the source from a
 * downloaded resource, an asset or a plain file path, then writes the merged bitmap into
 * cacheFile, which handleJson sets first.
 */
package app.bridge.handlers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.prinenia.hall.bean.CommandBuilder;
import com.orhanobut.hawk.Hawk;

import app.config.StringCipher;
import app.config.StringKeys;
import app.bridge.NativeCallbackHandler;
import app.core.common.observer.CallbackObserver;
import app.device.CryptoUtils;
import app.device.StreamUtils;
import app.device.MediaUtils;
import app.device.QrCodeEncoder;
import app.device.ResourceManager;
import app.manager.EgretGameManager;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * 将二维码合成到图片指定位置
 *
 */
public class WatermarkImageHandler extends NativeCallbackHandler {

    private Context context;
    private String cacheName;
    private File cacheFile;
    private String cachePath;

    public WatermarkImageHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleJson(final JSONObject jsonObject) {
        // One builder serves both outcomes; fromCallable emits one value or one error, so exactly
        // one callback fills and sends it.
        final CommandBuilder builder = new CommandBuilder();
        builder.setCode(StringCipher.decrypt(""));
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String path = jsonObject.getString(StringCipher.decrypt(""));
                String url = jsonObject.getString(StringCipher.decrypt(""));
                cachePath = context.getCacheDir()+StringCipher.decrypt("");
                // Hashing path and URL together lets the same image with the same QR content reuse
                // the cached file, while a change to either gives a new name.
                cacheName = CryptoUtils.hashToHex(path + url)+StringCipher.decrypt("");
                cacheFile = new File(cachePath,cacheName);
                // A cache hit skips decoding and rendering entirely.
                if (!cacheFile.exists()) {
                    writeWatermark(path,url);
                }
                return cacheFile.getAbsolutePath();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CallbackObserver<String>() {
            @Override
            public void onNext(String path) {
                super.onNext(path);
                builder.set(StringCipher.decrypt(""), path);
                builder.setSuccess(true);
                EgretGameManager.getInstance().sendCommand(builder);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                builder.setMessage(StringCipher.decrypt(""));
                builder.setSuccess(false);
                EgretGameManager.getInstance().sendCommand(builder);
            }
        });
    }

    private void writeWatermark(String picPath, String qrContent) throws IOException {
        InputStream isBitmap = null;
        FileOutputStream os = null;
        try {
            // Paths with the decrypted prefix are looked for first in the resource download
            // directory, taken from the Hawk setting or StringKeys.Paths.DEFAULT_PATH, then fall
            // back to the bundled asset at the same path.
            if (picPath.startsWith(StringCipher.decrypt(""))) {
                // The sub path starts at, and includes, the first occurrence of the decrypted
                // marker, and is appended directly to the download directory path.
                String subPath = picPath.substring(picPath.indexOf(StringCipher.decrypt("")));
                String resPath=Hawk.get(StringCipher.decrypt(""), StringKeys.Paths.DEFAULT_PATH);
                String path = ResourceManager.buildDownloadPath(context, resPath);
                File file = new File(path + subPath);
                if (file.exists()) {
                    isBitmap = new FileInputStream(file);
                } else {
                    isBitmap = context.getAssets().open(picPath);
                }
            } else {
                isBitmap = new FileInputStream(picPath);
            }

            // decodeStream returns null when the data is not a decodable image.
            Bitmap bitmap = BitmapFactory.decodeStream(isBitmap);
            // The QR is 500 by 500 pixels; a null result becomes an exception that reaches
            // onError.
            Bitmap qrCodeBitmap = QrCodeEncoder.createQrCode(qrContent, 500, 500);
            if (null == qrCodeBitmap) {
                throw new RuntimeException(StringCipher.decrypt(""));
            }
            // The offsets 0 and 550 are constants, independent of the source image's size.
            Bitmap mergeBitmap = MediaUtils.overlayBitmap(bitmap, qrCodeBitmap, 0, 550);
            File newPathFile = new File(cachePath);
            //If no folders
            if (!newPathFile.exists()) {
                //Make directories
                newPathFile.mkdirs();
            }
            // createNewFile does nothing when the file exists; FileOutputStream then truncates it.
            cacheFile.createNewFile();
            os = new FileOutputStream(cacheFile);
            // JPEG at quality 90; the finally block closes both streams either way, and an
            // IOException still propagates to onError.
            mergeBitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } finally {
            StreamUtils.closeQuietly(isBitmap);
            StreamUtils.closeQuietly(os);
        }
    }
}
