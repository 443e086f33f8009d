// LocalServer: the local replacement server for the app's back end (a stand-in for tests and local runs).
// One HTTP port on 127.0.0.1 plays every host the app talks to: the school-service API (API.kt), the
// face-search service, S3/OSS-style object storage, a Cognito Identity stand-in and a push-command
// stand-in. A UDP port answers SNTP (RFC 4330 server mode, with this machine's clock). State lives in memory,
// seeded from stubs/server/seed.json.
package com.privivio.stubs;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.IOException;
import java.io.OutputStream;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;

public final class LocalServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One HTTP request as the handlers see it; path and query are already URL-decoded. */
    record Req(String method, String path, Map<String, String> query, Headers headers, byte[] body) {
        String header(String name) { return headers.getFirst(name); }
        String q(String name) { return query.get(name); }
        Map<String, String> form() { return decodePairs(new String(body, StandardCharsets.UTF_8)); }

        JsonElement json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            return text.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
        }

        JsonObject object() { return json().isJsonObject() ? json().getAsJsonObject() : new JsonObject(); }
    }

    /** One HTTP answer. */
    record Res(int status, String type, byte[] body, Map<String, String> headers) {
        static Res json(int status, Object value) { return text(status, "application/json; charset=utf-8", GSON.toJson(value)); }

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
    private final DatagramSocket ntp;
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
        ntp = new DatagramSocket(0, loopback);
        pool = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "local-server");
            thread.setDaemon(true); // a test that forgets stop() does not keep the JVM alive
            return thread;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /**
     * Starts the server on 127.0.0.1 (port 0 = a free port), seeded from -Dlocalserver.seed=FILE, else from
     * stubs/server/seed.json in the working directory (the project's root).
     */
    public static LocalServer start(int port) {
        try {
            LocalServer server = new LocalServer(port, Path.of(System.getProperty("localserver.seed", "stubs/server/seed.json")));
            server.http.start();
            Thread sntp = new Thread(server::serveSntp, "local-server-sntp");
            sntp.setDaemon(true);
            sntp.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("local server did not start", e);
        }
    }

    public int port() { return http.getAddress().getPort(); }
    public int ntpPort() { return ntp.getLocalPort(); }
    public String url() { return url; }

    public void stop() {
        http.stop(0);
        ntp.close();
        pool.shutdownNow();
    }

    // What arrived, for tests: form fields, or JSON fields as strings, in order of arrival; objects as "bucket/key".
    public List<Map<String, String>> checkIns() { return List.copyOf(school.checkIns); }
    public List<Map<String, String>> attendanceSaves() { return List.copyOf(school.attendanceSaves); }
    public List<Map<String, String>> temperatures() { return List.copyOf(school.temperatures); }
    public List<Map<String, String>> signIns() { return List.copyOf(school.signIns); }
    public List<Map<String, String>> signOuts() { return List.copyOf(school.signOuts); }
    public List<String> objectKeys() { return store.keys(); }
    public byte[] object(String bucket, String key) { return store.get(bucket, key); }
    /** Push registrations by registration id: the fields of each POST /push/register, as strings. */
    public Map<String, Map<String, String>> pushRegistrations() { return push.registrations(); }

    /** Queues a command for a push registration id; returns the command id. */
    public String enqueueCommand(String registrationId, String name, String... args) {
        return push.enqueue(registrationId, name, List.of(args));
    }

    public static void main(String[] args) {
        LocalServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.url() + "  (SNTP on udp 127.0.0.1:" + server.ntpPort() + ")");
    }

    private Res route(Req r) {
        if ("POST".equals(r.method()) && r.header("X-Amz-Target") != null) return store.cognito(r);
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
            // No push path is known from the app's code: these are plain paths chosen here (see PushBackend).
            case "POST /push/register" -> push.register(r);
            case "POST /push/pop_command" -> push.pop(r);
            default -> routeWithParameter(r);
        };
    }

    private Res routeWithParameter(Req r) {
        String id;
        if ((id = tail(r, "/api/organisations/authenticate_school/")) != null) return school.authenticate(id);
        if ((id = tail(r, "/api/organisations/get_school_classes_and_students_3_0/")) != null) return school.classes(id);
        if ((id = tail(r, "/api/organisations/get_school_staffs/")) != null) return school.staff(id);
        if ((id = tail(r, "/visitors/policy/")) != null) return school.privacyPolicy(id);
        if (!r.path().matches("/(api|oauth|push|visitors)/.*|/service-search")) return store.object(r);
        return Res.json(404, Map.of("status", "ERROR", "msg", "No route " + r.method() + " " + r.path()));
    }

    /** The one path segment after prefix, for a GET; null if the request does not match. */
    private static String tail(Req r, String prefix) {
        if (!"GET".equals(r.method()) || !r.path().startsWith(prefix)) return null;
        String rest = r.path().substring(prefix.length());
        return rest.isEmpty() || rest.contains("/") ? null : rest;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req req = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath(),
                    decodePairs(Objects.toString(ex.getRequestURI().getRawQuery(), "")), ex.getRequestHeaders(),
                    ex.getRequestBody().readAllBytes());
            Res res;
            try {
                res = route(req);
            } catch (RuntimeException e) {
                res = Res.json(e instanceof JsonParseException ? 400 : 500, Map.of("status", "ERROR", "msg", String.valueOf(e)));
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

    /** Answers each SNTP client request (mode 3) with a server-mode reply (mode 4, stratum 1, reference "LOCL"). */
    private void serveSntp() {
        byte[] buffer = new byte[512];
        while (!ntp.isClosed()) {
            try {
                DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                ntp.receive(request);
                long received = System.currentTimeMillis();
                if (request.getLength() < 48 || (buffer[0] & 0x7) != 3) continue; // not an SNTP client request
                ByteBuffer reply = ByteBuffer.allocate(48);
                reply.put((byte) (buffer[0] & 0x38 | 4)); // LI 0 (no warning), VN as asked, mode 4 (server)
                reply.put((byte) 1); // stratum 1: a primary reference (this machine's clock)
                reply.put(buffer[2]); // poll interval, echoed
                reply.put((byte) -20); // precision, about a microsecond
                reply.putInt(0).putInt(0); // root delay, root dispersion
                reply.put("LOCL".getBytes(StandardCharsets.US_ASCII)); // reference id: the local clock
                putTimestamp(reply, received); // reference timestamp
                reply.put(buffer, 40, 8); // originate timestamp = the client's transmit timestamp
                putTimestamp(reply, received); // receive timestamp
                putTimestamp(reply, System.currentTimeMillis()); // transmit timestamp
                ntp.send(new DatagramPacket(reply.array(), 48, request.getSocketAddress()));
                System.err.println("[local-server] SNTP reply to " + request.getSocketAddress());
            } catch (IOException e) {
                if (!ntp.isClosed()) System.err.println("[local-server] SNTP: " + e);
            }
        }
    }

    /** NTP timestamp: seconds since 1900 in the high 32 bits, the binary fraction of a second in the low 32. */
    private static void putTimestamp(ByteBuffer to, long epochMillis) {
        long seconds = epochMillis / 1000 + 2_208_988_800L; // NTP time counts from 1900, Unix time from 1970
        long fraction = (epochMillis % 1000) * 0x1_0000_0000L / 1000;
        to.putInt((int) seconds).putInt((int) fraction);
    }

    /** Decodes "a=1&b=x%20y" (query strings and form bodies); a key without "=" maps to "". */
    static Map<String, String> decodePairs(String text) {
        Map<String, String> pairs = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            pairs.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return pairs;
    }
}
