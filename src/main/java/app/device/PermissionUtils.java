/*
 * Returns true only when every named permission is granted to the caller or this app, logging and
 * stopping at the first denied one, so an empty argument list returns true.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import app.config.StringCipher;

public class PermissionUtils {

	public static boolean hasPermissions(Context context, String... permissionName) {
		for (String p : permissionName) {
			int hasPermission = context.checkCallingOrSelfPermission(p);
			if (hasPermission == PackageManager.PERMISSION_DENIED) {
				Log.w(StringCipher.decrypt(""), StringCipher.decrypt("") + p);

				return false;
			}
		}

		return true;
	}
}
