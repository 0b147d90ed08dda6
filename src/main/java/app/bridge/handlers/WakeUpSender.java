/*
 * Replies to any bridge message with the wake-up JSON that HallInitiator already holds, used
 * directly as the command payload.
 */
package app.bridge.handlers;

import com.prinenia.hall.HallInitiator;
import com.prinenia.hall.bean.CommandBuilder;

import org.json.JSONObject;

import app.config.StringCipher;
import app.bridge.NativeCallbackHandler;
import app.manager.EgretGameManager;

/**
 * 唤醒数据发送器
 * 将全局静态的唤醒数据传递给前端
 * 游戏只需发送一条消息，数据直接从 HallInitiator.sWakeUpData 读取
 */
public class WakeUpSender extends NativeCallbackHandler {
    @Override
    public void handleJson(JSONObject jsonObject) {
        CommandBuilder commandBuilder = new CommandBuilder().setCode(StringCipher.decrypt(""));
        // 直接使用 HallInitiator 中解析好的数据
        JSONObject wakeUpData = HallInitiator.sWakeUpData;
        // When no wake-up data is present, nothing is sent, so the caller gets no reply at all
        // rather than an empty one.
        if (wakeUpData != null) {
            commandBuilder.setJsonObject(wakeUpData);
            EgretGameManager.getInstance().sendCommand(commandBuilder);
        }
    }
}
