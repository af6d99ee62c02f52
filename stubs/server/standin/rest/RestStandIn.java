/*
 * Stand-in for the app's REST servers, run on this machine (loopback, free port): the configuration
 * server (PosAPI/Dyncon), the Keystone content server, the notification subscription server, the
 * My Stable alerts server, the rate-us mail server, the free-bets server and the live streams' HLS playlists. Its content comes from
 * rest-data.json; it keeps what is subscribed and mailed, and answers from the requests.
 */
package standin.rest;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RestStandIn {
    public static final String CONFIGURATION_PATH = "/V3/Common.svc/Configuration/sw:1";

    private final HttpServer server;
    private final JsonObject data;
    private final String base;
    private final Gson gson = new Gson();
    private String appVersion = "4.12.0";

    /** Sport alert types by token and event id, as PUT subscribe left them. */
    private final Map<String, JsonArray> sportSubscriptions = new LinkedHashMap<>();
    /** Win-alert bet ids by token. */
    private final Map<String, Set<String>> winAlerts = new LinkedHashMap<>();
    /** My Stable alert settings by token. */
    private final Map<String, JsonObject> myStableAlerts = new LinkedHashMap<>();
    /** Feedback mails received. */
    private final List<JsonObject> mails = new ArrayList<>();
    /** Paths of the stream playlists the player asked for. */
    private final List<String> streamRequests = new ArrayList<>();

    private RestStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        try (InputStream in = RestStandIn.class.getResourceAsStream("/rest-data.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base)
                    .replace("{edpms}", System.getProperty("standin.edpms", base))
                    .replace("{remotebetslipms}", System.getProperty("standin.remotebetslipms", base));
            data = JsonParser.parseString(text).getAsJsonObject();
        }
        server.createContext("/", this::handle);
    }

    public static RestStandIn start() throws IOException {
        RestStandIn standIn = new RestStandIn();
        standIn.server.start();
        return standIn;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return base;
    }

    /** The value for the app's posApi setting: the configuration URL without the env query. */
    public String posApiUrl() {
        return base + CONFIGURATION_PATH;
    }

    /**
     * Points one server of the configuration answer elsewhere, e.g. EDPMS and REMOTEBETSLIPMS at the
     * socket stand-ins.
     */
    public synchronized void setEnvironment(String key, String url) {
        data.getAsJsonObject("environment").addProperty(key, url);
    }

    /** Changes the appVersion of the configuration answer. */
    public synchronized void setAppVersion(String version) {
        appVersion = version;
    }

    /**
     * Changes one entry of a section of the Keystone system configuration, e.g. NativeConfig's
     * useCCBFastLogin; a section not there yet (e.g. SSLErrorConfig) is added.
     */
    public synchronized void setSystemConfiguration(String section, String key, JsonElement value) {
        JsonObject configuration = data.getAsJsonObject("systemConfiguration");
        if (!configuration.has(section)) {
            configuration.add(section, new JsonObject());
        }
        configuration.getAsJsonObject(section).add(key, value);
    }

    public synchronized List<JsonObject> mails() {
        return new ArrayList<>(mails);
    }

    /** The live stream URL of a sport event, as the page hands it to the app. */
    public String streamUrl(String eventId) {
        return data.getAsJsonObject("streams").get(eventId).getAsString();
    }

    public synchronized List<String> streamRequests() {
        return new ArrayList<>(streamRequests);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String token = exchange.getRequestHeaders().getFirst("token");
        try {
            if (path.equals(CONFIGURATION_PATH) || path.equals(CONFIGURATION_PATH + "/")) {
                reply(exchange, 200, configuration(query(exchange, "env")));
            } else if (path.startsWith("/cms/")) {
                keystone(exchange, path.substring("/cms/".length()));
            } else if (path.startsWith("/notifications/")) {
                reply(exchange, 200, subscriptions(method, path.substring("/notifications/".length()), json(body)));
            } else if (path.startsWith("/mystable/api/subscriptions/") && token != null) {
                reply(exchange, token.isEmpty() ? 401 : 200, myStable(path.substring("/mystable/api/subscriptions/".length()), token, json(body).getAsJsonObject()));
            } else if (path.equals("/mail/Mailing.svc/Send") && method.equals("POST")) {
                mail(exchange, json(body).getAsJsonObject());
            } else if (path.equals("/freebets/buildBet") && method.equals("POST")) {
                buildBet(exchange, token, json(body).getAsJsonObject());
            } else if (path.startsWith("/streams/") && path.endsWith(".m3u8")) {
                streamRequests.add(path);
                // Every stream path gets this same playlist, which lists no media segments and is
                // closed by EXT-X-ENDLIST. A real live HLS playlist lists segments and leaves out
                // EXT-X-ENDLIST while the stream is still live.
                byte[] playlist = "#EXTM3U\n#EXT-X-TARGETDURATION:2\n#EXT-X-ENDLIST\n".getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/x-mpegURL");
                exchange.sendResponseHeaders(200, playlist.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(playlist);
                }
            } else {
                reply(exchange, 404, null);
            }
        } catch (RuntimeException e) {
            reply(exchange, 400, null);
        }
    }

    // Dyncon: the app's environment, pointing every server at this stand-in.
    private JsonElement configuration(String env) {
        JsonObject brands = data.getAsJsonObject("brands");
        String brand = env != null && brands.has(env) ? brands.get(env).getAsString() : brands.get("default").getAsString();
        JsonObject environment = data.getAsJsonObject("environment").deepCopy();
        environment.addProperty("brand", brand);
        environment.addProperty("posApi", posApiUrl());
        JsonObject buildInfo = new JsonObject();
        buildInfo.addProperty("appVersion", appVersion);
        buildInfo.add("environment", environment);

        JsonArray keys = new JsonArray();
        keys.add(key("Configuration", buildInfo.toString()));
        keys.add(key("NativeLocationCheck", data.get("locationCheck").toString()));
        keys.add(key("frontEndId", data.get("frontEndId").getAsString()));
        JsonObject feature = new JsonObject();
        feature.addProperty("name", "SWLCGConfigs");
        feature.add("keys", keys);
        JsonArray features = new JsonArray();
        features.add(feature);
        JsonObject config = new JsonObject();
        config.add("features", features);
        return config;
    }

    private static JsonObject key(String name, String value) {
        JsonObject v = new JsonObject();
        v.addProperty("value", value);
        v.addProperty("priority", 1);
        JsonArray values = new JsonArray();
        values.add(v);
        JsonObject key = new JsonObject();
        key.addProperty("name", name);
        key.addProperty("dataType", "string");
        key.add("values", values);
        return key;
    }

    // Keystone: cms/{brand}/...; a geo-restricted brand is refused with 403.
    private void keystone(HttpExchange exchange, String rest) throws IOException {
        int slash = rest.indexOf('/');
        String brand = rest.substring(0, slash);
        String resource = rest.substring(slash + 1);
        for (JsonElement restricted : data.getAsJsonArray("geoRestrictedBrands")) {
            if (restricted.getAsString().equals(brand)) {
                reply(exchange, 403, null);
                return;
            }
        }
        if (resource.equals("system-configuration")) {
            reply(exchange, 200, data.get("systemConfiguration"));
        } else if (resource.equals("stream-and-bet")) {
            reply(exchange, 200, data.get("streamAndBet"));
        } else if (resource.equals("my-stable/configurations")) {
            reply(exchange, 200, data.get("myStableConfiguration"));
        } else if (resource.startsWith("static-block/")) {
            String blockPath = URLDecoder.decode(resource.substring("static-block/".length()), StandardCharsets.UTF_8);
            JsonElement html = data.getAsJsonObject("staticBlocks").get(blockPath);
            JsonObject block = new JsonObject();
            if (html != null) {
                block.add("html", html);
            }
            reply(exchange, html == null ? 404 : 200, html == null ? null : block);
        } else {
            reply(exchange, 404, null);
        }
    }

    // Notification centre: sport alerts (POST checks, PUT subscribes) and win alerts.
    private JsonElement subscriptions(String method, String resource, JsonElement body) {
        JsonObject request = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        String token = request.has("token") ? request.get("token").getAsString() : "";
        switch (method + " " + resource) {
            case "POST eventsubscribe": {
                JsonArray answer = new JsonArray();
                for (JsonElement eventId : request.getAsJsonArray("eventId")) {
                    answer.add(sportSubscription(token, eventId.getAsString(), request.get("appVersionInt")));
                }
                return answer;
            }
            case "POST subscribe":
                return sportSubscription(token, request.get("eventId").getAsString(), request.get("appVersionInt"));
            case "PUT subscribe":
                sportSubscriptions.put(token + "/" + request.get("eventId").getAsString(), request.getAsJsonArray("types"));
                return sportSubscription(token, request.get("eventId").getAsString(), request.get("appVersionInt"));
            case "POST winalert/status": {
                JsonArray answer = new JsonArray();
                for (String betId : winAlerts.getOrDefault(token, Set.of())) {
                    // Without a betId every win alert of the token is reported.
                    if (!request.has("betId") || request.get("betId").isJsonNull() || request.get("betId").getAsString().contains(betId)) {
                        answer.add(betId);
                    }
                }
                return answer;
            }
            case "PUT winalert/subscription":
                for (JsonElement betId : request.getAsJsonArray("betIds")) {
                    winAlerts.computeIfAbsent(token, t -> new LinkedHashSet<>()).add(betId.getAsString());
                }
                return request;
            case "POST winalert/delete": {
                Set<String> betIds = winAlerts.getOrDefault(token, new LinkedHashSet<>());
                return new com.google.gson.JsonPrimitive(betIds.remove(request.get("betId").getAsString()));
            }
            default:
                throw new IllegalArgumentException(resource);
        }
    }

    /** The app's version is answered as the request gave it (the app's model prints it). */
    private JsonObject sportSubscription(String token, String eventId, JsonElement appVersionInt) {
        JsonObject subscription = new JsonObject();
        subscription.addProperty("eventId", eventId);
        subscription.addProperty("platform", "android");
        subscription.addProperty("token", token);
        subscription.add("appVersionInt", appVersionInt);
        JsonArray types = sportSubscriptions.get(token + "/" + eventId);
        subscription.add("types", types == null ? new JsonArray() : types);
        return subscription;
    }

    // My Stable: the alert settings kept per user token; without a token it refuses with its message.
    private JsonElement myStable(String resource, String token, JsonObject request) {
        if (token.isEmpty()) {
            JsonObject error = new JsonObject();
            error.addProperty("errorMsg", "Please log in again");
            return error;
        }
        if (resource.equals("addAlert")) {
            // The app sends the chosen alert types only: the alert is on when there is at least one.
            request.addProperty("enabled", request.has("alertTypes") && request.getAsJsonArray("alertTypes").size() > 0);
            myStableAlerts.put(token, request);
            return request;
        }
        JsonObject stored = myStableAlerts.get(token);
        if (stored != null) {
            return stored;
        }
        JsonObject fresh = new JsonObject();
        fresh.addProperty("platform", "android");
        fresh.add("deviceId", request.get("deviceId"));
        fresh.addProperty("appVersionInt", "260102");
        fresh.add("alertTypes", new JsonArray());
        fresh.addProperty("enabled", false);
        return fresh;
    }

    // Rate-us mail: kept when the access id is the configured one.
    private void mail(HttpExchange exchange, JsonObject email) throws IOException {
        String accessId = data.getAsJsonObject("systemConfiguration").getAsJsonObject("android_rate_us_dialog")
                .get("rta_feedback_access_id").getAsString();
        String given = exchange.getRequestHeaders().getFirst("x-bwin-accessId");
        if (!accessId.equals(given)) {
            reply(exchange, 403, null);
            return;
        }
        mails.add(email);
        JsonObject answer = new JsonObject();
        answer.addProperty("sent", true);
        reply(exchange, 200, answer);
    }

    // Free bets for one selection: the requesting user's (token's) free bets, none for a user without any,
    // with the pay-out the leg's price gives each.
    private void buildBet(HttpExchange exchange, String token, JsonObject request) throws IOException {
        if (token == null || token.isEmpty()) {
            reply(exchange, 401, null);
            return;
        }
        JsonObject price = request.getAsJsonArray("leg").get(0).getAsJsonObject()
                .getAsJsonObject("sportsLeg").getAsJsonObject("price");
        double odds = price.get("num").getAsDouble() / price.get("den").getAsDouble() + 1;
        JsonArray userFreebets = data.getAsJsonObject("freebets").getAsJsonArray(token);
        JsonArray freebets = userFreebets == null ? new JsonArray() : userFreebets.deepCopy();
        double maxPayout = 0;
        for (JsonElement freebet : freebets) {
            maxPayout = Math.max(maxPayout, freebet.getAsJsonObject().get("value").getAsDouble() * odds);
        }
        JsonObject bet = new JsonObject();
        bet.add("freebet", freebets);
        bet.addProperty("isCashoutAvailable", false);
        bet.addProperty("eachWayAvailable", false);
        bet.addProperty("maxPayout", String.format(java.util.Locale.UK, "%.2f", maxPayout));
        JsonArray bets = new JsonArray();
        bets.add(bet);
        JsonObject answer = new JsonObject();
        answer.add("bets", bets);
        reply(exchange, 200, answer);
    }

    private static JsonElement json(String body) {
        return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body);
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    private void reply(HttpExchange exchange, int code, JsonElement answer) throws IOException {
        byte[] bytes = answer == null ? new byte[0] : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the stand-in alone and prints the posApi value to give the app. */
    public static void main(String[] args) throws IOException {
        RestStandIn standIn = start();
        System.out.println("REST stand-in at " + standIn.baseUrl() + " (posApi " + standIn.posApiUrl() + ")");
    }
}
