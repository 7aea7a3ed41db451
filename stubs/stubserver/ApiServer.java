/*
 * Stand-in for the app's API server, which cannot be had. A small HTTP server on 127.0.0.1 that
 * answers the routes the presenters call (query parameter "r") from one JSON data file: each
 * answer is derived from that data (filtered, sorted, paged, kept per user), none is fixed.
 * Each area's routes live in a Routes class of this package.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {
    public interface Routes {
        /** The answer to the route, or null when the route is not this area's. */
        JsonElement handle(String route, Map<String, String> params, ApiServer server);
    }

    private static final List<Routes> ROUTES = Arrays.asList(
            new CategoryRoutes(), new HomeRoutes(), new DdqRoutes(), new NineRoutes(),
            new EditorRoutes(), new CollectRoutes(), new PersonalRoutes(), new SearchRoutes());

    private final JsonObject data;
    private final HttpServer server;
    /** Per-area state (such as each user's favourites), created from the data on first use. */
    public final Map<String, Object> state = new HashMap<>();

    private ApiServer(JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public static ApiServer start(String json) throws IOException {
        return new ApiServer(new JsonParser().parse(json).getAsJsonObject());
    }

    public static ApiServer startWithFile(String path) throws IOException {
        return start(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public JsonObject data() {
        return data;
    }

    public JsonArray array(String key) {
        return data.has(key) ? data.getAsJsonArray(key) : new JsonArray();
    }

    /** The usual answer envelope: status 0 with the data. */
    public static JsonObject ok(JsonElement payload) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.add("data", payload);
        answer.addProperty("server_time", System.currentTimeMillis() / 1000);
        return answer;
    }

    public static JsonElement toJson(Object value) {
        return new Gson().toJsonTree(value);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
        String route = params.get("r");
        if (route == null) {
            route = exchange.getRequestURI().getPath();
        }
        JsonElement answer = null;
        for (Routes routes : ROUTES) {
            answer = routes.handle(route, params, this);
            if (answer != null) {
                break;
            }
        }
        boolean html = answer != null && answer.isJsonPrimitive();
        byte[] body = answer == null ? "{\"status\":404}".getBytes(StandardCharsets.UTF_8)
                : (html ? answer.getAsString() : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                (html ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (query == null) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    /** One page ("page", from 1, of "size" items, 20 by default) of a list. */
    public static List<JsonElement> page(List<JsonElement> items, Map<String, String> params) {
        int page = intParam(params, "page", 1);
        int size = intParam(params, "size", 20);
        int from = Math.max(0, (page - 1) * size);
        return new ArrayList<>(items.subList(Math.min(from, items.size()), Math.min(from + size, items.size())));
    }

    public static int intParam(Map<String, String> params, String key, int fallback) {
        try {
            return Integer.parseInt(params.get(key));
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
