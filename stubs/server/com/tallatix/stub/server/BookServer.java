/*
 * Each request's parameters are merged from the Cookie header (its "; " separators turned into
 * "&"), then the query, then the form body, so a later source overwrites an earlier key. After
 * holdNextPack, the first /download/pack request sets packHeld and blocks on the latch until
 * releasePack or stop counts it down. Library.answer then decides the reply: null gives 404, a
 * Page keeps its own status and type, a String goes out as UTF-8 text, and anything else as Gson
 * JSON with 200. A runtime error or interruption becomes a 500 carrying the exception's text.
 */
package com.tallatix.stub.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for the app's book server, which cannot be had: a small HTTP server on 127.0.0.1 that
 * serves the endpoints the app calls. Its state lives in memory ({@link Library}), seeded from
 * server-data.json beside it; every answer is computed from that state and the request.
 * Run it alone with: mvn -q test-compile exec:java -Dexec.classpathScope=test
 * -Dexec.mainClass=com.tallatix.stub.server.BookServer -Dexec.args=8086
 */
public class BookServer implements HttpHandler {

    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final Library library;
    private volatile CountDownLatch packRelease;
    private volatile boolean holdPack;
    private volatile boolean packHeld;

    private BookServer(HttpServer http) throws IOException {
        this.http = http;
        this.library = Library.load(getUrl());
    }

    /**
     * Starts a server with fresh state on 127.0.0.1; port 0 picks a free port.
     */
    public static BookServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BookServer server = new BookServer(http);
        http.createContext("/", server);
        http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        BookServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8086);
        System.out.println("Book server on " + server.getUrl());
    }

    public String getUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        releasePack();
        http.stop(0);
    }

    /**
     * A test's hold: the next chapter pack's answer waits until releasePack().
     */
    public void holdNextPack() {
        packHeld = false;
        packRelease = new CountDownLatch(1);
        holdPack = true;
    }

    /**
     * Whether the held pack's request has come and waits for its answer.
     */
    public boolean isPackHeld() {
        return packHeld;
    }

    public void releasePack() {
        if (packRelease != null) {
            packRelease.countDown();
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> params = new HashMap<>();
            // The web screens send the session as a cookie; a query or form parameter wins over it.
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            parse(cookie == null ? null : cookie.replace("; ", "&"), params);
            parse(exchange.getRequestURI().getRawQuery(), params);
            parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
            if (holdPack && exchange.getRequestURI().getPath().equals("/download/pack")) {
                holdPack = false;
                packHeld = true;
                packRelease.await();
            }
            Object reply = library.answer(exchange.getRequestURI().getPath(), params);
            if (reply == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (reply instanceof Library.Page) {
                Library.Page page = (Library.Page) reply;
                send(exchange, page.status, page.type, page.body);
            } else if (reply instanceof String) {
                send(exchange, 200, "text/plain; charset=utf-8", ((String) reply).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | InterruptedException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parse(String encoded, Map<String, String> params) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Library.Data readData() throws IOException {
        try (InputStream in = BookServer.class.getResourceAsStream("/server-data.json")) {
            return GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Library.Data.class);
        }
    }
}
