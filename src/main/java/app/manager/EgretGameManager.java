/*
 * Holds the app's one Egret native view and its context, and routes calls between native code and
 * the game's JavaScript. init stores the view and binds each handler currently in
 * JsHandlerRegistry as an external interface, so only handlers registered before init are
 * reachable from JS. addView, removeView, pause, resume, exit and both send methods return without
 * effect while no view is set. That is the state before init and after release.
 */
package app.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prinenia.hall.bean.CommandBuilder;
import com.orhanobut.logger.Logger;

import java.util.Map;

import org.egret.egretnativeandroid.EgretNativeAndroid;

import app.bridge.NativeCallbackHandler;
import app.config.StringCipher;

/**
 * Egret 引擎管理单例类
 */
public class EgretGameManager {

    private Context context;
    private EgretNativeAndroid egretView;
    private static EgretGameManager instance;

    /**
     * 获取单例实例
     */
    public static EgretGameManager getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (EgretGameManager.class) {
                if (instance == null) {
                    instance = new EgretGameManager();
                }
            }
        }
        return instance;
    }

    private EgretGameManager() {
    }

    /**
     * 初始化Egret视图
     * @param context 上下文
     * @param egretView Egret视图
     */
    public void init(Context context, EgretNativeAndroid egretView) {
        this.context = context;
        this.egretView = egretView;

        //注册js通信管理类
        registerExternalInterfaces();
    }

    /**
     * 注册所有JS接口（利用 JsHandlerRegistry 统一管理）
     */
    private void registerExternalInterfaces() {
        Map<String, NativeCallbackHandler> handlers = JsHandlerRegistry.getInstance().getHandlers();
        // Each map key becomes the interface name the JS side calls, and the handler value
        // receives those calls.
        for (Map.Entry<String, NativeCallbackHandler> entry : handlers.entrySet()) {
            egretView.setExternalInterface(entry.getKey(), entry.getValue());
        }
    }

    /**
     * 获取根布局
     */
    public ViewGroup getRootView() {
        return egretView.getRootFrameLayout();
    }

    /**
     * 添加视图到Egret容器
     */
    public void addView(View view) {
        if (view == null) return;
        if (egretView == null) return;
        FrameLayout gl = egretView.getRootFrameLayout();
        if (gl == null) return;
        // A view that already has a parent is skipped, since ViewGroup.addView throws for a child
        // that is already attached.
        if (view.getParent() == null) {
            gl.addView(view);
        }
    }

    /**
     * 从Egret容器移除视图
     */
    public void removeView(View view) {
        if (view == null) return;
        if (egretView == null) return;
        egretView.getRootFrameLayout().removeView(view);
    }

    /**
     * 暂停游戏
     */
    public void pause() {
        if (egretView != null) {
            egretView.pause();
        }
    }

    /**
     * 恢复游戏
     */
    public void resume() {
        if (egretView != null) {
            egretView.resume();
        }
    }

    /**
     * 退出游戏
     */
    public void exit() {
        if (egretView != null) {
            egretView.exitGame();
        }
    }

    public void sendCommand(CommandBuilder builder){
        if (egretView == null) return;
        // The builder's code names the JS interface and its build output is the payload; logging
        // comes after the send and depends on the code.
        String json=builder.build();
        egretView.callExternalInterface(builder.getCode(), json);
        if (!builder.getCode().equals(StringCipher.decode("")))
            Logger.i(StringCipher.decode("")+builder.getCode() +StringCipher.decode("")+json);
    }


    public void callExternal(String code,String json){
        if (egretView == null) return;
        egretView.callExternalInterface(code, json);
        Logger.i(json);
    }

    /**
     * 释放资源
     */
    public void release() {
        // exit has to run before egretView is cleared, or it would find null and skip exitGame;
        // init must be called again before the manager is used.
        exit();
        this.context = null;
        this.egretView = null;
    }
}
