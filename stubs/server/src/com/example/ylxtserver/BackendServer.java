/*
 * Backend stand-in for the app's tests and start (stubs/server), not part of the app: a small HTTP
 * server (the JDK's com.sun.net.httpserver) answering POST app/... with form-encoded fields, or
 * multipart for app/appFileUpload, in the app's Results envelope {code, message, data}, and GET
 * /files/<name> for uploads and seed images. The rules live in Backend.
 */
package com.example.ylxtserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    private static final Gson GSON = new Gson();
    private static final Pattern NAME = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");

    private final Backend backend = new Backend();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ylxt-server");
        t.setDaemon(true);
        return t;
    });

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port) with fresh seed data. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port, the value for the app's ylxt.server setting. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code made for this phone (also printed to stdout), or null. */
    public String codeFor(String phone) {
        return backend.codeFor(phone);
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8033);
        System.out.println("[ylxt-server] listening on " + server.url() + " (seed login store01 / 123456)");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/app/")) {
                Backend.Reply reply;
                if (!"POST".equals(ex.getRequestMethod())) {
                    reply = new Backend.Reply(Backend.NOT_POST, "请使用 POST 请求", null);
                } else {
                    reply = post(path.substring(5), ex);
                }
                Map<String, Object> results = new LinkedHashMap<>();
                results.put("code", reply.code);
                results.put("message", reply.message);
                results.put("data", reply.data);
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(results).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/") && "GET".equals(ex.getRequestMethod())) {
                String name = path.substring(7);
                byte[] bytes = null;
                if (name.matches("[A-Za-z0-9_-][A-Za-z0-9._-]*")) {
                    bytes = backend.file(name);
                    if (bytes == null) bytes = resource("/ylxtserver/files/" + name);
                }
                if (bytes == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(name), bytes);
                }
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            String json = "{\"code\":" + Backend.FAILED + ",\"message\":\"服务器内部错误\"}";
            send(ex, 500, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Backend.Reply post(String endpoint, HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        Map<String, String> form = new HashMap<>();
        Backend.Upload upload = null;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        try {
            parseForm(ex.getRequestURI().getRawQuery(), form);
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                Matcher m = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(type);
                if (!m.find()) throw new IllegalArgumentException("no boundary");
                upload = parseMultipart(body, m.group(1), form);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), form);
            }
        } catch (IllegalArgumentException e) {
            return new Backend.Reply(Backend.BAD_INPUT, "请求数据格式错误", null);
        }
        return backend.call(endpoint, form, upload);
    }

    /** Adds the fields of a URL-encoded (UTF-8) query or form body to form. */
    static void parseForm(String encoded, Map<String, String> form) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /**
     * Reads a multipart/form-data body: text parts go into form, the part named "file" is
     * returned (or null). Throws IllegalArgumentException when the body is malformed.
     */
    static Backend.Upload parseMultipart(byte[] body, String boundary, Map<String, String> form) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Backend.Upload upload = null;
        int pos = indexOf(body, delimiter, 0);
        if (pos < 0) throw new IllegalArgumentException("no boundary");
        pos += delimiter.length;
        while (!(pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-')) {
            int headStart = pos + 2; // past the CRLF after the delimiter
            int headEnd = indexOf(body, blank, headStart);
            if (headEnd < 0) throw new IllegalArgumentException("no part headers");
            int dataEnd = indexOf(body, next, headEnd + 4);
            if (dataEnd < 0) throw new IllegalArgumentException("no closing boundary");
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, dataEnd);
            String name = null, fileName = null;
            for (String line : head.split("\r\n")) {
                if (!line.toLowerCase().startsWith("content-disposition:")) continue;
                String value = line.substring(line.indexOf(':') + 1);
                Matcher n = NAME.matcher(value);
                if (n.find()) name = n.group(1);
                Matcher fn = FILE_NAME.matcher(value);
                if (fn.find()) fileName = fn.group(1);
            }
            if ("file".equals(name)) {
                upload = new Backend.Upload(fileName, data);
            } else if (name != null && fileName == null) {
                form.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = dataEnd + next.length;
        }
        return upload;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] resource(String name) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream(name);
        if (in == null) return null;
        try (InputStream s = in) {
            return readAll(s);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
