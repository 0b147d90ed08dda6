/*
 * Supplies a content provider authority and reads one column from a provider query.
 */
package app.pkg.verify;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import app.crypto.constants.ConfigKeys;
import app.pkg.core.env.RuntimeMode;
import app.config2.StringCodec;

public class ProviderHelper {

    private static final String CONTENT_URI = StringCodec.decode("");

    public static String getAuthority(Context context) {
        // Outside debug mode every branch below returns ConfigKeys.authority, whether or not a
        // context is given.
        if (RuntimeMode.isDebug())
            return StringCodec.decode("");

        if (context == null)
            return ConfigKeys.authority;

        String authority = ConfigKeys.authority;
        return TextUtils.isEmpty(authority) ? ConfigKeys.authority : authority;
    }

    private static String queryColumn(Context context) {

        Cursor cursor = context.getContentResolver()
                .query(Uri.parse(CONTENT_URI), null, null, null, null);

        String authority = null;
        // Only the first row is read; a null or empty cursor leaves the result null.
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                authority = cursor.getString(cursor.getColumnIndex(StringCodec.decode("")));
            }
            cursor.close();
        }

        return authority;
    }

}
