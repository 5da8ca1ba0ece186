/*
 * Stand-in for the app's own backend (REST under api/v1/, cloud/v1/, vchat/v1/), which can't be had here:
 * a plain HTTP server on 127.0.0.1 that keeps its state in memory, so that what the app sends comes back
 * where the app reads it. Answers are the {code, msg, data} envelope that DataResponse reads (200 = success).
 * Paths it does not know answer 404. Every request is kept in order (requests()).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class Backend {
    /** One request as the server received it: method, path (no leading slash), query and body. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String body;
        public final Map<String, String> headers;
        /** The body as sent (a file's bytes). */
        public final byte[] bytes;

        Request(String method, String path, Map<String, String> query, byte[] bytes, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
            this.headers = headers;
        }

        /** A form or JSON body field, else a query parameter. */
        public String param(String name) {
            if (body != null && body.trim().startsWith("{")) {
                JsonObject o = JsonParser.parseString(body).getAsJsonObject();
                if (o.has(name) && !o.get(name).isJsonNull()) return o.get(name).getAsString();
            } else if (body != null && !body.isEmpty()) {
                String v = form(body).get(name);
                if (v != null) return v;
            }
            return query.get(name);
        }
    }

    private static final Gson GSON = new Gson();
    private final HttpServer server;
    /** A second address of the same backend (the app's other host list), and the addresses that stop answering. */
    private final HttpServer second;
    public final Set<String> down = ConcurrentHashMap.newKeySet();
    /** The push socket beside the backend. */
    public final PushSocket push;
    /** The names of the app events that metrics/push received, in order (startup_endpoint, smart_endpoint_switch...). */
    public final List<String> appEvents = Collections.synchronizedList(new ArrayList<>());
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Function<Request, Object>> routes = new LinkedHashMap<>();

    /** The launch config that api/v1/distribute/launch/config hands out; null answers an error. */
    public volatile Map<String, Object> launchConfig = new HashMap<>();
    public final Map<String, Integer> events = Collections.synchronizedMap(new HashMap<>());
    public final List<Map<String, String>> activatedDevices = Collections.synchronizedList(new ArrayList<>());
    /** Users by id; login/device makes one per sign-in token, and the last one signed in is the current user. */
    public final Map<Long, Map<String, Object>> users = Collections.synchronizedMap(new LinkedHashMap<>());
    public volatile long currentUserId;
    /** Each user's config (UserConfigBean's fields), as api/v1/user/config hands it out. */
    public final Map<Long, Map<String, Object>> configs = Collections.synchronizedMap(new HashMap<>());
    /** Config values that every user's config made from now on gets over the defaults (a walk's or test's choice). */
    public final Map<String, Object> configDefaults = Collections.synchronizedMap(new LinkedHashMap<>());

    public Backend() throws IOException {
        launchConfig.put("allowSnapshot", true);
        launchConfig.put("facebookAppId", "1000");
        launchConfig.put("facebookClientToken", "token");
        launchConfig.put("otherAttributionKey", "attribution");
        launchConfig.put("appJsonConfig", "{}");
        Map<String, Object> splash = new HashMap<>();
        launchConfig.put("splash", splash);

        route("api/v1/healthz/check", r -> ok(null));
        route("api/v1/distribute/launch/config", r -> launchConfig == null
                ? envelope(500, "launch config unavailable", null) : ok(launchConfig));
        route("api/v1/device/activate", r -> {
            activatedDevices.add(form(r.body));
            return ok(null);
        });
        route("cloud/v1/analysis/event/metrics/push", r -> {
            appEvents.add(r.param("name"));
            return ok(null);
        });
        route("api/v1/login/device", r -> {
            Map<String, Object> user = addUser("", "");
            currentUserId = (Long) user.get("id");
            return ok(session(user));
        });
        route("api/v1/user", r -> "POST".equals(r.method) ? AccountRoutes.post(this, r) : ok(session(users.get(currentUserId))));
        route("api/v1/user/fillInfo", r -> {
            Map<String, Object> user = users.get(currentUserId);
            user.put("nickname", r.param("nickname"));
            user.put("birthDate", r.param("birthDate"));
            ImRoutes.register(user);
            return ok(session(user));
        });
        route("api/v1/user/config", r -> ok(config(currentUserId)));
        route("api/v1/event/report", r -> {
            events.merge(String.valueOf(r.param("eventName")), 1, Integer::sum);
            return ok(null);
        });

        server = serve();
        second = serve();
        push = new PushSocket(this);
        route("files/splash.png", r -> image(0xFF7C4DFF));
        ChatRoomRoutes.install(this);
        UserRoutes.install(this);
        AttributionRoutes.install(this);
        HomeRoutes.install(this);
        ImRoutes.install(this);
        WalletRoutes.install(this);
        VoiceRoomRoutes.install(this);
        AccountRoutes.install(this);
        CallRoutes.install(this);
        LiveRoutes.install(this);
        FamilyIncomeRoutes.install(this);
        splash.put("image", url() + "files/splash.png");
    }

    private HttpServer serve() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread t = new Thread(runnable, "backend");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
        return http;
    }

    /**
     * The setting `backend.url` that points the app at this backend: its two addresses (the app's host lists)
     * and its push socket.
     */
    public String setting() {
        return url() + "," + "http://127.0.0.1:" + second.getAddress().getPort() + "/," + push.url();
    }

    /** Adds or replaces the handler of a path; it returns the envelope (as a Map/Object) to send. */
    public void route(String path, Function<Request, Object> handler) {
        routes.put(path, handler);
    }

    /** http://127.0.0.1:PORT/ — the app's setting `backend.url` points its hosts here. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public boolean received(String path) {
        return requests().stream().anyMatch(r -> r.path.equals(path));
    }

    public void stop() {
        server.stop(0);
        second.stop(0);
        try {
            push.stop();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A user as the app's UserBean reads it (online: active 1), kept under its new id. */
    public Map<String, Object> addUser(String nickname, String gender) {
        Map<String, Object> user = new LinkedHashMap<>();
        long id = 10000 + users.size() + 1;
        user.put("id", id);
        user.put("nickname", nickname);
        user.put("gender", gender);
        user.put("imUsername", "eve" + id);
        user.put("cuteId", 100000 + id);
        user.put("active", 1);
        users.put(id, user);
        ImRoutes.register(user);
        return user;
    }

    /** The user's config, made with the backend's defaults on first use; tests and routes change it. */
    public Map<String, Object> config(long userId) {
        return configs.computeIfAbsent(userId, id -> {
            Map<String, Object> c = new LinkedHashMap<>();
            Map<String, Object> eventReport = new LinkedHashMap<>();
            for (String event : new String[]{"activeInApp", "viewUserPage", "viewPostImage", "requestTsList", "viewImList"}) {
                eventReport.put(event, true);
            }
            c.put("eventReport", eventReport);
            c.put("vipType", 1);
            c.put("matchType", 1);
            c.put("showNearbyList", 1);
            c.put("clickHiAvailableCount", 3);
            c.put("hasPayment", false);
            c.put("level1", true);
            c.put("callApiVersion", 1);
            c.put("vipVersion", 1);
            c.putAll(configDefaults);
            c.put("liveCanSendMsg", true);
            return c;
        });
    }

    /** The login answer: the user and the IM session token. */
    public static Map<String, Object> session(Map<String, Object> user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("imLoginToken", "im-token-" + user.get("id"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user", user);
        data.put("info", info);
        return data;
    }

    public static Map<String, Object> ok(Object data) {
        return envelope(200, "success", data);
    }

    public static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        m.put("timestamp", System.currentTimeMillis());
        return m;
    }

    private void handle(HttpExchange ex) throws IOException {
        if (down.contains("http://127.0.0.1:" + ex.getLocalAddress().getPort() + "/")) {
            ex.sendResponseHeaders(503, -1);
            ex.close();
            return;
        }
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> headers = new HashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        Request request = new Request(ex.getRequestMethod(), path, form(ex.getRequestURI().getRawQuery()), body, headers);
        requests.add(request);
        Function<Request, Object> handler = routes.get(path);
        int status = 200;
        String answer;
        if (handler == null) {
            status = 404;
            answer = GSON.toJson(envelope(404, "not found: " + path, null));
        } else {
            Object result = handler.apply(request);
            answer = result instanceof JsonElement || result instanceof String
                    ? result.toString() : result instanceof byte[] ? null : GSON.toJson(result);
            if (answer == null) {
                reply(ex, request, 200, path.endsWith(".mp4") ? "video/mp4" : "image/png", (byte[]) result);
                return;
            }
        }
        String type = answer.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8";
        reply(ex, request, status, type, answer.getBytes(StandardCharsets.UTF_8));
    }

    /** A plain one-colour PNG, as the files the app's pages show (the splash image). */
    public static byte[] image(int argb) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(360, 640, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, argb);
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, Request request, int status, String type, byte[] bytes) throws IOException {
        System.out.println("backend: " + request.method + " " + request.path + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty() || raw.trim().startsWith("{")) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }
}
