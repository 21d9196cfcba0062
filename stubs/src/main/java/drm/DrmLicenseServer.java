// Stand-in for the outside DRM servers that the player's content protection talks to (a Titanium
// license server, an Xstream ticket server and its license server, a plain Widevine license
// server), which can't be had: a small HTTP(S) server on loopback, on a free port. It checks each
// request's form, issues and redeems Xstream tickets, and answers a license made from the
// request's challenge; a bad request gets an error status. These are content keys, not a licence
// to use the product.
package drm;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.SSLContext;

/**
 * POST titanium: body Base64 of {"Payload": Base64 challenge, "AuthToken" | "LatensRegistration":
 * {"AccountName", "CustomerName", "PortalId", "DeviceInfo"}}, answers {"license": Base64}.
 * POST xstream/ticket: {"drmType": "widevine_modular", "licenseType", "streamId"}, answers
 * {"ticket", "licenseServerUrl"}. POST xstream/license: {"ticket", "payload"} with a ticket issued
 * and not yet used, answers {"license", "status"}. POST widevine: the raw challenge, answers the raw
 * license. A malformed request answers 400, an unknown ticket 403.
 */
public final class DrmLicenseServer {
    private final HttpServer server;
    private final List<String> received = new ArrayList<>();
    private final Map<String, String> openTickets = new HashMap<>();

    private DrmLicenseServer(SSLContext tls) throws IOException {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), 0);
        if (tls != null) {
            HttpsServer https = HttpsServer.create(address, 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            server = https;
        } else {
            server = HttpServer.create(address, 0);
        }
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on a free loopback port; with a TLS context it speaks https. */
    public static DrmLicenseServer start(SSLContext tls) throws IOException {
        return new DrmLicenseServer(tls);
    }

    /** The base URL, ending in "/". */
    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        String scheme = server instanceof HttpsServer ? "https" : "http";
        return scheme + "://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    /** Each request so far as "path body", the body decoded to its JSON (Base64 for raw bytes). */
    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    public void stop() {
        server.stop(0);
    }

    /** The license for a challenge, bound to whom it is issued to. */
    public static byte[] license(byte[] challenge, String subject) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(challenge)) {
                hex.append(String.format("%02x", b));
            }
            return ("license:" + subject + ":" + hex).getBytes(StandardCharsets.UTF_8);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        byte[] body = exchange.getRequestBody().readAllBytes();
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                throw new IllegalArgumentException("POST only");
            }
            switch (path) {
                case "titanium":
                    titanium(exchange, new String(Base64.getDecoder().decode(body), StandardCharsets.UTF_8));
                    break;
                case "xstream/ticket":
                    ticket(exchange, new String(body, StandardCharsets.UTF_8));
                    break;
                case "xstream/license":
                    xstreamLicense(exchange, new String(body, StandardCharsets.UTF_8));
                    break;
                case "widevine":
                    keep(path, Base64.getEncoder().encodeToString(body));
                    send(exchange, 200, "application/octet-stream", license(challenge(body), "widevine"));
                    break;
                default:
                    send(exchange, 404, "text/plain", ("No DRM server at " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (SecurityException e) {
            send(exchange, 403, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void titanium(HttpExchange exchange, String text) throws IOException {
        keep("titanium", text);
        JsonObject request = JsonParser.parseString(text).getAsJsonObject();
        byte[] challenge = challenge(Base64.getDecoder().decode(required(request, "Payload")));
        String subject;
        if (request.has("AuthToken")) {
            subject = required(request, "AuthToken");
        } else {
            JsonObject registration = request.getAsJsonObject("LatensRegistration");
            if (registration == null || !registration.has("DeviceInfo")) {
                throw new IllegalArgumentException("Neither AuthToken nor a device registration");
            }
            required(registration, "PortalId");
            subject = required(registration, "AccountName") + "@" + required(registration, "CustomerName");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("license", Base64.getEncoder().encodeToString(license(challenge, subject)));
        send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void ticket(HttpExchange exchange, String text) throws IOException {
        keep("xstream/ticket", text);
        JsonObject request = JsonParser.parseString(text).getAsJsonObject();
        if (!"widevine_modular".equals(required(request, "drmType"))) {
            throw new IllegalArgumentException("Unsupported drmType");
        }
        required(request, "licenseType");
        String ticket = UUID.randomUUID().toString();
        synchronized (this) {
            openTickets.put(ticket, required(request, "streamId"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("ticket", ticket);
        answer.addProperty("licenseServerUrl", baseUrl() + "xstream/license");
        send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void xstreamLicense(HttpExchange exchange, String text) throws IOException {
        keep("xstream/license", text);
        JsonObject request = JsonParser.parseString(text).getAsJsonObject();
        byte[] challenge = challenge(Base64.getDecoder().decode(required(request, "payload")));
        String streamId;
        synchronized (this) {
            streamId = openTickets.remove(required(request, "ticket"));
        }
        if (streamId == null) {
            throw new SecurityException("Unknown or used ticket");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("license", Base64.getEncoder().encodeToString(license(challenge, streamId)));
        answer.addProperty("status", "OK");
        send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private synchronized void keep(String path, String body) {
        received.add(path + " " + body);
    }

    private static byte[] challenge(byte[] challenge) {
        if (challenge.length == 0) {
            throw new IllegalArgumentException("Empty license challenge");
        }
        return challenge;
    }

    private static String required(JsonObject object, String key) {
        if (!object.has(key) || !object.get(key).isJsonPrimitive() || object.get(key).getAsString().isEmpty()) {
            throw new IllegalArgumentException("Missing " + key);
        }
        return object.get(key).getAsString();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
