/*
 * Answers a game query about installation state. It reads the package's first-install and
 * last-update times from PackageManager and sends them back through EgretGameManager together with
 * a fresh-install flag. The static helpers need only a Context, and handleJson passes them the
 * context given at construction.
 */
package app.bridge.handlers;

import android.content.Context;

import app.config.StringCipher;
import app.bridge.NativeCallbackHandler;
import app.manager.EgretGameManager;

import com.prinenia.hall.bean.CommandBuilder;

import org.json.JSONObject;

public class InstallInfoCommand extends NativeCallbackHandler {

    private Context context;

    public InstallInfoCommand(Context context) {
        this.context = context;
    }

    /**
     * Equal timestamps mean no update has been installed since the first install. If both lookups
     * fail, both return 0 and the result is also true.
     */
    public static boolean isFreshInstall(Context context) {
        return InstallInfoCommand.getFirstInstallTime(context)
                == InstallInfoCommand.getLastUpdateTime(context);
    }

    public static long getFirstInstallTime(Context context) {
        String packageName = context.getPackageName();
        // Stays 0 when the package lookup throws, so callers get 0 rather than an exception.
        long firstInstallTime = 0;
        try {
            firstInstallTime = context.getPackageManager().getPackageInfo(packageName, 0).firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return firstInstallTime;
    }

    public static long getLastUpdateTime(Context context) {
        String packageName = context.getPackageName();
        long lastUpdateTime = 0;
        try {
            lastUpdateTime = context.getPackageManager().getPackageInfo(packageName, 0).lastUpdateTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastUpdateTime;
    }

    @Override
    public void handleJson(JSONObject jsonObject) {
        // The three values go under keys decrypted at runtime. Each getter queries PackageManager
        // again, so the install time is read twice and the update time twice.
        EgretGameManager.getInstance().sendCommand(new CommandBuilder()
                .setSuccess(true)
                .set(StringCipher.decrypt(""), isFreshInstall(context))
                .set(StringCipher.decrypt(""), getFirstInstallTime(context))
                .set(StringCipher.decrypt(""), getLastUpdateTime(context))
                .setCode(StringCipher.decrypt(""))
        );
    }
}
