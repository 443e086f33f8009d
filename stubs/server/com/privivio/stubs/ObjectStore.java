// ObjectStore: the storage part of LocalServer, the local stand-in for the app's back end. It keeps in memory
// the objects of S3-style and Aliyun-OSS-style uploads (PUT, PUT with a copy source, GET, HEAD; the bucket is
// in the path, or the first label of the Host), issues the STS-style keys of get_aliyun_token and checks
// them on OSS-signed PUTs, and plays AWS Cognito Identity (GetId, GetCredentialsForIdentity) with made-up
// credentials.
package com.privivio.stubs;

import static com.privivio.stubs.SchoolApi.map;
import static com.privivio.stubs.SchoolApi.str;

import com.google.gson.JsonObject;
import com.privivio.stubs.LocalServer.Req;
import com.privivio.stubs.LocalServer.Res;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.regex.*;

/**
 * Keeps uploaded objects in memory under their bucket and key, answers S3 and OSS object requests,
 * and issues OSS keys and Cognito identities that later calls are checked against.
 */
final class ObjectStore {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Pattern OSS_KEY_ID = Pattern.compile("^OSS\\S*\\s+(?:Credential=)?([^:/,\\s]+)");
    private static final String AMZ_JSON = "application/x-amz-json-1.1";

    record Stored(byte[] data, String type, String etag, Instant modified) {}

    private final String url;
    private final Map<String, Stored> objects = new LinkedHashMap<>(); // by "bucket/key"
    private final Map<String, String> aliases = new HashMap<>();      // bucket name in URLs -> bucket stored
    private final Map<String, Instant> ossKeys = new HashMap<>();     // issued Aliyun AccessKeyId -> expiry
    private final Set<String> identities = new HashSet<>();           // Cognito identity ids handed out

    ObjectStore(String url, JsonObject seed) {
        this.url = url;
        JsonObject seedAliases = seed.getAsJsonObject("bucket_aliases");
        if (seedAliases != null) seedAliases.keySet().forEach(k -> aliases.put(k, str(seedAliases, k)));
    }

    synchronized Stored put(String bucket, String key, byte[] data, String type) {
        try {
            String etag = '"' + HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(data)) + '"';
            Stored stored = new Stored(data.clone(), type, etag, Instant.now());
            // Any bucket name is accepted and created on its first write here, while S3 and OSS
            // answer NoSuchBucket for a bucket that does not exist.
            objects.put(bucket(bucket) + "/" + key, stored);
            return stored;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized byte[] get(String bucket, String key) {
        Stored stored = objects.get(bucket(bucket) + "/" + key);
        return stored == null ? null : stored.data().clone();
    }

    synchronized List<String> keys() { return new ArrayList<>(objects.keySet()); }

    /** The path-style URL of an object on this server. */
    String url(String bucket, String key) { return url + "/" + bucket + "/" + key; }

    synchronized Res object(Req r) {
        String[] at = locate(r);
        if (at == null) return xmlError(404, "NoSuchBucket", "No bucket or key in " + r.path());
        String bucket = at[0], key = at[1];
        Stored stored = objects.get(bucket + "/" + key);
        switch (r.method()) {
            case "PUT": {
                // Only the OSS AccessKeyId and its expiry are checked here; OSS also verifies the
                // request signature and the security token.
                String denied = ossDenied(r);
                if (denied != null) return xmlError(403, "InvalidAccessKeyId", denied);
                String copySource = r.header("x-amz-copy-source") != null ? r.header("x-amz-copy-source") : r.header("x-oss-copy-source");
                if (copySource != null) {
                    String source = URLDecoder.decode(copySource.split("\\?")[0], StandardCharsets.UTF_8).replaceFirst("^/", "");
                    int slash = source.indexOf('/');
                    Stored from = slash < 0 ? null : objects.get(bucket(source.substring(0, slash)) + "/" + source.substring(slash + 1));
                    if (from == null) return xmlError(404, "NoSuchKey", "No copy source " + source);
                    Stored copy = put(bucket, key, from.data(), from.type());
                    return Res.text(200, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<CopyObjectResult>"
                            + "<LastModified>" + DateTimeFormatter.ISO_INSTANT.format(copy.modified().truncatedTo(ChronoUnit.MILLIS))
                            + "</LastModified><ETag>" + copy.etag().replace("\"", "&quot;") + "</ETag></CopyObjectResult>");
                }
                String sha = r.header("x-amz-content-sha256"), encoding = r.header("Content-Encoding");
                boolean chunked = (sha != null && sha.startsWith("STREAMING-")) || (encoding != null && encoding.contains("aws-chunked"));
                String type = r.header("Content-Type") != null ? r.header("Content-Type") : "application/octet-stream";
                // SigV4 signatures, including the per-chunk signatures of aws-chunked bodies, are
                // not checked here, unlike S3, which rejects a request whose signature does not
                // match.
                String etag = put(bucket, key, chunked ? decodeAwsChunked(r.body()) : r.body(), type).etag();
                return Res.text(200, "text/plain", "").with("ETag", etag)
                        .with("x-amz-request-id", requestId()).with("x-oss-request-id", requestId());
            }
            case "GET":
            case "HEAD":
                if (stored == null) return xmlError(404, "NoSuchKey", "No object " + bucket + "/" + key);
                return new Res(200, stored.type(), stored.data().clone(), new LinkedHashMap<>()).with("ETag", stored.etag())
                        .with("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(stored.modified().atOffset(ZoneOffset.UTC)));
            // DELETE gets 405 here, though S3 and OSS both support deleting objects.
            default:
                return xmlError(405, "MethodNotAllowed", r.method() + " is not supported");
        }
    }

    /** {bucket, key}: the Host's first label is the bucket unless the Host is an IP or localhost (then path style). */
    private String[] locate(Req r) {
        String host = r.header("Host") == null ? "" : r.header("Host").toLowerCase().replaceFirst(":\\d+$", "");
        String path = r.path().replaceFirst("^/", ""), bucket = null;
        if (!host.equals("localhost") && !host.matches("[0-9.]+|\\[.*]") && host.contains(".")) {
            bucket = host.substring(0, host.indexOf('.'));
        } else {
            int slash = path.indexOf('/');
            if (slash <= 0) return null;
            bucket = path.substring(0, slash);
            path = path.substring(slash + 1);
        }
        return path.isEmpty() ? null : new String[] {bucket(bucket), path};
    }

    private String bucket(String name) { return aliases.getOrDefault(name, name); }

    /** OSS-signed requests must carry an AccessKeyId from get_aliyun_token; S3 and unsigned ones pass. */
    private String ossDenied(Req r) {
        String auth = r.header("Authorization");
        if (auth == null || !auth.startsWith("OSS")) return null;
        Matcher m = OSS_KEY_ID.matcher(auth);
        String keyId = m.find() ? m.group(1) : "";
        Instant expiry = ossKeys.get(keyId);
        return expiry != null && Instant.now().isBefore(expiry) ? null
                : "AccessKeyId " + keyId + " was not issued by get_aliyun_token or has expired";
    }

    /** GET /api/attendances/get_aliyun_token: fresh STS-style credentials, valid for an hour. */
    synchronized Res aliyunToken() {
        String keyId = "STS.local" + random(64).toUpperCase();
        Instant expiry = Instant.now().plusSeconds(3600).truncatedTo(ChronoUnit.SECONDS);
        ossKeys.put(keyId, expiry);
        return Res.json(200, map("success", true, "data", map("SecurityToken", random(256), "AccessKeyId", keyId,
                "AccessKeySecret", random(160), "Expiration", DateTimeFormatter.ISO_INSTANT.format(expiry))));
    }

    /** POST / with X-Amz-Target: the two Cognito Identity calls the AWS credentials provider makes. */
    synchronized Res cognito(Req r) {
        String target = r.header("X-Amz-Target");
        JsonObject body = r.object();
        switch (target) {
            case "AWSCognitoIdentityService.GetId": {
                String pool = str(body, "IdentityPoolId");
                if (pool == null) return amzError("InvalidParameterException", "IdentityPoolId is required");
                // Any IdentityPoolId is accepted here, unlike Cognito, which rejects a pool that
                // does not exist.
                String id = (pool.contains(":") ? pool.substring(0, pool.indexOf(':')) : "ap-southeast-1") + ":" + UUID.randomUUID();
                identities.add(id);
                return Res.text(200, AMZ_JSON, LocalServer.GSON.toJson(map("IdentityId", id)));
            }
            case "AWSCognitoIdentityService.GetCredentialsForIdentity": {
                String id = str(body, "IdentityId");
                if (!identities.contains(id)) return amzError("ResourceNotFoundException", "Identity '" + id + "' not found.");
                // These keys are random strings, not credentials that AWS would accept.
                Map<String, Object> credentials = map("AccessKeyId", "ASIA" + random(64).toUpperCase(), "SecretKey", random(160),
                        "SessionToken", random(256), "Expiration", Instant.now().plusSeconds(3600).getEpochSecond());
                return Res.text(200, AMZ_JSON, LocalServer.GSON.toJson(map("IdentityId", id, "Credentials", credentials)));
            }
            default:
                return amzError("UnknownOperationException", "Not played here: " + target);
        }
    }

    /** Undoes SigV4 streaming ("aws-chunked"): "<hex size>;chunk-signature=...\r\n<bytes>\r\n" until size 0. */
    private static byte[] decodeAwsChunked(byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < body.length) {
            int eol = i;
            while (eol + 1 < body.length && !(body[eol] == '\r' && body[eol + 1] == '\n')) eol++;
            int size = Integer.parseInt(new String(body, i, eol - i, StandardCharsets.US_ASCII).split(";")[0].trim(), 16);
            if (size == 0) break;
            out.write(body, eol + 2, size);
            i = eol + 2 + size + 2;
        }
        return out.toByteArray();
    }

    private static Res xmlError(int status, String code, String message) {
        return Res.text(status, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code
                + "</Code><Message>" + message.replace("&", "&amp;").replace("<", "&lt;") + "</Message><RequestId>"
                + requestId() + "</RequestId></Error>");
    }

    private static Res amzError(String type, String message) {
        return Res.text(400, AMZ_JSON, LocalServer.GSON.toJson(map("__type", type, "message", message)))
                .with("x-amzn-ErrorType", type);
    }

    private static String requestId() { return random(64).toUpperCase(); }
    private static String random(int bits) { return new BigInteger(bits, RANDOM).toString(16); }
}
