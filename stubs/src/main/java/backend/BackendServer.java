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
 * GET path answers the file dataDir/path (images; .xml: the ad server's VAST, with "{base}"
 * replaced) or dataDir/path.json, with "{base}" replaced by this server's base URL, or redirects to the path that dataDir/path.redirect holds; a path
 * with no file answers what was posted to it, as a JSON array.
 * POST path keeps the JSON body under path (and, with the path, in the order received: received()) and answers {"message": ...}, except a sync of a user's
 * consent choices (POST sync, see sync). The topic choices
 * posted to push/subscribe ({"push_token", "categories": [{"id", "active"}]}) set the "active"
 * flags that push/listCategories answers from then on.
 */
public final class BackendServer {
    public static final String TOPIC_CHOICES = "push/subscribe";
    public static final String TOPICS = "push/listCategories";
    public static final String SYNC = "sync";

    private final File dataDir;
    private final HttpServer server;
    private final Map<String, List<JsonElement>> posted = new HashMap<>();
    private final List<String> received = new ArrayList<>();
    private final Map<String, JsonElement> topicChoices = new HashMap<>();
    private final Map<String, JsonObject> userChoices = new HashMap<>();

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

    /** Each POST so far, in the order received: "path: body". */
    public synchronized List<String> received() {
        return new ArrayList<>(received);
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
                if (SYNC.equals(path)) {
                    sync(exchange, body.getAsJsonObject().getAsJsonObject("user"));
                    return;
                }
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
            if (file.getName().endsWith(".xml") && file.isFile()) { // the ad server's VAST document
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                send(exchange, 200, "application/xml", text.replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8));
            } else if (!file.getName().endsWith(".json") && file.isFile()) {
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
        received.add(path + ": " + body);
        posted.computeIfAbsent(path, key -> new ArrayList<>()).add(body);
        if (TOPIC_CHOICES.equals(path)) {
            for (JsonElement topic : body.getAsJsonObject().getAsJsonArray("categories")) {
                JsonObject choice = topic.getAsJsonObject();
                topicChoices.put(choice.get("id").getAsString(), choice.get("active"));
            }
        }
    }

    /**
     * A sync of a user's consent choices ({"user": {"id", "token": {"created", "updated",
     * "consentPurposes", "liPurposes", "consentVendors", "liVendors"}}}): of the choices sent and
     * those held for the user (posted before, else dataDir/sync/<id>.json), the server keeps the
     * later updated ones (sent ones have no date before the user's first choice). It answers 404
     * {"code", "name": "NotFound"} for a user it held nothing for, {"synced": true} when it keeps
     * the sent ones, else {"synced": false, "user": {"id", "token": {"consents": the held ones}}}.
     */
    private void sync(HttpExchange exchange, JsonObject user) throws IOException {
        String id = user.get("id").getAsString();
        JsonObject sent = user.getAsJsonObject("token");
        JsonObject held;
        boolean keepSent;
        synchronized (this) {
            held = userChoices.get(id);
            File file = new File(dataDir, SYNC + "/" + id + ".json");
            if (held == null && file.isFile()) {
                held = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            }
            keepSent = held == null || sent.get("updated").getAsString().compareTo(held.get("updated").getAsString()) >= 0;
            userChoices.put(id, keepSent ? sent : held);
        }
        JsonObject answer = new JsonObject();
        if (held == null) {
            answer.addProperty("code", 404);
            answer.addProperty("name", "NotFound");
        } else if (keepSent) {
            answer.addProperty("synced", true);
        } else {
            JsonObject token = new JsonObject();
            token.add("consents", held);
            JsonObject heldUser = new JsonObject();
            heldUser.addProperty("id", id);
            heldUser.add("token", token);
            answer.addProperty("synced", false);
            answer.add("user", heldUser);
        }
        send(exchange, held == null ? 404 : 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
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
