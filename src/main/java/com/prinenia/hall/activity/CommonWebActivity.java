/*
 * Hosts one web page in a ZpWebView and registers itself in WebViewBridge.sharedViews under a page
 * id, so bridge code can reach the live activity. launch packs the page id, orientation mode and
 * URL into intent extras, and onCreate reads them back. onCreate then may request an orientation,
 * wires the file chooser and loads the URL, either at once or after a one-second delay. The back
 * key and the floating button both open a confirm dialog whose positive button runs exitApp, which
 * sends a command carrying the page id, finishes and wipes web data; onDestroy removes the
 * registration.
 */
package com.prinenia.hall.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;

import com.prinenia.hall.R;
import com.prinenia.hall.bean.CommandBuilder;
import com.prinenia.hall.web.ZpWebView;

import hall.lib.core.StringDecoder;
import app.core.common.base.BaseActivity;
import app.manager.EgretGameManager;
import app.picker.FileChooser;
import app.bridge.handlers.WebViewBridge;
import app.ui.dialog.AlertDialog2;

import java.io.File;

public class CommonWebActivity extends BaseActivity {

    private ZpWebView webView;
    /**
     * Both constants are only ever compared with equals against the orientation extra; a mode
     * matching neither leaves the requested orientation unchanged and makes the page load without
     * delay.
     */
    private static final String PORTRAIT = StringDecoder.decode(""), LANDSCAPE = StringDecoder.decode("");
    private FileChooser fileChooser;
    private AlertDialog2 menuDialog;
    /**
     * The empty-string starts are overwritten in onCreate by getStringExtra, which yields null for
     * an absent extra; equals is called on the constants, so a null mode does not throw.
     */
    private String url, pageId = "", orientationMode = "", filePath = "";

    // Removes app tasks that no longer have a top activity.
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void clearAppTasks() {
        ActivityManager am = (ActivityManager) getApplicationContext()
                .getSystemService(StringDecoder.decode(""));
        // getAppTasks lists only this app's tasks; a task whose info reports no top activity is
        // finished and removed from the recent tasks list, while tasks with a null info are left
        // alone.
        for (ActivityManager.AppTask appTask : am.getAppTasks()) {
            ActivityManager.RecentTaskInfo info = appTask.getTaskInfo();
            if (info != null) {
                if (info.topActivity == null) {
                    appTask.finishAndRemoveTask();
                }
            }
        }
    }

    /**
     * The three keys written here must stay the same as the ones onCreate reads, or the activity
     * starts with null extras.
     */
    public static void launch(Context context, String url, String orientation, String pageId) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra(StringDecoder.decode(""), pageId);
        intent.putExtra(StringDecoder.decode(""), orientation);
        intent.putExtra(StringDecoder.decode(""), url);
        context.startActivity(intent);
    }

    /**
     * True only when the mode names an orientation and the configuration already has it: mode
     * PORTRAIT with a portrait configuration gives true, while a null or unknown mode gives false.
     */
    private boolean matchesOrientation() {
        int current = getResources().getConfiguration().orientation;
        return (PORTRAIT.equals(orientationMode) && current == Configuration.ORIENTATION_PORTRAIT)
                || (LANDSCAPE.equals(orientationMode) && current == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Static accessors used by the delayed Runnable in onCreate, which reads the fields when it
     * runs, a second after scheduling.
     */
    public static String getUrl(CommonWebActivity activity) {
        return activity.url;
    }

    public static ZpWebView getWebView(CommonWebActivity activity) {
        return activity.webView;
    }

    /**
     * The dialog is built on the first call and reused afterwards; the negative button gets no
     * listener here.
     */
    public void showMenuDialog() {
        if (menuDialog == null) {
            menuDialog = new AlertDialog2(this)
                    .build().setTitle(StringDecoder.decode(""))
                    .setMessage(StringDecoder.decode(""))
                    .setPositiveButton(StringDecoder.decode(""), new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            exitApp();
                        }
                    }).setNegativeButton(StringDecoder.decode(""), null);
        }
        menuDialog.show();
    }

    /**
     * Cache, history and form data are cleared before destroy, because the view is not to be used
     * once destroyed.
     */
    public void clearWebData() {
        if (webView != null) {
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
            webView.destroy();
        }

        deleteDatabase(StringDecoder.decode(""));
        deleteDatabase(StringDecoder.decode(""));

        // filePath is set in onCreate; each file is checked with exists before deleting, and the
        // delete result is ignored.
        File file = new File(filePath);
        File cacheFile = new File(getCacheDir().getAbsolutePath() + StringDecoder.decode(""));
        if (cacheFile.exists()) {
            cacheFile.delete();
        }

        if (file.exists()) {
            file.delete();
        }
    }

    public void exitApp() {
        // The command carries pageId so the receiver can tell which page is closing.
        EgretGameManager.getInstance().sendCommand(new CommandBuilder()
                .setCode(StringDecoder.decode(""))
                .set(StringDecoder.decode(""), pageId));
        finish();
        try {
            if (!isDestroyed()) {
                onDestroy();
            }
            // This check matches the API level clearAppTasks requires; any exception during
            // teardown is printed and swallowed, so exitApp still returns normally.
            if (Build.VERSION.SDK_INT >= 23) {
                clearAppTasks();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getPageId() {
        return pageId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // fileChooser is created in onCreate, so this relies on onCreate having run first.
        fileChooser.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate so the orientation can be requested before the
        // layout is inflated; onDestroy removes the same pageId key put here.
        pageId = getIntent().getStringExtra(StringDecoder.decode(""));
        orientationMode = getIntent().getStringExtra(StringDecoder.decode(""));
        url = getIntent().getStringExtra(StringDecoder.decode(""));
        WebViewBridge.sharedViews.put(pageId, this);

        // PORTRAIT mode requests sensor landscape and LANDSCAPE mode requests portrait; any other
        // mode requests nothing.
        if (PORTRAIT.equals(orientationMode)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if (LANDSCAPE.equals(orientationMode)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        webView = findViewById(R.id.web_view);
        // Names the file under the app files directory that clearWebData deletes.
        filePath = getFilesDir().getAbsolutePath() + StringDecoder.decode("");
        fileChooser = new FileChooser(CommonWebActivity.this);
        // The chooser also receives activity results through onActivityResult.
        webView.setOpenFileChooserCallBack(fileChooser);

        // Give the requested rotation time to apply before loading the page.
        if (matchesOrientation()) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    getWebView(CommonWebActivity.this).loadUrl(getUrl(CommonWebActivity.this));
                }
            }, 1000);
        } else {
            // No orientation match, so the URL loads immediately.
            webView.loadUrl(url);
        }

        findViewById(R.id.float_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenuDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The registration is removed even when webView was never found.
        if (webView != null) {
            clearWebData();
        }
        WebViewBridge.sharedViews.remove(pageId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showMenuDialog();
            // Returning false without calling super keeps the default back handling from running,
            // so the activity stays open until the dialog's positive button is used.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the lifecycle to the web view; the null check covers a callback arriving before
        // onCreate assigned it.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }
}
