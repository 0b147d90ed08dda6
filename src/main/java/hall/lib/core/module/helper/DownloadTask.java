/*
 * Downloads a resource archive and unpacks it, reporting through three hooks that are empty by
 * default. onProgress fires while bytes arrive, onSuccess after unzipping, and onFailure with the
 * exception message on a network or unzip error. handleJson starts the request. FileCallBack
 * writes the download into the parent directory under the file name of the download path.
 */
package hall.lib.core.module.helper;

import android.app.Activity;

import com.prinenia.hall.HallInitiator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import app.device.ResourceManager;
import app.device.ZipUtils;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 下载游戏资源包：地址来自随应用发布的设置，下载到资源包路径后解压到资源目录
 */
public class DownloadTask {

    /** 设置文件中资源包地址的键 */
    public static final String SETTING_URL = "resourceUrl";

    private final Activity activity;

    public DownloadTask(Activity activity) {
        this.activity = activity;
    }

    public void onSuccess() {
    }

    /**
     * @param progress 0 到 1
     */
    public void onProgress(float progress) {
    }

    public void onFailure(String msg) {
    }

    public void handleJson(JSONObject jsonObject) {
        // A missing setting gives an empty URL, and nothing here checks the URL before the request
        // is built.
        String url = HallInitiator.getSettings().optString(SETTING_URL, "");
        final File bundle = new File(ResourceManager.getResourceDownloadPath(activity));
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallBack(bundle.getParent(), bundle.getName()) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        onProgress(progress);
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        try {
                            // Extracts into the resource directory with a trailing separator
                            // added. Any unzip exception goes to onFailure, so onSuccess runs only
                            // when unzip returns without throwing.
                            ZipUtils.unzip(response.getAbsolutePath(), ResourceManager.getResourcePath(activity) + File.separator);
                            onSuccess();
                        } catch (Exception e) {
                            onFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The exception message passed to onFailure may be null.
                        onFailure(e.getMessage());
                    }
                });
    }
}
