/*
 * Downloads a list of files one after another for a named group, unzips each into a local folder
 * and reports progress, success or failure to the game through EgretGameManager. handleJson reads
 * the group, tag, folder and URL list, clears the progress map, sets each file's weight to 1/n and
 * starts downloadNext. Each finished download starts the next through chainDownload, so one chain
 * has one request in flight at a time. Group id, weight and the progress map are instance state,
 * so a new request arriving mid-chain also changes what the running chain reports.
 */
package app.bridge.handlers;

import android.content.Context;

import app.bridge.NativeCallbackHandler;
import app.config.StringCipher;
import app.device.FileCopier;
import app.device.ResourceManager;
import app.device.ZipUtils;
import app.manager.EgretGameManager;

import com.prinenia.hall.bean.CommandBuilder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP文件下载
 */
public class ResourceDownloader extends NativeCallbackHandler {

    private Context context;
    private final String cacheDir;
    /**
     * URL to that file's progress, already multiplied by progressWeight; reportProgress sums all
     * values to get overall progress.
     */
    private Map<String, Float> fileProgress = new HashMap<>();
        /** 本地保存路径 */
        private String localDir;
        /** 单个文件下载 进度 占比 */
        private float progressWeight;
        /** 下载模块 */
        private String groupId;
        private String sourceTag;

    public ResourceDownloader(Context context) {
        this.context = context;
        // Every download lands in this one cache subpath, named only by file name, so two URLs
        // ending in the same name write the same cache file.
        cacheDir = context.getCacheDir().getAbsolutePath() + StringCipher.decrypt("");
    }

    private String fileNameOf(String path) {
        try {
            // Takes the text after the last slash; with no slash lastIndexOf gives -1 and the
            // whole string is returned. A null path throws, and the catch supplies a
            // timestamp-based name.
            return path.substring(path.lastIndexOf('/') + 1);
        } catch (Exception e) {
            return StringCipher.decrypt("") + System.currentTimeMillis() + StringCipher.decrypt("");
        }
    }


    /**
     * 上报下载进度
     *
     * @param progress 当前文件进度
     * @param key      文件 url
     */
    public void reportProgress(float progress, String key) {
        // A file's latest report replaces its entry; e.g. with four files (weight 0.25), one
        // finished at 0.25 and another reporting 0.5 store 0.25 and 0.125, so 0.375 is sent.
        fileProgress.put(key, progress * progressWeight);
        float allProgress = 0;
        for (Float progressItem : fileProgress.values()) {
            allProgress += progressItem;
        }
        EgretGameManager.getInstance().sendCommand(new CommandBuilder()
                .setCode(StringCipher.decrypt(""))
                .set(StringCipher.decrypt(""), groupId)
                .set(StringCipher.decrypt(""), allProgress));
    }

    public void notifySuccess() {
        EgretGameManager.getInstance().sendCommand(new CommandBuilder()
                .setCode(StringCipher.decrypt(""))
                .set(StringCipher.decrypt(""), groupId)
                .setSuccess(true));
    }


    public void notifyFailure() {
        EgretGameManager.getInstance().sendCommand(new CommandBuilder()
                .setCode(StringCipher.decrypt(""))
                .set(StringCipher.decrypt(""), groupId)
                .setSuccess(false));
    }


    /**
     * Continues the chain on the given downloader; onResponse calls it to move to the next file.
     */
    public static void chainDownload(ResourceDownloader downloader, String folder, List<String> list) {
        downloader.downloadNext(folder, list);

    }

    /**
     * 下载列表中的下一个文件
     *
     * @param folder 本地保存路径
     * @param list   下载列表
     */
    private void downloadNext(final String folder, final List<String> list) {
        // Reached both for an initially empty list and after the last file succeeds; either way
        // the group gets a success reply.
        if (list.isEmpty()) {
            notifySuccess();
            return;
        }
        // Removes from the list passed in, so the list must be mutable and shrinks as the chain
        // advances.
        String url = list.remove(0);
        String fileName = fileNameOf(url);
        // Entries are keyed by URL, so a URL listed twice shares one entry and counts once in the
        // total.
        fileProgress.put(url, 0f);
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallBack(cacheDir, fileName) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        reportProgress(progress, url);

                    }

                    @Override
                    public void onResponse(File response, int id) {
                        try {

                            // Each downloaded file is extracted into folder before the next
                            // starts; an exception from unzip or copy sends failure and ends the
                            // chain.
                            ZipUtils.unzip(response.getAbsolutePath(), folder);
                            FileCopier.copyFile(response);

                            chainDownload(ResourceDownloader.this, folder, list);
                        } catch (Exception e) {
                            e.printStackTrace();
                            notifyFailure();
                        }
                    }


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error ends the chain: the remaining URLs are never fetched,
                        // and failure is sent for the group.
                        notifyFailure();
                        e.printStackTrace();
                    }
                });

    }


    @Override
    public void handleJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                // A missing key throws JSONException, caught below with no reply sent to the game.
                groupId = jsonObject.getString(StringCipher.decrypt(""));
                sourceTag = jsonObject.getString(StringCipher.decrypt(""));
                String folder = jsonObject.getString(StringCipher.decrypt(""));
                JSONArray files = jsonObject.getJSONArray(StringCipher.decrypt(""));
                List<String> list = new ArrayList<>();
                for (int i = 0; i < files.length(); i++) {
                    list.add((String) files.get(i));
                }
                localDir = ResourceManager.buildDownloadPath(context, folder);
                // Cleared first so entries from an earlier request do not add to the new total.
                fileProgress.clear();
                // Each file's share of the total; five files give 0.2 each, so the sum reaches 1
                // once all report 1.
                progressWeight = 1.0f / list.size();
                downloadNext(localDir, list);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
