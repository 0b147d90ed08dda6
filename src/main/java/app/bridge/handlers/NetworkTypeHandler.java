/*
 * Answers a bridge request by building a command with a decoded code. It attaches NetworkUtils'
 * current network type name under a decoded key, marks the command successful and sends it through
 * EgretGameManager. The incoming JSON is never read.
 */
package app.bridge.handlers;

import android.content.Context;

import com.prinenia.hall.bean.CommandBuilder;

import app.config.StringCipher;
import app.bridge.NativeCallbackHandler;
import app.device.NetworkUtils;
import app.manager.EgretGameManager;

import org.json.JSONObject;

public class NetworkTypeHandler extends NativeCallbackHandler {

	private Context context;

	public NetworkTypeHandler(Context context) {
		this.context=context;
	}

	@Override
	public void handleJson(JSONObject jsonObject) {
		
		CommandBuilder builder = new CommandBuilder();
		builder.setCode(StringCipher.decrypt(""));
		// Type of network
		String networkName = NetworkUtils.getNetworkTypeName(context);
		builder.set(StringCipher.decrypt(""), networkName);
		builder.setSuccess(true);
		EgretGameManager.getInstance().sendCommand(builder);
	}
}
