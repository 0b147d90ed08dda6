/*
 * Produces a JPEG with a QR code drawn over a base image and returns its file path to the game
 * side. The work runs on an RxJava io thread. The file name is a hash of the image path plus the
 * QR content, so a repeated pair reuses the cached file. writeToFile, which runs only for a new
 * name, prefers the base image under the Hawk-stored download directory and falls back to assets.
 * The cacheDirPath and targetFile fields carry state from the callable into writeToFile, so they
 * must be set first.
 */
package app.bridge.handlers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.prinenia.hall.bean.CommandBuilder;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;

import app.config.StringCipher;
import app.config.StringKeys;
import app.bridge.NativeCallbackHandler;
import app.device.CryptoUtils;
import app.device.StreamUtils;
import app.device.MediaUtils;
import app.device.QrCodeEncoder;
import app.device.ResourceManager;
import app.manager.EgretGameManager;
import app.core.common.observer.CallbackObserver;

/**
 * 图片加载与缓存处理器
 * 接收前端发送的图片资源路径和二维码内容，合成后生成JPEG并缓存，返回文件路径给前端
 */
public class ImageCacheLoader extends NativeCallbackHandler {
    public static Map<String, Bitmap> bitmapCache = new HashMap<>();
    private String cacheDirPath;
    private File targetFile;
    private String fileName;
    private Context context;

    public ImageCacheLoader(Context context) {
        this.context = context;
    }

    @Override
    public void handleJson(JSONObject jsonObject) {
        loadImage(jsonObject);
    }

    private void loadImage(JSONObject data) {
        CommandBuilder commandBuilder = new CommandBuilder();
        commandBuilder.setCode(StringCipher.decrypt(""));

        // fromCallable defers the work until subscription. With subscribeOn and observeOn both on
        // io, onNext and onError, and so the reply, run on a background thread.
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // 获取参数
                String imagePath = data.getString(StringCipher.decrypt(""));
                String qrCodeContent = data.getString(StringCipher.decrypt(""));

                // 1. 设置缓存参数
                cacheDirPath = context.getCacheDir() + StringCipher.decrypt("");
                // The name depends only on imagePath + qrCodeContent, so repeating the same pair
                // skips decoding and encoding entirely.
                fileName = CryptoUtils.hashToHex(imagePath + qrCodeContent) + StringCipher.decrypt("");
                targetFile = new File(cacheDirPath, fileName);

                // 2. 只有文件不存在时才写入（目录自动创建）
                if (!targetFile.exists()) {
                    writeToFile(imagePath, qrCodeContent);
                }
                return targetFile.getAbsolutePath();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CallbackObserver<String>() {
                    @Override
                    public void onNext(String path) {
                        super.onNext(path);
                        commandBuilder.set(StringCipher.decrypt(""), path);
                        commandBuilder.setSuccess(true);
                        EgretGameManager.getInstance().sendCommand(commandBuilder);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any exception from reading the fields, decoding, QR creation or writing
                        // ends here, and the game side gets a failure reply with a decrypted
                        // message instead of a path.
                        commandBuilder.setMessage(StringCipher.decrypt(""));
                        commandBuilder.setSuccess(false);
                        EgretGameManager.getInstance().sendCommand(commandBuilder);
                    }
                });
    }

    /**
     * 读取下载目录或assets中的图片，叠加二维码，压缩为JPEG写入缓存目录
     *
     * @param imagePath      图片路径
     * @param qrCodeContent  二维码内容
     */
    private void writeToFile(String imagePath, String qrCodeContent) throws IOException {
        InputStream is = null;
        FileOutputStream fos = null;
        Bitmap resourceBitmap;
        Bitmap qrCodeBitmap;

        try {
            String filename = imagePath;
            if (imagePath.startsWith(StringCipher.decrypt(""))) {
                // substring keeps the text from the first occurrence of the marker onward, marker
                // included. If the marker is absent, indexOf returns -1 and substring throws,
                // failing the request.
                filename = imagePath.substring(imagePath.indexOf(StringCipher.decrypt("")));
            }

            String downloadPath = ResourceManager.buildDownloadPath(context, Hawk.get(StringCipher.decrypt(""), StringKeys.Paths.DEFAULT_PATH));
            File file = new File(downloadPath + filename);
            // The canonical-path check keeps a filename with .. segments from resolving outside
            // the download directory. A file that fails the check, or does not exist, is opened
            // from assets by the unchanged imagePath.
            if (isInsideDirectory(new File(downloadPath), file) && file.exists()) {
                is = new FileInputStream(file);
            } else {
                is = context.getAssets().open(imagePath);
            }

            resourceBitmap = BitmapFactory.decodeStream(is);

            qrCodeBitmap = QrCodeEncoder.createQrCode(qrCodeContent,500,500);
            if (qrCodeBitmap == null) {
                throw new RuntimeException(StringCipher.decrypt(""));
            }
            Bitmap waterMarkBitmap = MediaUtils.overlayBitmap(resourceBitmap, qrCodeBitmap, 0, 550);
            File dir = new File(cacheDirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The directory is created first because createNewFile throws IOException when the
            // parent is missing. The mkdirs result is not checked, so that IOException is what
            // surfaces if creation fails.
            targetFile.createNewFile();
            fos = new FileOutputStream(targetFile);

            waterMarkBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } finally {
            StreamUtils.closeQuietly(is);
            StreamUtils.closeQuietly(fos);
        }
    }

    /**
     * Adding the separator before the prefix test stops a sibling such as /a/cache2 from counting
     * as inside /a/cache. Canonical paths resolve .. and symbolic links first.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        if (!dirPath.endsWith(File.separator)) {
            dirPath += File.separator;
        }
        return file.getCanonicalPath().startsWith(dirPath);
    }

}
