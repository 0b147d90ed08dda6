/*
 * Handles game requests to put an image into the device gallery, either from a local file path or
 * by downloading it from a URL first. handleJson reads an action and a data field, builds one
 * CommandBuilder reply and passes it to the chosen path. Each path sets success, plus a message on
 * local failure, and sends that same command back through EgretGameManager. The local path decodes
 * and saves on an RxJava io thread and replies on the main thread; the download path works inside
 * OkHttpUtils callbacks.
 */
package app.bridge.handlers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.bridge.NativeCallbackHandler;
import app.config.StringCipher;
import app.device.MediaUtils;
import app.manager.EgretGameManager;
import app.core.common.observer.CallbackObserver;

import com.prinenia.hall.activity.MainActivity;
import com.prinenia.hall.bean.CommandBuilder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.Callable;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存图片到系统相册
 */
public class ImageSaveHandler extends NativeCallbackHandler {

    /** 保存本地图片到相册. */
    public static final String ACTION_SAVE= StringCipher.decrypt("");
    /** 下载 url 指定的文件. */
    public static final String ACTION_DOWNLOAD= StringCipher.decrypt("");



    /**
     * Context for the MediaUtils calls and for prepareWebView.
     */
    private MainActivity activity;

    public ImageSaveHandler(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * 保存 图片 到 手机相册
     *
     * @param command 指令对象
     * @param path    图片路径
     * @param info    名称
     */
    private void saveImageAsync(final CommandBuilder command, final String path, final String info) {
        // fromCallable runs on Schedulers.io(), so bitmap decoding and gallery writing stay off
        // the main thread; the observer then runs on the main thread.
        Observable
                .fromCallable(new Callable<String>() {
                    @Override
                    public String call() throws Exception {

                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        // decodeFile returns null for a missing or undecodable file; throwing
                        // turns that into onError, so the game gets success false with this
                        // exception's message.
                        if (bitmap == null) {
                            throw new IllegalArgumentException(StringCipher.decrypt(""));
                        }
                        MediaUtils.saveBitmapToGallery(activity, bitmap, info);
                        // The returned string only triggers onNext; its value is never read.
                        return StringCipher.decrypt("");
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        command.setSuccess(true);
                        EgretGameManager.getInstance().sendCommand(command);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, then the reply carries the exception message
                        // and success false.
                        super.onError(e);
                        command.setMessage(e.getMessage());
                        command.setSuccess(false);
                        EgretGameManager.getInstance().sendCommand(command);
                    }
                });
    }

    /**
     * 下载指定url的图片并保存到手机相册
     *
     * @param command    指令对象
     * @param url        指定url
     * @param targetName 下载的资源名称
     */
    private void downloadImage(final CommandBuilder command, String url, String targetName) {
        // Downloads into the MediaUtils cache directory under targetName, then decodes that file
        // and saves it to the gallery under the downloaded file's name.
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallBack(MediaUtils.getCacheDirectory(activity).getAbsolutePath(), targetName) {
                    @Override
                    public void onResponse(File response, int id) {
                        Bitmap bitmap = BitmapFactory.decodeFile(response.getAbsolutePath());
                        MediaUtils.saveBitmapToGallery(activity, bitmap, response.getName());
                        command.setSuccess(true);
                        EgretGameManager.getInstance().sendCommand(command);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure sends success false without setting a message, unlike
                        // the local save path.
                        command.setSuccess(false);
                        EgretGameManager.getInstance().sendCommand(command);
                    }
                });
    }

    @Override
    public void handleJson(JSONObject jsonObject) {
        // prepareWebView runs on every request before the JSON is read, and is skipped only when
        // no activity was given.
        if (activity!=null)
        activity.prepareWebView();

        CommandBuilder command = new CommandBuilder();
        command.setCode(StringCipher.decrypt(""));
        try {
            String action = jsonObject.getString(StringCipher.decrypt(""));
            String data = jsonObject.getString(StringCipher.decrypt(""));
            // The name is the current millisecond count plus a decrypted suffix, e.g. 123456789
            // followed by that suffix, so two saves get distinct names unless they fall in the
            // same millisecond.
            String info = System.currentTimeMillis() + StringCipher.decrypt("");
            // An action matching neither constant sends no reply; a missing action or data key is
            // caught below and also sends nothing.
            if (action.equals(ACTION_SAVE)) {
                saveImageAsync(command, data, info);
            } else if (action.equals(ACTION_DOWNLOAD)) {
                downloadImage(command, data, info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


}
