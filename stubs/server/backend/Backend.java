// Stand-in for the app's backend servers (teacher-api, api and service hosts, all under /v2/app/),
// which cannot be had here: one handler for every host, state in memory from seed.json, every reply
// computed from that state and from what the app sent. Also the Qiniu-style upload and file serving.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Backend {

    /** A JSON endpoint: the query (every value of each key) and the caller's user, or null. */
    interface Endpoint {
        Object handle(Map<String, List<String>> query, JsonObject user) throws IOException;
    }

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    final JsonObject seed;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** For each endpoint that needs a token: the data its screen reads, sent empty on a bad token. */
    private final Map<String, Object> emptyData = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<String, Integer> served = new HashMap<>();
    private final Map<String, String> lastQuery = new HashMap<>();
    private int nextId = 1000;

    public Backend(int port) throws IOException {
        seed = new JsonObject();
        seed("seed.json");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        Accounts.register(this);
        Uploads.register(this);
        Home.register(this);
        Tracks.register(this);
        Courses.register(this);
        Matches.register(this);
        Profile.register(this);
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        backend.start();
        System.out.println("stand-in backend on " + backend.base());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The value for the app's api.server setting. */
    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The address this stand-in serves a stored file at. */
    String url(String key) {
        return base() + "/" + key;
    }

    /** Adds the top-level entries of a seed file beside this class to the state. */
    void seed(String name) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream(name)) {
            JsonObject o = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                seed.add(e.getKey(), e.getValue());
            }
        }
    }

    /** An endpoint that needs no token. */
    void open(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /** An endpoint that needs a valid token; without one it answers status "0" with this empty data. */
    void on(String name, Object empty, Endpoint endpoint) {
        endpoints.put(name, endpoint);
        emptyData.put(name, empty);
    }

    /** A JSON object from alternating keys and values. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], new Gson().toJsonTree(pairs[i + 1]));
        }
        return o;
    }

    /** Stand-in only: a new token for a user, as a login would give it. */
    public synchronized String tokenFor(String mobile) {
        return newToken(find("users", "mobile", mobile));
    }

    /** Stand-in only: how many requests to this endpoint have been answered. */
    public synchronized int served(String path) {
        return served.getOrDefault(path, 0);
    }

    /** Stand-in only: the URL query ("null" for none) of the last answered request to this endpoint. */
    public synchronized String lastQuery(String path) {
        return lastQuery.get(path);
    }

    /** Stand-in only: the last SMS code sent to this phone. */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsString());
        return token;
    }

    JsonArray table(String name) {
        if (!seed.has(name)) {
            seed.add(name, new JsonArray());
        }
        return seed.getAsJsonArray(name);
    }

    JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The rows of a table whose field has this value, in table order. */
    List<JsonObject> rows(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (str(e, field).equals(value)) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    static String arg(Map<String, List<String>> query, String key) {
        List<String> values = query.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** The rows of the requested page: page counts from 1 (the first when absent), limit rows a page (size when absent). */
    static <T> List<T> page(List<T> all, Map<String, List<String>> query, int size) {
        long limit = number(arg(query, "limit"), size);
        long from = Math.min(all.size(), (number(arg(query, "page"), 1) - 1) * limit);
        return all.subList((int) from, (int) Math.min(all.size(), from + limit));
    }

    private static int number(String value, int otherwise) {
        try {
            return Math.max(1, Integer.parseInt(value));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** A field of a row as text; "" when the row or the field is missing or null. */
    static String str(JsonElement o, String field) {
        JsonElement v = o == null ? null : o.getAsJsonObject().get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    /** The hex digest of a text under the given algorithm ("MD5", "SHA-1"). */
    static String digest(String algorithm, String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject reply(String status, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("code", "");
        o.addProperty("message", message);
        o.add("data", new Gson().toJsonTree(data));
        return o;
    }

    static JsonObject ok(Object data) {
        return reply("1", "", data);
    }

    static JsonObject fail(String message, Object data) {
        return reply("0", message, data);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, List<String>> query = parse(ex.getRequestURI().getRawQuery());
            int api = path.indexOf("/v2/app/");
            String name = api >= 0 ? path.substring(api + "/v2/app/".length()) : path.startsWith("/sns/") ? path.substring(1) : null;
            boolean form = "POST".equals(ex.getRequestMethod()) && String.valueOf(ex.getRequestHeaders()
                    .getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded");
            if (form) {
                parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8))
                        .forEach((key, values) -> query.computeIfAbsent(key, k -> new ArrayList<>()).addAll(values));
            }
            if ("POST".equals(ex.getRequestMethod()) && !form) {
                upload(ex);
            } else if (name != null) {
                Endpoint endpoint = endpoints.get(name);
                if (endpoint == null) {
                    send(ex, 404, "text/plain", ("no endpoint " + name).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                synchronized (this) {
                    String userId = tokens.get(String.valueOf(arg(query, "token")));
                    JsonObject user = userId == null ? null : find("users", "id", userId);
                    Object result = user == null && emptyData.containsKey(name)
                            ? fail("请重新登录", emptyData.get(name)) : endpoint.handle(query, user);
                    if (result instanceof String) {
                        send(ex, 200, "text/html; charset=utf-8", ((String) result).getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(ex, 200, "application/json; charset=utf-8", gson.toJson(result).getBytes(StandardCharsets.UTF_8));
                    }
                    served.merge(name, 1, Integer::sum);
                    lastQuery.put(name, String.valueOf(ex.getRequestURI().getRawQuery()));
                }
            } else {
                boolean frame = String.valueOf(ex.getRequestURI().getRawQuery()).startsWith("vframe/");
                byte[] body = files.get(path.substring(1).replaceAll("/image(Mogr2|View2)/.*$", "") + (frame ? "?vframe" : ""));
                if (body == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    send(ex, 200, "application/octet-stream", body);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The Qiniu-style form upload: multipart fields token, key and file; answers {key, hash}. */
    private void upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        Map<String, byte[]> parts = Multipart.parse(body, type.substring(type.indexOf("boundary=") + 9));
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : UUID.randomUUID().toString();
        if (!parts.containsKey("token") || !parts.containsKey("file")) {
            send(ex, 400, "application/json", "{\"error\":\"token and file are required\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        synchronized (this) {
            files.put(key, parts.get("file"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("hash", Integer.toHexString(java.util.Arrays.hashCode(parts.get("file"))));
        ex.getResponseHeaders().add("X-Reqid", UUID.randomUUID().toString());
        send(ex, 200, "application/json", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, List<String>> parse(String raw) throws IOException {
        Map<String, List<String>> query = new HashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return query;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
