/*
 * Keeps a process-wide table from names to native callbacks that the JS layer can invoke, and
 * forwards calls in the other direction to a native JS bridge. registerInterface and
 * clearInterfaces edit the one static map. callNativeFunction looks names up in that map later, on
 * the UI thread of the current activity, so an interface must be registered before a call for it
 * arrives or the call is only logged.
 */
package org.egret.runtime.component.externalInterface;

import android.app.Activity;
import android.util.Log;

import app.config2.StringCodec;

import java.util.HashMap;
import java.util.Map;

import org.egret.runtime.core.AndroidNativePlayer;
import org.egret.runtime.launcherInterface.INativePlayer;

/**
 * 处理JS接口调用
 */
public class ExternalInterface {

    /**
     * JS与Native的接口表
     */
    private static Map<String, INativePlayer.INativeInterface>interfaces = new HashMap();

    /**
     * 清除所有Interface
     */
    public static void clearInterfaces(){
        interfaces.clear();
    }

    /**
     * 调用JS导出的接口
     * @param name 接口名字
     * @param data 传入接口的参数
     */
    public static void callJSInterface(String name, String data) {
        nativeCallJSInterface(name, data);
    }

    /**
     * 注册Native接口，同名接口会被覆盖
     * @param name 接口名
     * @param interf 接口实现
     */
    public static void registerInterface(String name, INativePlayer.INativeInterface interf) {
        if (interfaces.containsKey(name)) {
            Log.w(StringCodec.decode(""), name + StringCodec.decode(""));
        }
        interfaces.put(name, interf);
    }

    /**
     *
     * @param name 接口名
     * @return 是否已注册该接口
     */
    public static boolean hasInterface(String name) {
        return interfaces.containsKey(name);
    }

    /**
     * Returns the live map itself as a raw Map, which is why callers cast values back to
     * INativeInterface.
     */
    public static Map getInterfaces() {return interfaces;}

    /**
     * 在UI线程调用已注册的Native接口
     * @param name 接口名
     * @param data 接口的参数
     */
    public static void callNativeFunction(final String name, final String data) {
        // With no current activity the call is dropped without any log.
        Activity activity = AndroidNativePlayer.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The lookup runs inside the posted task, so the map as it stands when the UI
                    // thread runs the task decides, not the map at call time.
                    if (!getInterfaces().containsKey(name)) {
                        Log.w(StringCodec.decode(""), name + StringCodec.decode(""));
                        return;
                    }
                    // 先把本次调用的接口名传给特定的已注册接口
                    if (getInterfaces().containsKey(StringCodec.decode(""))){
                        INativePlayer.INativeInterface lastInterface = (INativePlayer.INativeInterface) getInterfaces().get(StringCodec.decode(""));
                        lastInterface.callback(name);
                    }
                    INativePlayer.INativeInterface interf = (INativePlayer.INativeInterface) getInterfaces().get(name);
                    // Only the target callback is guarded; an exception it throws is printed and
                    // does not reach the UI thread's loop.
                    try{
                        interf.callback(data);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 通知JS层调用对应接口
     * @param name 接口名
     * @param data 具体的数据
     */
    private static native void nativeCallJSInterface(String name, String data);

}
