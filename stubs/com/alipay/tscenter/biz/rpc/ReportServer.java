// Stand-in for the device-report server, for runs and tests on this machine (the real server
// cannot be had). reportData answers a device token derived from the reported values (SHA-256 of
// the sorted business and device entries); logCollect accepts any non-empty log. The answer's keys
// are the report converter's own hidden names.
package com.alipay.tscenter.biz.rpc;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import app.config2.StringCodec;
import app.device.StreamUtils;

import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONObject;

/**
 * Serves two JSON endpoints on the loopback address. reportData reads a DataReportRequest, answers
 * a successful DataReportResult holding tokenFor's digest and counts the report. logCollect
 * answers whether the posted log string is non-empty. tokenFor merges business entries and
 * "device."-prefixed device entries into a sorted map, so equal values always hash to the same
 * token.
 */
public class ReportServer implements AutoCloseable {

    private final HttpServer server;
    private final Gson gson = new Gson();
    private int reports = 0;

    public ReportServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/DataReportService/reportData", exchange -> {
            DataReportRequest request = gson.fromJson(read(exchange), DataReportRequest.class);
            DataReportResult result = new DataReportResult();
            result.success = true;
            result.resultCode = "";
            result.resultData = new HashMap<>();
            result.resultData.put(StringCodec.decode(""), tokenFor(request));
            synchronized (this) {
                reports++;
            }
            answer(exchange, gson.toJson(result));
        });
        server.createContext("/BugTrackMessageService/logCollect", exchange -> {
            String log = gson.fromJson(read(exchange), String.class);
            try {
                answer(exchange, new JSONObject().put(StringCodec.decode(""), log != null && !log.isEmpty()).toString());
            } catch (Exception e) {
                answer(exchange, "{}");
            }
        });
        server.start();
    }

    private static String read(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            StreamUtils.copyStream(in, out);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }

    private static void answer(HttpExchange exchange, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String tokenFor(DataReportRequest request) {
        Map<String, String> values = new TreeMap<>();
        if (request.bizData != null) {
            values.putAll(request.bizData);
        }
        if (request.deviceData != null) {
            for (Map.Entry<String, String> entry : request.deviceData.entrySet()) {
                values.put("device." + entry.getKey(), entry.getValue());
            }
        }
        return DigestUtils.sha256Hex(values.toString());
    }

    public synchronized int getReportCount() {
        return reports;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
