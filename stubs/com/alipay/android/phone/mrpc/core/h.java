// Stand-in for the mobile RPC core's HTTP service factory (the RPC core is not served). Each call of
// a service interface posts its argument as JSON to <reportUrl>/<Service>/<method>, reportUrl being
// the setting in the app's assets/hall.json (this machine), and reads the answer as JSON into the
// method's return type (a String answer is taken as it is). ReportServer answers those calls.
package com.alipay.android.phone.mrpc.core;

import android.content.Context;

import com.google.gson.Gson;
import com.prinenia.hall.HallInitiator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.device.StreamUtils;


public class h implements w {

    private final Gson gson = new Gson();

    /** The service address comes from the app's settings, which HallInitiator has read. */
    public h(Context context) {
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StreamUtils.copyStream(in, out);
        return out.toString(StandardCharsets.UTF_8.name());
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T a(final Class<T> service, final aa meta) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                String body = gson.toJson(args == null || args.length == 0 ? null : args[0]);
                URL url = new URL(HallInitiator.getSettings().getString("reportUrl") + "/" + service.getSimpleName() + "/" + method.getName());
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(10000);
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("X-Rpc-Key", meta.b());
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                if (code != 200) {
                    throw new RpcException(code, "HTTP " + code + " for " + url);
                }
                String answer;
                try (InputStream in = connection.getInputStream()) {
                    answer = read(in);
                }
                return method.getReturnType() == String.class ? answer : gson.fromJson(answer, method.getGenericReturnType());
            }
        });
    }
}
