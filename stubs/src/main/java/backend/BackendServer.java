// Stand-in for the app's backend (startup config and menu, galleries, reporter and feedback
// categories, push topics, uploads), which can't be had: a small HTTP server on loopback that
// serves the data files under stubs/backend/ and keeps what is posted to it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GET path answers the file dataDir/path (images) or dataDir/path.json, with "{base}" replaced
 * by this server's base URL, or redirects to the path that dataDir/path.redirect holds; a path
 * with no file answers what was posted to it, as a JSON array.
 * POST path keeps the JSON body under path and answers {"message": ...}. The topic choices
 * posted to push/subscribe ({"push_token", "categories": [{"id", "active"}]}) set the "active"
 * flags that push/listCategories answers from then on.
 */
public final class BackendServer {
    public static final String TOPIC_CHOICES = "push/subscribe";
    public static final String TOPICS = "push/listCategories";

    private final File dataDir;
    private final HttpServer server;
    private final Map<String, List<JsonElement>> posted = new HashMap<>();
    private final Map<String, JsonElement> topicChoices = new HashMap<>();

    private BackendServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on loopback; port 0 takes a free one. */
    public static BackendServer start(File dataDir, int port) throws IOException {
        return new BackendServer(dataDir, port);
    }

    /** The base URL to point the app at, ending in "/". */
    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        try {
            if ("POST".equals(exchange.getRequestMethod())) {
                JsonElement body;
                try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                    body = JsonParser.parseReader(reader);
                }
                keep(path, body);
                JsonObject answer = new JsonObject();
                answer.addProperty("message", "Received");
                send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            File redirect = new File(dataDir, path + ".redirect");
            if (redirect.isFile()) { // e.g. a stream's session server sending the player to its session
                exchange.getResponseHeaders().set("Location", "/" + new String(Files.readAllBytes(redirect.toPath()), StandardCharsets.UTF_8).trim());
                send(exchange, 302, "text/plain", new byte[0]);
                return;
            }
            File file = new File(dataDir, path);
            if (!file.isFile()) {
                file = new File(dataDir, path + ".json");
            }
            if (!file.getName().endsWith(".json") && file.isFile()) {
                send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
            } else if (file.isFile()) {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                JsonElement json = JsonParser.parseString(text.replace("{base}", baseUrl()));
                send(exchange, 200, "application/json", answer(path, json).getBytes(StandardCharsets.UTF_8));
            } else if (postedTo(path) != null) {
                send(exchange, 200, "application/json", postedTo(path).toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", ("No data for " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized void keep(String path, JsonElement body) {
        posted.computeIfAbsent(path, key -> new ArrayList<>()).add(body);
        if (TOPIC_CHOICES.equals(path)) {
            for (JsonElement topic : body.getAsJsonObject().getAsJsonArray("categories")) {
                JsonObject choice = topic.getAsJsonObject();
                topicChoices.put(choice.get("id").getAsString(), choice.get("active"));
            }
        }
    }

    private synchronized JsonArray postedTo(String path) {
        if (!posted.containsKey(path)) {
            return null;
        }
        JsonArray array = new JsonArray();
        posted.get(path).forEach(array::add);
        return array;
    }

    private synchronized String answer(String path, JsonElement json) {
        if (TOPICS.equals(path)) {
            for (JsonElement topic : json.getAsJsonArray()) {
                JsonObject object = topic.getAsJsonObject();
                JsonElement active = topicChoices.get(object.get("id").getAsString());
                if (active != null) {
                    object.add("active", active);
                }
            }
        }
        return json.toString();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
