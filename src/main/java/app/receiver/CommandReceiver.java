/*
 * On each broadcast, sends a command to the game through EgretGameManager carrying the network
 * type name from NetworkUtils and success true. If reading that name or sending throws, the same
 * builder is reused to send a fixed StringCipher value with success false.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prinenia.hall.bean.CommandBuilder;

import app.config.StringCipher;
import app.device.NetworkUtils;
import app.manager.EgretGameManager;

public class CommandReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        CommandBuilder commandBuilder = new CommandBuilder();
        commandBuilder.setCode(StringCipher.decrypt(""));

        try
        {
            EgretGameManager.getInstance().sendCommand(commandBuilder.set(StringCipher.decrypt(""), NetworkUtils.getNetworkTypeName(context)).setSuccess(true));
        }
        catch(Exception e)
        {
            EgretGameManager.getInstance().sendCommand(commandBuilder.set(StringCipher.decrypt(""),StringCipher.decrypt("")).setSuccess(false));
            e.printStackTrace();
        }
    }
}
