// Stand-in for the sign-in service's client (a sign-in service is not rebuilt). fetch posts the
// session id, the app's package and the device's ANDROID_ID to the token service named by
// "tokenUrl" in the app's settings (assets/hall.json, this machine), and returns its answer;
// null when the service cannot be reached. TokenServer is that service for runs and tests.
package app.sync.codec.provider;

import android.content.Context;
import android.provider.Settings;

import com.prinenia.hall.HallInitiator;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.request.ApiResult;
import app.track.session.TrackSession;

import app.device.StreamUtils;

import org.json.JSONObject;

public class ModeProvider {

    static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StreamUtils.copyStream(in, out);
        return out.toString(StandardCharsets.UTF_8.name());
    }

    public ApiResult fetch(TrackSession session, Context context) {
        try {
            String url = HallInitiator.getSettings().getString("tokenUrl");
            JSONObject request = new JSONObject()
                    .put("session", session.getSessionId())
                    .put("package", context.getPackageName())
                    .put("device", String.valueOf(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)));
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return new ApiResult(read(in));
            }
        } catch (Exception e) {
            return null;
        }
    }
}
