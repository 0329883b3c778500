package com.tencent.downloadsdk;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Loopback HTTP server: /file honours "Range: bytes=a-"; with stallAt set it stops after that many bytes until released;
 * chunkDelay (ms) slows every 1 KB, so a download stays running without a blocked read (a pause is seen at once).
 */
public class RangeServer {
    public final byte[] body;
    public final List<String> ranges = new CopyOnWriteArrayList<String>();
    public volatile long stallAt = -1;
    public volatile long chunkDelay;
    public final CountDownLatch release = new CountDownLatch(1);
    private final HttpServer server;

    public RangeServer() throws IOException {
        this(new byte[200 * 1024]);
        for (int i = 0; i < body.length; i++) body[i] = (byte) (i * 31);
    }

    /** Serves the given bytes at /file. */
    public RangeServer(byte[] content) throws IOException {
        body = content;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            ranges.add(String.valueOf(range));
            if (!ex.getRequestURI().getPath().equals("/file")) { ex.sendResponseHeaders(404, -1); ex.close(); return; }
            int from = range == null ? 0 : Integer.parseInt(range.substring(6, range.indexOf('-')));
            if (range != null) ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
            ex.sendResponseHeaders(range == null ? 200 : 206, body.length - from);
            try (OutputStream out = ex.getResponseBody()) {
                for (int i = from; i < body.length; i += 1024) {
                    if (stallAt >= 0 && i >= stallAt) { out.flush(); release.await(); return; }
                    out.write(body, i, Math.min(1024, body.length - i));
                    if (chunkDelay > 0) { out.flush(); Thread.sleep(chunkDelay); }
                }
            } catch (InterruptedException | IOException ignored) {
            }
        });
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        release.countDown();
        server.stop(0);
    }
}
