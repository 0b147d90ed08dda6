/*
 * Downloads a file from a URL given in a JSON request into a directory on external storage, and
 * reports success, progress and failure to the game as commands tagged with the request's callback
 * id. The constructor picks and creates the directory once. handleJson checks the directory and
 * URL, takes the file name from the URL, and starts an OkHttpUtils download whose callbacks call
 * the three report methods. The callback id and file name are instance fields that the callbacks
 * read when they fire.
 */
package app.bridge.handlers;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.prinenia.hall.bean.CommandBuilder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import app.config.StringCipher;
import app.bridge.NativeCallbackHandler;
import app.device.ToastHelper;
import app.manager.EgretGameManager;

import java.io.File;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * download file
 *
 */
public class FileDownloadHandler extends NativeCallbackHandler {

    /**
     * Stays null when the storage-state check fails; handleJson then refuses every download.
     */
    private String downloadDir;
    private String fileName;
    private String callbackId;
    private Context context;


    public FileDownloadHandler(Context context) {
        this.context = context;
        // The directory is chosen and created only when this check passes; otherwise downloadDir
        // keeps its null default.
        if (Environment.getExternalStorageState().equals(StringCipher.decrypt(""))
                && Environment.getExternalStorageState().equals(StringCipher.decrypt(""))) {
            // get external storage directory
            downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            // default download file directory
            downloadDir += StringCipher.decrypt("");
            // make sure directory exists
            File f = new File(downloadDir);
            if (!f.exists()) {
                // Also creates any missing parent directories.
                f.mkdirs();
            }
        }
    }

    /**
     * download file
     *
     * @param url the file address
     */
    private void downloadFile(String url) {
        // The file is written as downloadDir/fileName, both set before this call.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(downloadDir, fileName) {
            @Override
            public void onResponse(File file, int id) {
                onDownloadSuccess(file);
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // Keeps the base class's progress handling before forwarding the value.
                super.inProgress(progress, total, id);
                ///  progress
                onDownloadProgress(progress);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Any network or write error reaches the game as a failure carrying the same
                // callback id.
                onDownloadFailed();
                e.printStackTrace();
            }
        });
    }

    /**
     * Successful download callback
     *
     * @param file the file
     */
    public void onDownloadSuccess(File file) {
        // Sends the downloaded file's absolute File with the callback id and a success flag.
        EgretGameManager.getInstance().sendCommand(new CommandBuilder().setCode(StringCipher.decrypt(""))
                .set(StringCipher.decrypt(""), callbackId)
                .set(StringCipher.decrypt(""), file.getAbsoluteFile())
                .setSuccess(true));
    }

    /**
     * download failed callback
     */
    public void onDownloadFailed() {
        EgretGameManager.getInstance().sendCommand(new CommandBuilder().setCode(StringCipher.decrypt(""))
                .set(StringCipher.decrypt(""), callbackId)
                .setSuccess(false));
    }

    /**
     * download progress callback
     *
     * @param progress the progress
     */
    public void onDownloadProgress(float progress) {
        // Progress commands carry no success flag, only the callback id and the float progress
        // from FileCallBack.
        EgretGameManager.getInstance().sendCommand(new CommandBuilder().setCode(StringCipher.decrypt(""))
                .set(StringCipher.decrypt(""), callbackId)
                .set(StringCipher.decrypt(""), progress));
    }

    @Override
    public void handleJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                // getString throws if either key is missing; the exception is only logged, so no
                // reply is sent.
                callbackId = jsonObject.getString(StringCipher.decrypt(""));
                String urlString = jsonObject.getString(StringCipher.decrypt(""));
                // there is no download directory
                if (TextUtils.isEmpty(downloadDir)) {
                    ToastHelper.getInstance(context).showText(StringCipher.decrypt(""));
                    return;
                }
                // invalid download address
                if (TextUtils.isEmpty(urlString) || !urlString.contains(StringCipher.decrypt(""))) {
                    ToastHelper.getInstance(context).showText(StringCipher.decrypt(""));
                    return;
                }
                // file name
                fileName = urlString.substring(urlString.lastIndexOf('/') + 1);
                // download file
                downloadFile(urlString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
