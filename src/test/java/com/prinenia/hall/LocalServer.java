/*
 * Wraps the JDK's HttpServer. put() registers a byte body for an exact request path in a map, and
 * the single root context answers each request by looking that path up. put() returns the server,
 * so a test can chain it onto the constructor. zip() builds the single-entry archives that the app
 * downloads.
 */
package com.prinenia.hall;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * An HTTP server on 127.0.0.1 for downloads: serves the files put in it, 404 for any other path.
 */
public class LocalServer implements AutoCloseable {

    private final HttpServer server;
    private final Map<String, byte[]> files = new HashMap<>();

    public LocalServer(int port) throws IOException {
        // The port is fixed by the caller, so the constructor throws IOException if it is taken; a
        // backlog of 0 leaves the queue length to the system.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            byte[] body = files.get(exchange.getRequestURI().getPath());
            // A length of -1 tells HttpServer that no body follows, which suits a 404; otherwise
            // the exact length is sent before the bytes.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    public LocalServer put(String path, byte[] body) {
        files.put(path, body);
        return this;
    }

    public String url(String path) {
        // Reads the bound port, so the URL is right even when 0 was passed and the system picked
        // the port.
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public static byte[] zip(String name, String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream writes the archive's directory, which is why the bytes are read only
        // after the try block.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(text.getBytes("UTF-8"));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    @Override
    public void close() {
        // A delay of 0 stops the server without waiting for exchanges in progress.
        server.stop(0);
    }
}
