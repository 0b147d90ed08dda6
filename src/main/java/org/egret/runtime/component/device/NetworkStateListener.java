/*
 * A broadcast receiver that, while registered, turns each connectivity change into a
 * "networkChange" event sent through AndroidNativePlayer, with connected and type fields. The
 * registered flag makes register and unregister idempotent, so repeated calls neither
 * double-register nor unregister a receiver that was never registered.
 */
package org.egret.runtime.component.device;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.egret.runtime.core.AndroidNativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络连接状态监听器：连接变化时把网络类型通知给游戏
 */
public class NetworkStateListener extends BroadcastReceiver {

    private boolean registered = false;

    public void register(Activity activity) {
        if (!registered) {
            activity.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
    }

    public void unregister(Activity activity) {
        if (registered) {
            activity.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service or no active network, the event reports connected false and
        // type "none".
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        JSONObject data = new JSONObject();
        try {
            data.put("connected", info != null && info.isConnected());
            data.put("type", info == null ? "none" : info.getTypeName());
        } catch (JSONException e) {
            // A failed put still sends the event, carrying whichever fields were set.
            e.printStackTrace();
        }
        AndroidNativePlayer.sendEvent("networkChange", data);
    }
}
