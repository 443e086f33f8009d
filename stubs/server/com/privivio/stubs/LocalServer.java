// LocalServer: the local replacement server for the app's back end (a stand-in for tests and local runs).
// One HTTP port on 127.0.0.1 plays every host the app talks to: the school-service API (API.kt), the
// face-search service, S3/OSS-style object storage, a Cognito Identity stand-in and a push-command
// stand-in. A UDP port answers SNTP. State lives in memory, seeded from stubs/server/seed.json.
package com.privivio.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LocalServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One HTTP request as the handlers see it; path and query are already URL-decoded. */
    record Req(String method, String path, Map<String, String> query, Headers headers, byte[] body) {
        String header(String name) {
            return headers.getFirst(name);
        }

        String q(String name) {
            return query.get(name);
        }

        Map<String, String> form() {
            return decodePairs(new String(body, StandardCharsets.UTF_8));
        }

        JsonElement json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            return text.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
        }
    }

    /** One HTTP answer. */
    record Res(int status, String type, byte[] body, Map<String, String> headers) {
        static Res json(int status, Object value) {
            return text(status, "application/json; charset=utf-8", GSON.toJson(value));
        }

        static Res text(int status, String type, String text) {
            return new Res(status, type, text.getBytes(StandardCharsets.UTF_8), new LinkedHashMap<>());
        }

        Res with(String header, String value) {
            headers.put(header, value);
            return this;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final SntpResponder sntp;
    private final SchoolApi school;
    private final ObjectStore store;
    private final PushBackend push;
    private final String url;

    private LocalServer(int port, Path seedFile) throws IOException {
        InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        String seedText = Files.readString(seedFile).replace("{url}", url);
        var seed = JsonParser.parseString(seedText).getAsJsonObject();
        store = new ObjectStore(url, seed);
        school = new SchoolApi(seed, seedFile.toAbsolutePath().getParent(), store);
        push = new PushBackend(seed);
        sntp = new SntpResponder(loopback);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "local-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free port) with stubs/server/seed.json. */
    public static LocalServer start(int port) {
        return start(port, findSeed());
    }

    public static LocalServer start(int port, Path seedFile) {
        try {
            LocalServer server = new LocalServer(port, seedFile);
            server.http.start();
            server.sntp.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("local server did not start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public int ntpPort() {
        return sntp.port();
    }

    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
        sntp.close();
        pool.shutdownNow();
    }

    // What arrived, for tests: form fields or JSON fields as received, in order.
    public List<Map<String, String>> checkIns() {
        return school.checkIns();
    }

    public List<Map<String, String>> attendanceSaves() {
        return school.attendanceSaves();
    }

    public List<Map<String, String>> temperatures() {
        return school.temperatures();
    }

    public List<Map<String, String>> signIns() {
        return school.signIns();
    }

    public List<Map<String, String>> signOuts() {
        return school.signOuts();
    }

    /** Stored objects as "bucket/key". */
    public List<String> objectKeys() {
        return store.keys();
    }

    public byte[] object(String bucket, String key) {
        return store.get(bucket, key);
    }

    /** Issues an access token as POST /oauth/token would. */
    public String issueToken() {
        return school.issueToken();
    }

    /** Queues a command for a push registration id; returns the command id. */
    public String enqueueCommand(String registrationId, String name, String... args) {
        return push.enqueue(registrationId, name, List.of(args));
    }

    public static void main(String[] args) {
        LocalServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.url() + "  (SNTP on udp 127.0.0.1:" + server.ntpPort() + ")");
    }

    private Res route(Req r) {
        if ("POST".equals(r.method()) && r.header("X-Amz-Target") != null) {
            return store.cognito(r);
        }
        return switch (r.method() + " " + r.path()) {
            case "POST /api/attendances/get_attendance_status_2_0" -> school.attendanceStatus(r);
            case "POST /api/attendances/save_class_attendance_2_0" -> school.saveAttendance(r);
            case "POST /api/attendances/record_temperature_2_0" -> school.recordTemperature(r);
            case "POST /api/attendances/checkin_2_1" -> school.checkIn(r);
            case "POST /api/attendances/bulk_checkin_2_1" -> school.bulkCheckIn(r);
            case "GET /api/attendances/get_aliyun_token" -> store.aliyunToken();
            case "POST /oauth/token" -> school.oauthToken(r);
            case "GET /api/visitors/questions" -> school.questions(r);
            case "POST /api/visitors/checkin" -> school.visitorCheckIn(r);
            case "POST /api/visitors/checkout" -> school.visitorCheckOut(r);
            case "GET /api/visitors/list" -> school.visitorList(r);
            case "GET /service-search" -> school.faceSearch(r);
            // No push path is known from the app's code: these are plain paths chosen here.
            case "POST /push/register" -> push.register(r);
            case "POST /push/pop_command" -> push.pop(r);
            case "POST /push/commands" -> push.enqueue(r);
            default -> routeWithParameter(r);
        };
    }

    private Res routeWithParameter(Req r) {
        String id;
        if ((id = tail(r, "/api/organisations/authenticate_school/")) != null) return school.authenticate(id);
        if ((id = tail(r, "/api/organisations/get_school_classes_and_students_3_0/")) != null) return school.classes(id);
        if ((id = tail(r, "/api/organisations/get_school_staffs/")) != null) return school.staff(id);
        if ((id = tail(r, "/visitors/policy/")) != null) return school.privacyPolicy(id);
        String p = r.path();
        if (p.startsWith("/api/") || p.startsWith("/oauth/") || p.startsWith("/push/") || p.startsWith("/visitors/")
                || p.equals("/service-search")) {
            return Res.json(404, Map.of("status", "ERROR", "msg", "No route " + r.method() + " " + p));
        }
        return store.object(r);
    }

    /** The one path segment after prefix, for a GET; null if the request does not match. */
    private static String tail(Req r, String prefix) {
        String p = r.path();
        if (!"GET".equals(r.method()) || !p.startsWith(prefix)) return null;
        String rest = p.substring(prefix.length());
        return rest.isEmpty() || rest.contains("/") ? null : rest;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String rawQuery = ex.getRequestURI().getRawQuery();
            Req req = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath(),
                    decodePairs(rawQuery == null ? "" : rawQuery), ex.getRequestHeaders(),
                    ex.getRequestBody().readAllBytes());
            Res res;
            try {
                res = route(req);
            } catch (RuntimeException e) {
                res = Res.json(500, Map.of("status", "ERROR", "msg", String.valueOf(e)));
            }
            System.err.printf("[local-server] %s %s -> %d%n", req.method(), req.path(), res.status());
            res.headers().forEach(ex.getResponseHeaders()::set);
            ex.getResponseHeaders().set("Content-Type", res.type());
            boolean empty = res.body().length == 0 || "HEAD".equals(req.method()) || res.status() == 204;
            ex.sendResponseHeaders(res.status(), empty ? -1 : res.body().length);
            if (!empty) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(res.body());
                }
            }
        } finally {
            ex.close();
        }
    }

    /** Decodes "a=1&b=x%20y" (query strings and form bodies); a key without "=" maps to "". */
    static Map<String, String> decodePairs(String text) {
        Map<String, String> pairs = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            pairs.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return pairs;
    }

    /** -Dlocalserver.seed=FILE, else stubs/server/seed.json under the working directory or a directory above it. */
    private static Path findSeed() {
        String property = System.getProperty("localserver.seed");
        if (property != null) return Path.of(property);
        Path dir = Path.of("").toAbsolutePath();
        for (int up = 0; dir != null && up < 4; up++, dir = dir.getParent()) {
            Path seed = dir.resolve("stubs/server/seed.json");
            if (Files.isRegularFile(seed)) return seed;
        }
        throw new IllegalStateException("stubs/server/seed.json not found; set -Dlocalserver.seed=FILE");
    }
}
