// Stand-in for okhttputils' request (see OkHttpUtils): runs the GET on okhttp3's dispatcher.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Enqueues a GET for url. A malformed url, a network failure, a non-2xx status or a saving error
 * goes to postError. Otherwise saveFile's result goes to postResponse.
 */
public class RequestCall {

    private final OkHttpClient client;
    private final String url;

    public RequestCall(OkHttpClient client, String url) {
        this.client = client;
        this.url = url;
    }

    public void execute(final FileCallBack callback) {
        final Call call;
        try {
            call = client.newCall(new Request.Builder().url(url).build());
        } catch (final IllegalArgumentException e) {
            callback.postError(null, e);
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.postError(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    callback.postResponse(callback.saveFile(response));
                } catch (Exception e) {
                    callback.postError(call, e);
                } finally {
                    response.close();
                }
            }
        });
    }
}
