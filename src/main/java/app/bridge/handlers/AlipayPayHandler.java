/*
 * Reads an order string from an incoming JSON request and runs the Alipay PayTask on a new
 * background thread. The pay result map is posted back through a Handler, which turns it into a
 * JSONObject and sends it to the game as a command through EgretGameManager. The order string is
 * kept in a field that the worker reads when it runs, not when it is created.
 */
package app.bridge.handlers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.prinenia.hall.bean.CommandBuilder;

import app.config.StringCipher;
import app.bridge.NativeCallbackHandler;
import app.manager.EgretGameManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayPayHandler extends NativeCallbackHandler {
    // Request key holding the order info passed to the pay task
    public static final String PAY_KEY = StringCipher.decrypt("");
    private final Activity activity;

    private String orderInfo;
    /**
     * Marks a message as a pay result; the Handler's switch ignores any other code.
     */
    private static final int MSG_PAY = 1;

    public AlipayPayHandler(Activity activity) {
        this.activity = activity;
    }

    @SuppressLint("HandlerLeak")
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY:
                    // Unchecked cast; the only sender of MSG_PAY puts the payV2 result map here.
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    JSONObject json = new JSONObject();
                    // Each entry is copied as a string property; a failing put is logged and
                    // skipped, so the remaining entries are still sent.
                    for (Map.Entry<String, String> entry : result.entrySet()) {
                        try {
                            json.put(entry.getKey(), entry.getValue());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    CommandBuilder command = new CommandBuilder()
                            .setCode(StringCipher.decrypt(""));
                    command.set(StringCipher.decrypt(""), json);
                    EgretGameManager.getInstance().sendCommand(command);
                    break;
            }
        }
    };


    @Override
    public void handleJson(JSONObject jsonObject) {
        // A request without the order key is ignored and gets no reply.
        if (jsonObject.has(PAY_KEY)) {
            try {
                orderInfo = jsonObject.getString(PAY_KEY);
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask payTask = new PayTask(activity);
                        // payV2 blocks until the payment flow ends, which is why it runs on its
                        // own thread; true asks the SDK to show its loading UI.
                        Map<String, String> result = payTask.payV2(orderInfo, true);
                        Message msg = new Message();
                        msg.what = MSG_PAY;
                        msg.obj = result;
                        resultHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
