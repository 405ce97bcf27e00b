package com.vivo.mobilead.request;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/** A server on 127.0.0.1 that answers every request with one status and body and records the requests. */
final class LocalServer implements AutoCloseable {
    final HttpServer server;
    final List<String> methods = new ArrayList<>();
    final List<String> bodies = new ArrayList<>();

    LocalServer(final int status, final byte[] body) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            // read returns -1 at end of stream; the loop also stops on a read of 0.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            // The handler runs on the server's threads, so both lists are updated under one lock
            // on the LocalServer, which keeps method and body entries paired by index.
            synchronized (this) {
                methods.add(exchange.getRequestMethod());
                bodies.add(out.toString("UTF-8"));
            }
            // For sendResponseHeaders a length of -1 means no body and 0 means chunked encoding,
            // so an empty body is announced as -1.
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
    }

    String url(String path) {
        // The port is read from the bound address, so url gives a reachable address for any path.
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Override
    public void close() {
        // A delay of 0 stops the server at once without waiting for open exchanges.
        server.stop(0);
    }
}
