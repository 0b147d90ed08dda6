// Stand-in for okhttputils (com.zhy:okhttputils, not served): the GET-and-save-to-file path that
// the handlers call, handing on to okhttp3. get().url(u).build().execute(callback) downloads for real.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static final OkHttpClient client = new OkHttpClient();

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static class GetBuilder {
        private String url;

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * Only the URL is carried; the headers, params and id that okhttputils' GetBuilder accepts
         * cannot be set here.
         */
        public RequestCall build() {
            return new RequestCall(client, url);
        }
    }
}
