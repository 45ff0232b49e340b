/*
 * Stand-in for the app's back end: a small HTTP server on this machine that answers the endpoints
 * the app calls from JSON data files (stubs/server/data/stubserver/*.json, see DataStore), plus the
 * stand-in TV box (BoxResponder). The app reaches it through the "fzs.server" setting; its OkHttp
 * interceptor keeps path and query and sends the original host in the header X-Original-Host.
 */
package com.daltavio.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class Server {

    /** The header in which the app passes the host it meant to call. */
    public static final String ORIGINAL_HOST = "X-Original-Host";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final DataStore store;
    private final BoxResponder box;
    private final AtomicInteger open = new AtomicInteger();
    private final AtomicLong answered = new AtomicLong();

    private Server(HttpServer http, ExecutorService executor, DataStore store, BoxResponder box) {
        this.http = http;
        this.executor = executor;
        this.store = store;
        this.box = box;
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free port) with the data files on the class path. */
    public static Server start(int port) {
        return start(port, null);
    }

    /** Same, with the data read from dataDir (a folder of *.json files) when it is not null. */
    public static Server start(int port, String dataDir) {
        try {
            DataStore store = DataStore.load(dataDir);
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            http.setExecutor(executor);
            String url = "http://127.0.0.1:" + http.getAddress().getPort();
            BoxResponder box = BoxResponder.start(url, store);
            Server server = new Server(http, executor, store, box);
            http.createContext("/", exchange -> {
                server.open.incrementAndGet();
                try {
                    server.handle(exchange);
                } finally {
                    server.answered.incrementAndGet();
                    server.open.decrementAndGet();
                }
            });
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    /** The base URL, e.g. http://127.0.0.1:41234 (no trailing slash). */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The UDP port the stand-in box listens on (20001 unless it was taken). */
    public int boxPort() {
        return box == null ? -1 : box.port();
    }

    /** The requests answered so far, or -1 while one is being answered. */
    public long answered() {
        return open.get() > 0 ? -1 : answered.get();
    }

    public void stop() {
        if (box != null) {
            box.stop();
        }
        http.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            JsonObject req = readRequest(exchange);
            DataStore.Answer answer = store.answer(req);
            if (answer == null) {
                System.err.println("stub server: no data for " + req.get("method").getAsString() + " "
                        + req.get("host").getAsString() + req.get("path").getAsString() + " " + req.get("query"));
                send(exchange, 404, "application/json; charset=utf-8",
                        "{\"code\":404,\"status\":404,\"msg\":\"no data in the stand-in server\"}");
                return;
            }
            if (Boolean.getBoolean("stubserver.verbose")) {
                System.err.println("stub server: " + req.get("method").getAsString() + " "
                        + req.get("host").getAsString() + req.get("path").getAsString() + " -> " + answer.status);
            }
            if (answer.file != null) {
                if (!answer.file.isFile()) {
                    System.err.println("stub server: no file " + answer.file + " for " + req.get("path").getAsString());
                    send(exchange, 404, "application/json; charset=utf-8",
                            "{\"code\":404,\"status\":404,\"msg\":\"no file in the stand-in server\"}");
                    return;
                }
                send(exchange, answer.status, answer.contentType, java.nio.file.Files.readAllBytes(answer.file.toPath()));
                return;
            }
            String body;
            if (answer.text != null) {
                body = answer.text;
            } else {
                body = GSON.toJson(answer.json == null ? JsonNull.INSTANCE : answer.json);
            }
            send(exchange, answer.status, answer.contentType, body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "application/json; charset=utf-8", "{\"code\":500,\"msg\":\"stub server error\"}");
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        send(exchange, status, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The request as the data files see it: method, host (the original one), path (decoded, no
     * doubled slashes, trimmed), query (first value of each name), header, body (JSON, or the
     * fields of a form or of the text parts of a multipart body).
     */
    private static JsonObject readRequest(HttpExchange exchange) throws IOException {
        JsonObject req = new JsonObject();
        req.addProperty("method", exchange.getRequestMethod().toUpperCase());
        String host = exchange.getRequestHeaders().getFirst(ORIGINAL_HOST);
        if (host == null) {
            host = "";
        }
        int colon = host.indexOf(':');
        req.addProperty("host", (colon >= 0 ? host.substring(0, colon) : host).toLowerCase());
        String rawPath = exchange.getRequestURI().getRawPath();
        if (exchange.getRequestURI().getScheme() == null && exchange.getRequestURI().getRawAuthority() != null) {
            // a path that starts with "//" reads as an authority and a path: the authority is its first segment
            rawPath = "/" + exchange.getRequestURI().getRawAuthority() + (rawPath == null ? "" : rawPath);
        }
        String path = decode(rawPath == null ? "/" : rawPath).trim().replaceAll("/{2,}", "/");
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        req.addProperty("path", path);
        req.add("query", parseForm(exchange.getRequestURI().getRawQuery()));
        JsonObject header = new JsonObject();
        for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
            if (!e.getValue().isEmpty()) {
                header.addProperty(e.getKey().toLowerCase(), e.getValue().get(0));
            }
        }
        req.add("header", header);
        byte[] raw = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        req.add("body", parseBody(raw, contentType == null ? "" : contentType));
        return req;
    }

    private static JsonElement parseBody(byte[] raw, String contentType) {
        if (raw.length == 0) {
            return new JsonObject();
        }
        String text = new String(raw, StandardCharsets.UTF_8);
        String type = contentType.toLowerCase();
        if (type.startsWith("multipart/")) {
            return parseMultipart(text, contentType);
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            return parseForm(text);
        }
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException notJson) {
            JsonObject o = new JsonObject();
            o.addProperty("text", text);
            return o;
        }
    }

    private static JsonObject parseForm(String raw) {
        JsonObject o = new JsonObject();
        if (raw == null || raw.isEmpty()) {
            return o;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq >= 0 ? pair.substring(0, eq) : pair);
            String value = eq >= 0 ? decode(pair.substring(eq + 1)) : "";
            if (!o.has(name)) {
                o.add(name, new JsonPrimitive(value));
            }
        }
        return o;
    }

    /** The text parts of a multipart body (parts with a file name are skipped). */
    private static JsonObject parseMultipart(String text, String contentType) {
        JsonObject o = new JsonObject();
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return o;
        }
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").trim();
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find() || head.contains("filename=")) {
                continue;
            }
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            o.addProperty(m.group(1), value);
        }
        return o;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Starts the server alone: java ... com.daltavio.stubserver.Server [port] [data folder]. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Server server = start(port, args.length > 1 ? args[1] : null);
        System.out.println("stub server at " + server.url() + " (box on udp 127.0.0.1:" + server.boxPort() + ")");
        System.out.println("start the app with -Dfzs.server=" + server.url());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }
}
