// PushBackend: the push-command part of LocalServer, a plain local stand-in for the app's unknown push
// backend. It keeps push registrations (RegisterPushNotificationRequest) and a queue of commands per
// registration id, and pops them as PopDeviceCommandResponse. No path appears in the app's code, so
// LocalServer serves it at plain paths chosen here: POST /push/register and POST /push/pop_command; tests
// queue commands with LocalServer.enqueueCommand. The signature scheme is unknown too: here it is
// hex HMAC-SHA256, keyed by seed's push_signing_key, over "id\nname\narg1\n...\njit"; jit is the epoch
// millisecond the command was queued.
package com.privivio.stubs;

import static com.privivio.stubs.SchoolApi.map;
import static com.privivio.stubs.SchoolApi.str;

import com.google.gson.JsonObject;
import com.privivio.stubs.LocalServer.Req;
import com.privivio.stubs.LocalServer.Res;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.*;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class PushBackend {
    private final byte[] signingKey;
    private final Map<String, JsonObject> registrations = new LinkedHashMap<>(); // by registrationId
    private final Map<String, Deque<Map<String, Object>>> queues = new HashMap<>();
    private int nextCommand = 1;

    PushBackend(JsonObject seed) { signingKey = str(seed, "push_signing_key").getBytes(StandardCharsets.UTF_8); }

    synchronized Res register(Req r) {
        JsonObject body = r.object();
        String id = str(body, "registrationId");
        if (id == null || id.isBlank()) return Res.json(400, map("success", false, "message", "registrationId is required"));
        boolean known = registrations.put(id, body) != null;
        return Res.json(200, map("success", true, "message", known ? "Registration updated" : "Registered"));
    }

    synchronized Map<String, Map<String, String>> registrations() {
        Map<String, Map<String, String>> copy = new LinkedHashMap<>();
        registrations.forEach((id, body) -> {
            Map<String, String> fields = new LinkedHashMap<>();
            body.entrySet().forEach(e -> fields.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString()));
            copy.put(id, fields);
        });
        return copy;
    }

    /** The oldest queued command, signed; 204 when the queue is empty. */
    synchronized Res pop(Req r) {
        String id = str(r.object(), "registration_id");
        if (!registrations.containsKey(id)) return Res.json(404, map("success", false, "message", "Unknown registration_id " + id));
        Map<String, Object> command = queues.getOrDefault(id, new ArrayDeque<>()).poll();
        return command != null ? Res.json(200, command) : new Res(204, "text/plain", new byte[0], new LinkedHashMap<>());
    }

    /** Queues a command for a registration id (registered or not yet); returns its id. */
    synchronized String enqueue(String registrationId, String name, List<String> args) {
        String id = "cmd-" + nextCommand++;
        long jit = System.currentTimeMillis();
        List<String> signed = new ArrayList<>(List.of(id, name));
        signed.addAll(args);
        signed.add(String.valueOf(jit));
        Map<String, Object> command = map("id", id, "name", name, "args", List.copyOf(args), "jit", jit,
                "signature", hmac(String.join("\n", signed)));
        queues.computeIfAbsent(registrationId, k -> new ArrayDeque<>()).add(command);
        return id;
    }

    private String hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
            return HexFormat.of().formatHex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
