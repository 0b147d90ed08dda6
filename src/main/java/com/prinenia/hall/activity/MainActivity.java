/*
 * Hosts an Egret native game engine in a landscape activity and connects it to a set of native
 * command handlers that game script can call by name. onCreate puts the handlers into
 * JsHandlerRegistry, builds the engine from the last stored resource folder, attaches the handlers
 * to it, registers a broadcast receiver, checks the resource state and asks for any missing
 * permissions. If resources exist but are not ready, a timer falls back to launchMainFlow when
 * HallInitiator has not finished by then. If there are no resources, the user is sent to
 * LoadingActivity. Lifecycle callbacks pass pause, resume, key presses and activity results on to
 * the engine, the game manager and the web bridge.
 */
package com.prinenia.hall.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinenia.hall.HallInitiator;
import com.prinenia.hall.bean.CommandBuilder;
import com.prinenia.hall.bean.ErrorVersionData;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import app.bridge.handlers.ResourceDownloader;
import app.bridge.handlers.WebViewBridge;
import app.bridge.handlers.ImageSaveHandler;
import app.bridge.handlers.OpenFileCommand;
import app.bridge.handlers.CloseWebCommand;
import app.bridge.handlers.ParamCheckCommand;
import app.bridge.handlers.SaveConfigCommand;
import app.bridge.handlers.ActivityCommand;
import app.bridge.handlers.InstallInfoCommand;
import app.bridge.handlers.ShareFileCommand;
import app.bridge.handlers.WebViewCloseHandler;
import app.bridge.handlers.OpenUrlHandler;
import app.bridge.handlers.AppInfoHandler;
import app.bridge.handlers.StorePreferenceHandler;
import app.bridge.handlers.OpenExternalUriHandler;
import app.bridge.handlers.NetworkTypeHandler;
import app.bridge.handlers.InstallDataHandler;
import app.bridge.handlers.FileDownloadHandler;
import app.bridge.handlers.ProcessKiller;
import app.bridge.handlers.UrlLauncher;
import app.bridge.handlers.TextCommand;
import app.bridge.handlers.ImageCacheLoader;
import app.bridge.handlers.VersionListSender;
import app.bridge.handlers.WakeUpSender;
import app.bridge.handlers.ClipboardCopier;
import app.bridge.handlers.ConfigLoader;
import app.bridge.handlers.StartupCallback;
import app.bridge.handlers.CommandLogger;
import app.bridge.handlers.LegacyNoopHandler;
import app.bridge.handlers.AppStatusChecker;
import app.bridge.handlers.AlipayPayHandler;
import app.bridge.NativeCallbackHandler;
import app.core.common.base.BaseActivity;
import app.device.ResourceManager;
import app.engine.EngineHost;
import app.manager.EgretGameManager;
import app.manager.JsHandlerRegistry;
import app.core.common.observer.CallbackObserver;
import app.receiver.CommandReceiver;
import app.core.common.ui.ActivityNavigator;
import app.config.keyboard.KeyboardHeightProvider;
import app.config.StringCipher;
import app.config.StringKeys;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.egret.egretnativeandroid.EgretNativeAndroid;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks so that results handed over in
 * onRequestPermissionsResult reach onPermissionsDenied and onPermissionsGranted.
 */
public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Request code given to EasyPermissions; neither permission callback here checks it.
     */
    private static final int REQUEST_PERMISSIONS = 99;

    private EgretNativeAndroid egretView;
    private CommandReceiver receiver;
    private FrameLayout rootLayout;
    private ActivityNavigator navigator;
    private WebViewBridge webViewBridge;
    private KeyboardHeightProvider keyboardHeightProvider;
    private View loadingView;
    /**
     * Delay before the one-shot timer in scheduleInitCheck fires: 10000 ms, which is 10 seconds.
     */
    private long initTimeoutMillis = 10000;
    /**
     * Permissions checked and requested together in requestRequiredPermissions.
     */
    private String requiredPermissions[] = {
            StringCipher.decrypt(""),
            StringCipher.decrypt("")
    };

    /**
     * Waits initTimeoutMillis once on an Rx timer and then switches to the main thread. It falls
     * back to launchMainFlow only if HallInitiator still reports that it is not initialized.
     */
    private void scheduleInitCheck() {
        Observable.timer(initTimeoutMillis, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackObserver<Long>() {
            @Override
            public void onNext(Long aLong) {
                super.onNext(aLong);
                if (!HallInitiator.sIsInitialized) {
                    onInitTimeout(MainActivity.this);
                }
            }
        });
    }

    /**
     * The receiver is kept in a field so onDestroy can unregister the same instance; the filter
     * matches a single action.
     */
    private void registerCommandReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        receiver = new CommandReceiver();
        intentFilter.addAction(StringCipher.decrypt(""));
        registerReceiver(receiver, intentFilter);
    }

    /**
     * Has three outcomes. If resources are ready, nothing more happens and the game runs on the
     * engine that initEgretGame has already built. If resources exist but are not ready, the init
     * timer starts. If there are none, LoadingActivity opens and this activity finishes. Because
     * onCreate calls this after initEgretGame, the engine is built even when the activity then
     * leaves.
     */
    private void checkResourceState() {
        if (ResourceManager.isResourceReady(this)) { // 资源已准备
        } else if (ResourceManager.hasResource(this)) { // 有资源，计时等待
            scheduleInitCheck();
        } else { // 无资源，跳转加载页
            LoadingActivity.start(this);
            finish();
        }
    }

    /**
     * Static wrapper so a caller holding a MainActivity reference can trigger the private fallback
     * flow.
     */
    public static void onInitTimeout(MainActivity mainActivity) {
        mainActivity.launchMainFlow();
    }

    /**
     * Writes the version history first, so an entry is added even when the method then redirects.
     * If the download path exists on disk, GAME_CHANNEL is saved through SaveConfigCommand; if
     * not, LoadingActivity opens and this activity finishes.
     */
    private void launchMainFlow() {
        recordVersionHistory();
        String localPath = ResourceManager.getResourceDownloadPath(this);
        if (new File(localPath).exists()) {
            String state = StringKeys.Paths.GAME_CHANNEL;
            new SaveConfigCommand().saveValue(state);
        } else {
            LoadingActivity.start(this);
            finish();
        }
    }

    /**
     * Copies each registry entry onto the engine as an external interface under its key. It needs
     * egretView to be set and registerJsHandlers to have filled the registry first.
     */
    private void registerJsInterfaces() {
        Map<String, NativeCallbackHandler> handlers = JsHandlerRegistry.getInstance().getHandlers();
        for (Map.Entry<String, NativeCallbackHandler> entry : handlers.entrySet()) {
            egretView.setExternalInterface(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Adds an entry to the front of a JSON list kept in Hawk and writes the list back, so the list
     * reads newest first. The entry's version is the current resource path, and its path is the
     * last stored folder, which defaults to KEY_LAST_PATH. The stored string must parse as a JSON
     * array of ErrorVersionData; the default passed to Hawk.get is used when nothing is stored.
     */
    private void recordVersionHistory() {
        String version = ResourceManager.getResourcePath(this);
        String oldPath = Hawk.get(StringCipher.decrypt(""), StringKeys.Paths.KEY_LAST_PATH);
        String raw = Hawk.get(StringCipher.decrypt(""), StringCipher.decrypt(""));
        Type listType = new TypeToken<List<ErrorVersionData>>() {
        }.getType();
        Gson gson = new Gson();
        List<ErrorVersionData> details = gson.fromJson(raw, listType);
        ErrorVersionData errorVersionData = new ErrorVersionData();
        errorVersionData.version = version;
        errorVersionData.path = oldPath;
        details.add(0, errorVersionData);
        String valuejson = gson.toJson(details);
        Hawk.put(StringCipher.decrypt(""), valuejson);
    }

    /**
     * Static accessor used by the delayed Runnable in initEgretGame.
     */
    public static FrameLayout getRootLayout(MainActivity mainActivity) {
        return mainActivity.rootLayout;
    }

    /**
     * Static accessor used by the delayed Runnable in initEgretGame to show the navigator.
     */
    public static ActivityNavigator getNavigator(MainActivity mainActivity) {
        return mainActivity.navigator;
    }

    /**
     * Builds a map from command names to handler instances, most of which take this activity, and
     * hands it to the registry in one call. registerJsInterfaces later reads that map back, which
     * is why this must run before initEgretGame.
     */
    private void registerJsHandlers() {
        Map<String, NativeCallbackHandler> commandMap = new HashMap<>();
        commandMap.put(StringCipher.decrypt(""), new ResourceDownloader(this));
        commandMap.put(StringCipher.decrypt(""), new StartupCallback(this));
        commandMap.put(StringCipher.decrypt(""), new ShareFileCommand(this));
        commandMap.put(StringCipher.decrypt(""), new ImageSaveHandler(this));
        commandMap.put(StringCipher.decrypt(""), new ParamCheckCommand(this));
        commandMap.put(StringCipher.decrypt(""), new ProcessKiller(this));
        commandMap.put(StringCipher.decrypt(""), new ActivityCommand(this));
        commandMap.put(StringCipher.decrypt(""), new SaveConfigCommand());
        commandMap.put(StringCipher.decrypt(""), new WebViewCloseHandler(this));
        commandMap.put(StringCipher.decrypt(""), new ClipboardCopier(this));
        commandMap.put(StringCipher.decrypt(""), new UrlLauncher(this));
        commandMap.put(StringCipher.decrypt(""), new AppInfoHandler(this));
        commandMap.put(StringCipher.decrypt(""), new VersionListSender(this));
        commandMap.put(StringCipher.decrypt(""), new ConfigLoader());
        commandMap.put(StringCipher.decrypt(""), new CommandLogger(this));
        commandMap.put(StringCipher.decrypt(""), new TextCommand(this));
        commandMap.put(StringCipher.decrypt(""), new LegacyNoopHandler(this));
        commandMap.put(StringCipher.decrypt(""), new OpenExternalUriHandler(this));
        commandMap.put(StringCipher.decrypt(""), new OpenUrlHandler(this));
        commandMap.put(StringCipher.decrypt(""), new ImageCacheLoader(this));
        // Kept in a field because onActivityResult and getWebViewBridge both use this same
        // instance, and onActivityResult dereferences it without a check.
        webViewBridge = new WebViewBridge(this);
        commandMap.put(StringCipher.decrypt(""), webViewBridge);
        commandMap.put(StringCipher.decrypt(""), new StorePreferenceHandler());
        commandMap.put(StringCipher.decrypt(""), new WakeUpSender());
        commandMap.put(StringCipher.decrypt(""), new InstallDataHandler());
        commandMap.put(StringCipher.decrypt(""), new OpenFileCommand());
        commandMap.put(StringCipher.decrypt(""), new FileDownloadHandler(this));
        commandMap.put(StringCipher.decrypt(""), new AppStatusChecker(this));
        commandMap.put(StringCipher.decrypt(""), new NetworkTypeHandler(this));
        commandMap.put(StringCipher.decrypt(""), new InstallInfoCommand(this));
        commandMap.put(StringCipher.decrypt(""), new CloseWebCommand(this));
        commandMap.put(StringCipher.decrypt(""), new AlipayPayHandler(this));
        JsHandlerRegistry.getInstance().registerAll(commandMap);
    }

    public ActivityNavigator getNavigator() {
        return navigator;
    }

    /**
     * Reads the last resource folder name from Hawk, with KEY_LAST_PATH as the default, and
     * resolves it to a path. It then builds the engine with KEY_GAME_ROOT, hands it to
     * EgretGameManager, attaches the handlers and shows the engine's root frame. Any exception is
     * printed and swallowed, which can leave egretView, rootLayout and navigator null; that is why
     * later methods check them.
     */
    public void initEgretGame() {
        try {
            String last = Hawk.get(StringCipher.decrypt(""), StringKeys.Paths.KEY_LAST_PATH);
            String lastPath = ResourceManager.buildPath(this, last);
            Logger.i(StringCipher.decrypt("") + last);
            EngineHost engineHost = new EngineHost(this, lastPath, StringKeys.Paths.KEY_GAME_ROOT);
            egretView = engineHost.getEngine();
            EgretGameManager.getInstance().init(this, egretView);
            registerJsInterfaces();
            // rootLayout is assigned inside this call and must be set before navigator,
            // showLoading and the delayed Runnable use it.
            setContentView(rootLayout = egretView.getRootFrameLayout());
            navigator = new ActivityNavigator(this);
            // After a one-second delay, attaches the keyboard height provider to the root frame
            // and shows the navigator.
            rootLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    keyboardHeightProvider = new KeyboardHeightProvider();
                    keyboardHeightProvider.attachTo(MainActivity.this, getRootLayout(MainActivity.this));
                    getNavigator(MainActivity.this).show();
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null until the delayed Runnable in initEgretGame has run.
     */
    public KeyboardHeightProvider keyboardHelper() {
        return keyboardHeightProvider;
    }

    public WebViewBridge getWebViewBridge() {
        return webViewBridge;
    }

    /**
     * 在游戏上层打开网页前，开启网页的 Cookie
     */
    public void prepareWebView() {
        // This sets the app-wide CookieManager singleton, so it affects every WebView in the
        // process, not only the next one.
        CookieManager.getInstance().setAcceptCookie(true);
    }

    /**
     * Does nothing if the engine setup failed and no root frame exists.
     */
    public void refreshUi() {
        if (rootLayout != null) {
            rootLayout.requestLayout();
        }
    }

    /**
     * 配置变化后重新向引擎登记指令
     */
    public void reloadData() {
        // The null check covers the case where initEgretGame threw before creating the engine.
        if (egretView != null) {
            registerJsInterfaces();
        }
    }

    /**
     * 在游戏上层显示加载圈，页面暂停时收起
     */
    public void showLoading() {
        // Returns silently when there is no root frame to draw on.
        if (rootLayout == null) {
            return;
        }
        // The ProgressBar is created once, sized to wrap its content and centred, then reused;
        // later calls only change its visibility.
        if (loadingView == null) {
            loadingView = new ProgressBar(this);
            rootLayout.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Called from onDestroy; does nothing if the engine was never created.
     */
    public void exitEgret() {
        if (egretView != null) {
            egretView.exitGame();
        }
    }

    /**
     * Shows the prompt only when at least one permission is missing. The answer comes back through
     * onRequestPermissionsResult.
     */
    public void requestRequiredPermissions() {
        if (!EasyPermissions.hasPermissions(this, requiredPermissions)) {
            EasyPermissions.requestPermissions(this, StringCipher.decrypt(""),
                    REQUEST_PERMISSIONS, requiredPermissions);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed on for every request code, so the bridge must ignore results it did not start.
        webViewBridge.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The orientation is fixed before super.onCreate so the activity starts in sensor
        // landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        super.onCreate(savedInstanceState);
        // Order matters: handlers must be in the registry before initEgretGame attaches them, and
        // the engine must exist before checkResourceState can finish or redirect.
        registerJsHandlers();
        initEgretGame();
        registerCommandReceiver();
        checkResourceState();
        requestRequiredPermissions();
    }

    @Override
    public void onDestroy() {
        // Releases the game manager, unregisters the receiver from onCreate, exits the engine,
        // then releases the navigator if it was created.
        super.onDestroy();
        EgretGameManager.getInstance().release();
        unregisterReceiver(receiver);
        exitEgret();
        if (navigator != null) {
            navigator.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and other keys both send a command carrying the key code. For back, the method
        // returns false without calling super, so the default back handling is skipped; other keys
        // still go on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CommandBuilder builder = new CommandBuilder().setCode(StringCipher.decrypt(""));
            builder.set(StringCipher.decrypt(""), keyCode);
            EgretGameManager.getInstance().sendCommand(builder);
            return false;
        } else {
            CommandBuilder builder = new CommandBuilder().setCode(StringCipher.decrypt(""));
            builder.set(StringCipher.decrypt(""), keyCode);
            EgretGameManager.getInstance().sendCommand(builder);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the engine here pairs with the resume in onResume.
        if (egretView != null) {
            egretView.pause();
        }
        // Hides the loading spinner; it reappears only on a later showLoading call.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        Log.d(KeyboardHeightProvider.TAG, StringCipher.decrypt(""));
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A short toast is shown on every denial. The settings dialog opens only when some
        // permission was permanently denied.
        Toast.makeText(this, StringCipher.decrypt(""), Toast.LENGTH_SHORT).show();
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Granted permissions need no further action.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions sorts the results and calls onPermissionsGranted or onPermissionsDenied
        // on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        // Any exception from super.onResume or from resuming the engine is printed and swallowed,
        // so resume never crashes the activity.
        try {
            super.onResume();
            if (egretView != null) {
                egretView.resume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
