// SchoolApi: the school-service part of LocalServer, the local stand-in for the app's back end. It answers
// the routes of API.kt (schools, classes, staff, attendance, temperatures, check-ins, visitors, OAuth tokens)
// and the face-search service from what it holds in memory, seeded from seed.json.
package com.privivio.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privivio.stubs.LocalServer.Req;
import com.privivio.stubs.LocalServer.Res;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Supplier;

final class SchoolApi {
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("h:mm a", Locale.US);
    private static final DateTimeFormatter HH_MM = DateTimeFormatter.ofPattern("HH:mm", Locale.US);
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
    private static final SecureRandom RANDOM = new SecureRandom();

    /** One person's day (the app's AttendanceRecord): times, photo URLs, temperatures, status, remarks. */
    private final class Day {
        final String id = "rec-" + nextRecord++;
        String checkIn, checkOut, checkInSrc, checkOutSrc, status, remarks, lastTemperature;
        final JsonObject temperatures = new JsonObject();
        final Set<String> stamps = new HashSet<>();
    }

    /** One visitor sign-in; visitor has the fields of the app's Visitor (VisitorCheckIn). */
    private record Visit(long seq, String orgId, String date, JsonObject visitor) {}

    private final ObjectStore store;
    private final JsonObject oauth;
    private final Map<String, JsonObject> schools = new LinkedHashMap<>(); // by id, seed fields as given
    private final Map<String, JsonObject> classes = new LinkedHashMap<>(); // by id, with "school_id"
    private final Map<String, JsonObject> people = new LinkedHashMap<>();  // students and staff by id, as answered
    private final Map<String, Day> days = new HashMap<>();                  // by user id + "|" + date
    private final List<Visit> visits = new ArrayList<>();
    // What arrived, as received (form fields, or JSON fields as strings); LocalServer hands out copies.
    final List<Map<String, String>> checkIns = syncList(), attendanceSaves = syncList(), temperatures = syncList(),
            signIns = syncList(), signOuts = syncList();
    private int nextRecord = 1;

    SchoolApi(JsonObject seed, Path seedDir, ObjectStore store) throws IOException {
        this.store = store;
        this.oauth = seed.getAsJsonObject("oauth");
        for (JsonElement s : seed.getAsJsonArray("schools")) {
            JsonObject school = s.getAsJsonObject(), uploads = school.getAsJsonObject("upload_params");
            String schoolId = str(school, "id");
            schools.put(schoolId, school);
            for (JsonElement c : array(school, "classes")) {
                JsonObject cls = c.getAsJsonObject();
                cls.addProperty("school_id", schoolId);
                classes.put(str(cls, "id"), cls);
                for (JsonElement p : array(cls, "students")) {
                    JsonObject student = p.getAsJsonObject();
                    student.addProperty("class_id", str(cls, "id"));
                    people.put(str(student, "id"), student);
                    String photo = str(student, "photo"); // a file, stored under its path as key in the school's bucket
                    if (photo == null) continue;
                    store.put(str(uploads, "bucket"), photo, Files.readAllBytes(seedDir.resolve(photo)), "image/jpeg");
                    student.addProperty("profile_img", str(uploads, "baseUrl") + "/" + photo);
                }
            }
            for (JsonElement p : array(school, "staff")) {
                p.getAsJsonObject().addProperty("class_id", schoolId); // the app's staff pseudo-classroom id
                people.put(str(p.getAsJsonObject(), "id"), p.getAsJsonObject());
            }
        }
    }

    // ---- schools, classes, staff, questions, policy

    synchronized Res authenticate(String code) {
        for (JsonObject school : schools.values()) {
            if (code.equalsIgnoreCase(str(school, "code")) || code.equalsIgnoreCase(str(school, "unique_code"))) {
                JsonObject organization = school.deepCopy();
                for (String own : List.of("classes", "staff", "visitor_questions", "privacy_policy")) organization.remove(own);
                return Res.json(200, organization);
            }
        }
        return error(404, "School not found: " + code);
    }

    synchronized Res classes(String schoolId) {
        if (!schools.containsKey(schoolId)) return error(404, "Unknown school " + schoolId);
        List<Map<String, Object>> answer = new ArrayList<>();
        for (JsonObject cls : classes.values()) {
            if (!schoolId.equals(str(cls, "school_id"))) continue;
            answer.add(map("id", str(cls, "id"), "name", str(cls, "name"), "parent_id", schoolId, "active", true,
                    "students", array(cls, "students")));
        }
        return Res.json(200, answer);
    }

    synchronized Res staff(String schoolId) {
        JsonObject school = schools.get(schoolId);
        return school == null ? error(404, "Unknown school " + schoolId) : Res.json(200, array(school, "staff"));
    }

    synchronized Res questions(Req r) {
        JsonObject school = schools.get(r.q("organisation_id"));
        if (school == null) return error(404, "Unknown organisation " + r.q("organisation_id"));
        JsonObject questions = school.getAsJsonObject("visitor_questions");
        return Res.json(200, map("data", array(questions, "data"), "status", "OK", "version", str(questions, "version")));
    }

    synchronized Res privacyPolicy(String schoolId) {
        JsonObject school = schools.get(schoolId);
        if (school == null) return error(404, "Unknown organisation " + schoolId);
        return Res.text(200, "text/plain; charset=utf-8", str(school, "privacy_policy"));
    }

    // ---- attendance, check-ins, temperatures

    synchronized Res attendanceStatus(Req r) {
        Map<String, String> form = r.form(); // with the app's access_token field, empty while it holds none
        String classId = form.get("class_id"), date = form.get("date");
        JsonArray members = members(classId);
        if (members == null) return error(404, "Unknown class " + classId);
        if (date(date) == null) return error(400, "date must be yyyy-MM-dd");
        String attendanceId = classId; // the app stores the day's attendance under this id and looks it up by class id
        int presents = 0, absents = 0;
        List<Map<String, Object>> students = new ArrayList<>();
        for (JsonElement e : members) {
            JsonObject person = e.getAsJsonObject();
            Day d = day(str(person, "id"), date);
            presents += "present".equals(d.status) ? 1 : 0;
            absents += "absent".equals(d.status) ? 1 : 0;
            Map<String, Object> record = map("id", d.id, "attendance_id", attendanceId, "user_id", str(person, "id"),
                    "check_in", d.checkIn, "check_out", d.checkOut, "temperature", d.lastTemperature,
                    "temperature_payload", d.temperatures.size() == 0 ? "[]" : d.temperatures.toString(),
                    "status", d.status, "remarks", d.remarks);
            students.add(map("user_id", str(person, "id"), "name", str(person, "name"),
                    "checkin_time", d.checkIn == null ? "-" : d.checkIn, "checkout_time", d.checkOut == null ? "-" : d.checkOut,
                    "has_checkin", d.checkIn == null ? 0 : 1, "has_checkout", d.checkOut == null ? 0 : 1,
                    "checkin_thumbnail", d.checkInSrc, "checkout_thumbnail", d.checkOutSrc, "src", d.checkInSrc,
                    "AttendanceRecord", record));
        }
        String title = classes.containsKey(classId) ? str(classes.get(classId), "name") : "Staff";
        return Res.json(200, map("id", attendanceId, "fulldate", date, "title", title,
                "presents", presents, "absents", absents, "students", students));
    }

    synchronized Res saveAttendance(Req r) {
        Map<String, String> form = r.form();
        JsonArray members = members(form.get("class_id"));
        if (members == null) return error(404, "Unknown class " + form.get("class_id"));
        if (date(form.get("date")) == null) return error(400, "date must be yyyy-MM-dd");
        JsonArray payload = orNull(() -> JsonParser.parseString(form.get("payload")).getAsJsonArray());
        if (payload == null) return error(400, "payload must be a JSON array");
        for (JsonElement e : payload) {
            String userId = e.isJsonObject() ? str(e.getAsJsonObject(), "user_id") : null;
            if (!members.contains(people.get(userId))) return error(400, "Not in class: " + userId);
        }
        attendanceSaves.add(form);
        for (JsonElement e : payload) {
            JsonObject entry = e.getAsJsonObject();
            Day d = day(str(entry, "user_id"), form.get("date"));
            if (entry.has("status")) d.status = str(entry, "status");
            if (entry.has("remarks")) d.remarks = str(entry, "remarks");
        }
        return Res.json(200, map("status", "OK", "msg", "Saved " + payload.size() + " record(s)"));
    }

    synchronized Res recordTemperature(Req r) {
        Map<String, String> form = r.form();
        Res rejected = number(form.get("temperature")) == null ? error(400, "temperature must be a number") : rejected(form);
        if (rejected != null) return rejected;
        temperatures.add(form);
        Day d = day(form.get("user_id"), form.get("checkin_day"));
        addTemperature(d, form.get("temperature"), time(form.get("checkin_hour"), form.get("checkin_min")));
        return Res.json(200, map("status", "OK", "msg", "Temperature recorded", "record_id", d.id));
    }

    synchronized Res checkIn(Req r) {
        Map<String, String> form = r.form();
        Res rejected = rejected(form);
        if (rejected != null) return rejected;
        checkIns.add(form);
        Day d = record(form.get("user_id"), form.get("checkin_day"), time(form.get("checkin_hour"), form.get("checkin_min")),
                form.get("source"), form.get("temperature"), form.get("remarks"), form.get("checkin_timestamp"), null);
        return Res.json(200, map("record_id", d.id, "check_in", d.checkIn, "status", "ok"));
    }

    /** Why a check-in or temperature form cannot be taken, or null. */
    private Res rejected(Map<String, String> form) {
        if (!people.containsKey(form.get("user_id"))) return error(404, "Unknown user " + form.get("user_id"));
        boolean valid = date(form.get("checkin_day")) != null && time(form.get("checkin_hour"), form.get("checkin_min")) != null;
        return valid ? null : error(400, "checkin_day/hour/min are invalid");
    }

    synchronized Res bulkCheckIn(Req r) {
        JsonObject body = r.object();
        String date = str(body, "checkin_day"), type = str(body, "type");
        LocalTime time = time(str(body, "checkin_hour"), str(body, "checkin_min"));
        if (date(date) == null || time == null) return error(400, "checkin_day/hour/min are invalid");
        List<Map<String, Object>> results = new ArrayList<>();
        for (JsonElement e : array(body, "students")) {
            JsonObject student = e.getAsJsonObject();
            String userId = str(student, "user_id");
            Map<String, String> arrived = flat(body);
            arrived.remove("students");
            arrived.putAll(flat(student));
            checkIns.add(arrived);
            if (people.containsKey(userId)) {
                record(userId, date, time, str(body, "source"), str(student, "temperature"), str(student, "remarks"), null, type);
            }
            results.add(map("status", people.containsKey(userId) ? "ok" : "not_found", "user_id", userId));
        }
        return Res.json(200, map("checkin_timestamp", str(body, "checkin_timestamp"), "students", results,
                "type", type == null ? "checkin" : type));
    }

    /** The first check-in of a day checks in, later ones check out (unless type says); a repeated stamp is a retry. */
    private Day record(String userId, String date, LocalTime time, String source, String temperature, String remarks,
            String stamp, String type) {
        Day d = day(userId, date);
        if (stamp != null && stamp.matches("\\d+") && !d.stamps.add(stamp)) return d; // a retry of one already taken
        boolean out = type != null ? type.equalsIgnoreCase("checkout") : d.checkIn != null;
        if (out) {
            d.checkOut = time.format(CLOCK);
            d.checkOutSrc = source;
        } else {
            d.checkIn = time.format(CLOCK);
            d.checkInSrc = source;
            if (d.status == null) d.status = "present";
        }
        if (number(temperature) != null) addTemperature(d, temperature, time);
        if (remarks != null && !remarks.isBlank()) d.remarks = remarks;
        return d;
    }

    private void addTemperature(Day d, String temperature, LocalTime time) {
        JsonElement entry = LocalServer.GSON.toJsonTree(map("t", temperature, "time", time.format(HH_MM)));
        d.temperatures.add(String.valueOf(d.temperatures.size() + 1), entry);
        d.lastTemperature = temperature;
    }

    private Day day(String userId, String date) { return days.computeIfAbsent(userId + "|" + date, k -> new Day()); }

    /** Students of a class, or staff when the id is a school's (the app's staff pseudo-classroom). */
    private JsonArray members(String classId) {
        return classes.containsKey(classId) ? array(classes.get(classId), "students")
                : schools.containsKey(classId) ? array(schools.get(classId), "staff") : null;
    }

    // ---- visitors

    synchronized Res visitorCheckIn(Req r) {
        String orgId = r.q("organisation_id");
        JsonObject school = schools.get(orgId);
        if (school == null) return error(404, "Unknown organisation " + orgId);
        List<JsonObject> items = bodyList(r);
        if (items.isEmpty()) return error(400, "No visitor in body");
        if (items.stream().anyMatch(v -> str(v, "name") == null || str(v, "name").isBlank())) return error(400, "Visitor name is required");
        for (JsonObject item : items) {
            signIns.add(flat(item));
            String id = str(item, "id") == null || str(item, "id").isBlank() ? UUID.randomUUID().toString() : str(item, "id");
            if (visits.stream().anyMatch(v -> id.equals(str(v.visitor(), "id")))) continue; // a retried sign-in
            ZonedDateTime at = instant(item, "checkin_timestamp").atZone(zone(school));
            String date = at.toLocalDate().toString();
            JsonObject v = new JsonObject();
            v.addProperty("id", id);
            v.addProperty("organisation_id", orgId);
            for (String key : List.of("name", "nric", "contact_number", "email", "visit_purpose", "temperature",
                    "visited_user_id", "visited_user_name", "image_path", "check_in_number", "remarks", "sign_in_work_request_id")) {
                if (item.has(key) && !item.get(key).isJsonNull()) v.add(key, item.get(key).deepCopy());
            }
            if (str(v, "check_in_number") == null || str(v, "check_in_number").isBlank()) {
                long sameDay = visits.stream().filter(x -> x.orgId().equals(orgId) && x.date().equals(date)).count();
                v.addProperty("check_in_number", String.valueOf(sameDay + 1));
            }
            v.addProperty("check_in_at", at.format(ISO));
            v.addProperty("checkin_time", at.format(CLOCK));
            v.addProperty("created_at", ZonedDateTime.now(zone(school)).format(ISO));
            v.add("updated_at", v.get("created_at"));
            visits.add(new Visit(visits.size() + 1, orgId, date, v));
        }
        return Res.json(200, map("status", "OK", "msg", items.size() + " visitor(s) signed in"));
    }

    synchronized Res visitorCheckOut(Req r) {
        String orgId = r.q("organisation_id");
        JsonObject school = schools.get(orgId);
        if (school == null) return error(404, "Unknown organisation " + orgId);
        List<JsonObject> items = bodyList(r);
        if (items.isEmpty()) return error(400, "No visitor in body");
        for (JsonObject item : items) {
            Visit visit = findVisit(orgId, item);
            if (visit == null) return error(404, "Visitor not signed in: " + str(item, "name"));
            signOuts.add(flat(item));
            JsonObject v = visit.visitor();
            ZonedDateTime at = instant(item, "checkout_timestamp").atZone(zone(school));
            v.addProperty("check_out_at", at.format(ISO));
            v.addProperty("checkout_time", at.format(CLOCK));
            v.addProperty("updated_at", ZonedDateTime.now(zone(school)).format(ISO));
        }
        return Res.json(200, map("status", "OK", "msg", items.size() + " visitor(s) signed out"));
    }

    /** By id, else by the sign-in work request id, else the latest open visit with the same name and NRIC. */
    private Visit findVisit(String orgId, JsonObject item) {
        Visit byName = null;
        for (Visit visit : visits) {
            JsonObject v = visit.visitor();
            if (!visit.orgId().equals(orgId)) continue;
            if (same(str(item, "id"), str(v, "id"))) return visit;
            if (same(str(item, "sign_in_work_request_id"), str(v, "sign_in_work_request_id"))) return visit;
            if (!v.has("check_out_at") && same(str(item, "name"), str(v, "name"))
                    && String.valueOf(str(item, "nric")).equals(String.valueOf(str(v, "nric")))) byName = visit;
        }
        return byName;
    }

    synchronized Res visitorList(Req r) {
        String orgId = r.q("organisation_id"), date = r.q("date");
        if (!schools.containsKey(orgId)) return error(404, "Unknown organisation " + orgId);
        int limit = number(r.q("limit")) == null ? 100 : number(r.q("limit")).intValue();
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = visits.size() - 1; i >= 0 && data.size() < limit; i--) {
            Visit visit = visits.get(i);
            if (!visit.orgId().equals(orgId) || (date != null && !date.isBlank() && !date.equals(visit.date()))) continue;
            JsonObject v = visit.visitor();
            JsonObject host = people.get(str(v, "visited_user_id"));
            Map<String, Object> user = host != null
                    ? map("id", str(host, "id"), "name", str(host, "name"), "role", str(host, "role"), "title", str(host, "title"))
                    : map("id", Objects.toString(str(v, "visited_user_id"), ""), "name", str(v, "visited_user_name"));
            user.put("email_verified", false);
            data.add(map("id", visit.seq(), "VisitorCheckIn", v, "User", user));
        }
        return Res.json(200, map("status", "OK", "data", data));
    }

    // ---- face search, tokens

    /** Finds the students of the school whose stored photo has exactly the bytes of the uploaded one. */
    synchronized Res faceSearch(Req r) {
        JsonObject school = schools.get(r.q("organisationId"));
        if (school == null) return error(404, "Unknown organisation " + r.q("organisationId"));
        String bucket = r.q("bucket"), key = r.q("key");
        if (bucket == null || key == null) return error(400, "bucket and key are required");
        byte[] photo = store.get(bucket, key);
        if (photo == null) return Res.json(404, map("message", "No such object: " + bucket + "/" + key));
        String schoolBucket = str(school.getAsJsonObject("upload_params"), "bucket");
        List<Map<String, Object>> results = new ArrayList<>();
        for (JsonObject person : people.values()) {
            JsonObject cls = classes.get(str(person, "class_id"));
            String own = str(person, "photo");
            boolean ofSchool = cls != null && str(school, "id").equals(str(cls, "school_id"));
            if (!ofSchool || own == null || !Arrays.equals(photo, store.get(schoolBucket, own))) continue;
            results.add(map("boundingBox", map("height", 1.0, "left", 0.0, "top", 0.0, "width", 1.0),
                    "faceConfidence", 99.9, "faceUrl", store.url(bucket, key), "sharpness", 100.0,
                    "matches", List.of(map("externalId", str(person, "id"), "similarity", 100.0))));
        }
        return Res.json(200, map("photoUrl", store.url(bucket, key), "results", results));
    }

    synchronized Res oauthToken(Req r) {
        Map<String, String> form = r.form();
        if (!listed("clients", "client_id", form.get("client_id"), "client_secret", form.get("client_secret"))) {
            return Res.json(401, map("error", "invalid_client"));
        }
        String grant = form.get("grant_type"); // password (checked against seed users) or client_credentials
        boolean granted = "client_credentials".equals(grant)
                || "password".equals(grant) && listed("users", "username", form.get("username"), "password", form.get("password"));
        if (!granted) return Res.json(400, map("error", "password".equals(grant) ? "invalid_grant" : "unsupported_grant_type"));
        return Res.json(200, map("token_type", "Bearer", "access_token", random(), "refresh_token", random(),
                "expires_in", oauth.get("expires_in").getAsInt(), "scope", ""));
    }

    private boolean listed(String list, String k1, String v1, String k2, String v2) {
        for (JsonElement e : array(oauth, list)) {
            if (same(v1, str(e.getAsJsonObject(), k1)) && same(v2, str(e.getAsJsonObject(), k2))) return true;
        }
        return false;
    }

    // ---- small helpers

    /** A JSON array body, or one object, or a JSON string holding either (the app may send .toJson() text). */
    private static List<JsonObject> bodyList(Req r) {
        JsonElement json = r.json();
        if (json.isJsonPrimitive()) json = JsonParser.parseString(json.getAsString());
        List<JsonObject> items = new ArrayList<>();
        if (json.isJsonObject()) items.add(json.getAsJsonObject());
        if (json.isJsonArray()) json.getAsJsonArray().forEach(e -> items.add(e.getAsJsonObject()));
        return items;
    }

    /** Epoch seconds (or milliseconds, if that large) from a field; now when absent or 0. */
    private static Instant instant(JsonObject o, String key) {
        Double value = number(str(o, key));
        if (value == null || value <= 0) return Instant.now();
        long n = value.longValue();
        return n > 100_000_000_000L ? Instant.ofEpochMilli(n) : Instant.ofEpochSecond(n);
    }

    private static ZoneId zone(JsonObject school) {
        return Objects.requireNonNullElse(orNull(() -> ZoneOffset.of(str(school, "timezone_offset"))), ZoneOffset.UTC);
    }

    private static LocalDate date(String text) { return orNull(() -> LocalDate.parse(text)); }

    private static LocalTime time(String hour, String minute) {
        return orNull(() -> LocalTime.of(Integer.parseInt(hour.trim()), Integer.parseInt(minute.trim())));
    }

    private static Double number(String text) { return orNull(() -> Double.valueOf(text.trim())); }

    private static <T> T orNull(Supplier<T> parse) {
        try {
            return parse.get();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static List<Map<String, String>> syncList() { return Collections.synchronizedList(new ArrayList<>()); }

    private static Map<String, String> flat(JsonObject o) {
        Map<String, String> fields = new LinkedHashMap<>();
        o.entrySet().forEach(e -> fields.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString()
                : e.getValue().isJsonNull() ? null : e.getValue().toString()));
        return fields;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonArray array(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static boolean same(String a, String b) { return a != null && !a.isBlank() && a.equals(b); }
    private static String random() { return new BigInteger(128, RANDOM).toString(16); }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private static Res error(int status, String message) { return Res.json(status, map("status", "ERROR", "msg", message)); }
}
