/*
 * Ends the app's own process as soon as a bridge message arrives and ignores the JSON payload. No
 * reply is sent.
 */
package app.bridge.handlers;

import android.content.Context;
import android.os.Process;

import org.json.JSONObject;

import app.bridge.NativeCallbackHandler;

/**
 * 进程终止处理器
 * 处理进程终止相关的桥接操作
 */
public class ProcessKiller extends NativeCallbackHandler {
    private Context context;

    public ProcessKiller(Context context) {
        this.context = context;
    }

    @Override
    public void handleJson(JSONObject jsonObject) {
        int pid = Process.myPid();
        Process.killProcess(pid);
    }
}
