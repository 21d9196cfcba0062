// Stand-in for the auth server of the com.dalvavel auth client, which can't be had: a small
// OAuth-style token endpoint on loopback that signs in the accounts of a properties file.
package auth;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * POST of a JSON body to {@link #authUrl()}:
 * {"grant_type": "password", "username", "password"} signs in an account of the file;
 * {"grant_type": "refresh_token", "refresh_token"} trades a refresh token for a new pair, and the
 * old refresh token is used up. Success answers 200 {"access_token", "token_type": "Bearer",
 * "expires_in", "refresh_token"}; a refusal answers 400 {"error", "error_description"}.
 */
public final class AuthServer {
    private final Properties accounts = new Properties();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    private AuthServer(File accountsFile, int port) throws IOException {
        try (Reader reader = new FileReader(accountsFile)) {
            accounts.load(reader);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/token", this::handle);
        server.start();
    }

    /** Starts the server on loopback with the accounts of the file; port 0 takes a free one. */
    public static AuthServer start(File accountsFile, int port) throws IOException {
        return new AuthServer(accountsFile, port);
    }

    /** The URL to point the client's environment at. */
    public String authUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/token";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        int status = 400;
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer = error("invalid_request", "POST a JSON body");
        } else {
            JsonObject body;
            try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                body = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (RuntimeException e) {
                body = new JsonObject();
            }
            String grant = text(body, "grant_type");
            String user = null;
            if ("password".equals(grant)) {
                String password = accounts.getProperty(String.valueOf(text(body, "username")));
                user = password != null && password.equals(text(body, "password")) ? text(body, "username") : null;
                answer = error("invalid_grant", "Wrong user name or password");
            } else if ("refresh_token".equals(grant)) {
                String token = text(body, "refresh_token");
                user = token == null ? null : refreshTokens.remove(token);
                answer = error("invalid_grant", "Unknown or used refresh token");
            } else {
                answer = error("unsupported_grant_type", "Grant type " + grant + " is not supported");
            }
            if (user != null) {
                answer = issue(user);
                status = 200;
            }
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject issue(String user) {
        String refresh = newToken();
        refreshTokens.put(refresh, user);
        JsonObject token = new JsonObject();
        token.addProperty("access_token", newToken());
        token.addProperty("token_type", "Bearer");
        token.addProperty("expires_in", 3600);
        token.addProperty("refresh_token", refresh);
        return token;
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && body.get(key).isJsonPrimitive() ? body.get(key).getAsString() : null;
    }

    private static JsonObject error(String code, String description) {
        JsonObject error = new JsonObject();
        error.addProperty("error", code);
        error.addProperty("error_description", description);
        return error;
    }
}
