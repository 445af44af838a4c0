package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend: one small HTTP server on 127.0.0.1, on a free port, seeded from
 * stubs/data.json and keeping its changes in memory. The tests and the start command run it
 * in-process and point the app's settings at it.
 *
 * DMP: POST /dmp/events stores the uploaded events when the X-Api-Key header holds the seeded key.
 *
 * Versions: GET /vcs/android gives the minimum and latest app versions and the store address.
 *
 * Identity, under /api/clients/{client id}/, for the seeded client and its X-Client-Authorization:
 * oauth/token signs in the seeded members with their passwords (grant_type=password: 404 for an
 * unknown member, 401 for a wrong password, 461 for a member with no password yet) and refreshes
 * tokens (grant_type=refresh_token); members/lookup tells whether a member exists; members/me
 * answers with the member of an access token (401 for an unknown or expired one); member-schema
 * and profile serve the seeded schema and profile data; password-reset and magic-link "email"
 * a seeded member (see emailsSent); members/me/profile and members/me/consents save the member's
 * personal details, email, msisdn, other properties and consent answers; DELETE members/me ends
 * a membership; members/me/msisdn-verification accepts the member's own
 * number.
 */
public final class Backend {
    private final HttpServer server;
    private JsonObject data;
    private final List<Route> routes = new ArrayList<>();
    private final List<JsonObject> dmpEvents = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Integer> refreshTokens = new ConcurrentHashMap<>();
    private final Set<String> expiredTokens = ConcurrentHashMap.newKeySet();
    private final List<String> emailsSent = new CopyOnWriteArrayList<>();

    private Backend(JsonObject data) throws IOException {
        this.data = data;
        route("POST", "/dmp/events", this::dmpEvents);
        route("GET", "/vcs/android", request -> Reply.json(200, data().get("vcs")));
        route("POST", "/api/clients/[^/]+/oauth/token", this::token);
        route("GET", "/api/clients/[^/]+/members/lookup", this::lookup);
        route("GET", "/api/clients/[^/]+/members/me", this::me);
        route("POST", "/api/clients/[^/]+/password-reset", request -> emailed("password-reset", request.form().get("email")));
        route("POST", "/api/clients/[^/]+/magic-link", request -> emailed("magic-link", request.form().get("username")));
        route("PATCH", "/api/clients/[^/]+/members/me/profile", this::updateProfile);
        route("DELETE", "/api/clients/[^/]+/members/me", this::endMembership);
        route("PATCH", "/api/clients/[^/]+/members/me/consents", this::updateConsents);
        route("POST", "/api/clients/[^/]+/members/me/msisdn-verification", request ->
                Reply.status(signedIn(request) == null ? 401 : member(request.form().get("msisdn")) == signedIn(request) ? 200 : 422));
        route("GET", "/api/clients/[^/]+/member-schema", request -> Reply.json(200, identity().get("memberSchema")));
        route("GET", "/api/clients/[^/]+/profile", request -> Reply.json(200, identity().get("profile")));
        route("GET", "/articles/collections/[^/]+/categories", this::articleCategories);
        route("GET", "/shops/shops", this::shops);
        route("PUT", "/shops/shops/[^/]+/favourite", request -> favourite(request, true));
        route("DELETE", "/shops/shops/[^/]+/favourite", request -> favourite(request, false));
        route("GET", "/raf/mobile/raf-campaign", request -> raf(request, false));
        route("GET", "/raf/mobile/raf-campaign/link", request -> raf(request, true));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::dispatch);
        server.start();
    }

    public static Backend start() throws IOException {
        return new Backend(seed());
    }

    private static JsonObject seed() throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/data.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Goes back to the seeded data, with no tokens, events or emails, as a new server would. */
    public void reset() throws IOException {
        data = seed();
        dmpEvents.clear();
        accessTokens.clear();
        refreshTokens.clear();
        expiredTokens.clear();
        emailsSent.clear();
    }

    public void stop() {
        server.stop(0);
    }

    /** The address of a path on this server, such as url("dmp/"). */
    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }

    /** The seeded data, as read from stubs/data.json, with the changes made since. */
    public JsonObject data() {
        return data;
    }

    /** The DMP events received so far, in order. */
    public List<JsonObject> dmpEvents() {
        return dmpEvents;
    }

    /** The emails sent so far, as "kind:address", such as "password-reset:anna@example.com". */
    public List<String> emailsSent() {
        return emailsSent;
    }

    /** Makes every access token issued so far expired, as time would. */
    public void expireAccessTokens() {
        expiredTokens.addAll(accessTokens.keySet());
    }

    private JsonObject identity() {
        return data.getAsJsonObject("identity");
    }

    private Reply dmpEvents(Request request) {
        if (!request.header("X-Api-Key").equals(data.getAsJsonObject("dmp").get("apiKey").getAsString())) {
            return Reply.status(401);
        }
        for (JsonElement event : request.json().getAsJsonArray()) {
            dmpEvents.add(event.getAsJsonObject());
        }
        return Reply.json(200, new JsonObject());
    }

    private Reply token(Request request) {
        Map<String, String> form = request.form();
        if ("refresh_token".equals(request.query().get("grant_type"))) {
            Integer memberId = refreshTokens.remove(String.valueOf(form.get("refresh_token")));
            return memberId == null ? Reply.status(401) : tokens(memberId);
        }
        JsonObject member = member(form.get("username"));
        if (member == null) {
            return Reply.status(404);
        }
        if (member.get("password") == null || member.get("password").isJsonNull()) {
            return Reply.status(461);
        }
        if (!member.get("password").getAsString().equals(form.get("password"))) {
            return Reply.status(401);
        }
        return tokens(member.get("id").getAsInt());
    }

    private Reply tokens(int memberId) {
        String access = "at-" + UUID.randomUUID();
        String refresh = "rt-" + UUID.randomUUID();
        accessTokens.put(access, memberId);
        refreshTokens.put(refresh, memberId);
        JsonObject body = new JsonObject();
        body.addProperty("access_token", access);
        body.addProperty("refresh_token", refresh);
        body.addProperty("token_type", "Bearer");
        return Reply.json(200, body);
    }

    /** Emails a seeded member a link; 404 for anyone else. */
    private Reply emailed(String kind, String address) {
        JsonObject member = member(address);
        if (member == null) {
            return Reply.status(404);
        }
        emailsSent.add(kind + ":" + address);
        return Reply.status(200);
    }

    /** Saves the email and msisdn properties of the signed-in member; a malformed email is refused. */
    private Reply updateProfile(Request request) {
        JsonObject member = signedIn(request);
        if (member == null) {
            return Reply.status(401);
        }
        JsonObject properties = request.json().getAsJsonObject();
        if (properties.has("email") && !properties.get("email").getAsString().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.json(422, JsonParser.parseString("{\"errors\":[{\"field\":\"email\",\"keyword\":\"invalid_email\"}]}"));
        }
        for (Map.Entry<String, JsonElement> property : properties.entrySet()) {
            if (property.getKey().equals("personal_details")) {
                for (Map.Entry<String, JsonElement> detail : property.getValue().getAsJsonObject().entrySet()) {
                    member.add(detail.getKey(), detail.getValue());
                }
            } else if (property.getKey().equals("email") || property.getKey().equals("msisdn")) {
                member.add(property.getKey(), property.getValue());
            } else {
                properties(member).add(property.getKey(), property.getValue());
            }
        }
        return Reply.status(200);
    }

    /** The member's other profile properties, such as license plates. */
    private static JsonObject properties(JsonObject member) {
        if (!member.has("properties")) {
            member.add("properties", new JsonObject());
        }
        return member.getAsJsonObject("properties");
    }

    /** Removes the signed-in member and ends their sessions. */
    private Reply endMembership(Request request) {
        JsonObject member = signedIn(request);
        if (member == null) {
            return Reply.status(401);
        }
        identity().getAsJsonArray("members").remove(member);
        accessTokens.values().removeIf(id -> id == member.get("id").getAsInt());
        return Reply.status(204);
    }

    /** Saves the signed-in member's answers, such as {"terms": {"status": true}}. */
    private Reply updateConsents(Request request) {
        JsonObject member = signedIn(request);
        if (member == null) {
            return Reply.status(401);
        }
        for (Map.Entry<String, JsonElement> answer : request.json().getAsJsonObject().entrySet()) {
            member.getAsJsonObject("consents").add(answer.getKey(), answer.getValue());
        }
        return Reply.status(200);
    }

    private Reply lookup(Request request) {
        return Reply.status(member(request.query().get("username")) != null ? 200 : 404);
    }

    private Reply me(Request request) {
        JsonObject member = signedIn(request);
        if (member == null) {
            return Reply.status(401);
        }
        JsonObject details = new JsonObject();
        details.add("birthday", member.get("birthday"));
        details.add("full_name", member.get("full_name"));
        details.add("gender", member.get("gender"));
        JsonObject properties = properties(member).deepCopy();
        properties.add("email", member.get("email"));
        properties.add("msisdn", member.get("msisdn"));
        JsonObject profile = new JsonObject();
        profile.add("personal_details", details);
        profile.add("properties", properties);
        JsonObject consents = new JsonObject();
        consents.add("consents", member.get("consents"));
        JsonObject user = new JsonObject();
        user.add("id", member.get("id"));
        user.add("profile", profile);
        user.add("verified_msisdn", member.get("verified_msisdn"));
        user.add("consents", consents);
        return Reply.json(200, user);
    }

    /** A collection's categories with their articles. */
    private Reply articleCategories(Request request) {
        if (expired(request)) {
            return Reply.status(460);
        }
        String collection = request.path().split("/")[3];
        JsonObject collections = data.getAsJsonObject("articles").getAsJsonObject("collections");
        return collections.has(collection) ? Reply.json(200, collections.get(collection)) : Reply.status(404);
    }

    /** The mall's shops, each marked as the signed-in member's favourite or not. */
    private Reply shops(Request request) {
        JsonObject shops = data.getAsJsonObject("shops");
        if (!shops.get("apiKey").getAsString().equals(request.header("X-Api-Key"))) {
            return Reply.status(403);
        }
        JsonObject member = signedIn(request);
        JsonArray favourites = member != null && member.has("favourite_shops") ? member.getAsJsonArray("favourite_shops") : new JsonArray();
        JsonArray reply = new JsonArray();
        for (JsonElement shop : shops.getAsJsonArray("list")) {
            JsonObject marked = shop.getAsJsonObject().deepCopy();
            marked.addProperty("favourite", favourites.contains(shop.getAsJsonObject().get("id")));
            reply.add(marked);
        }
        return Reply.json(200, reply);
    }

    /** Marks a shop as the signed-in member's favourite, or not. */
    private Reply favourite(Request request, boolean favourite) {
        JsonObject member = signedIn(request);
        if (member == null) {
            return Reply.status(401);
        }
        if (!member.has("favourite_shops")) {
            member.add("favourite_shops", new JsonArray());
        }
        JsonPrimitive shopId = new JsonPrimitive(request.path().split("/")[3]);
        member.getAsJsonArray("favourite_shops").remove(shopId);
        if (favourite) {
            member.getAsJsonArray("favourite_shops").add(shopId);
        }
        return Reply.status(204);
    }

    /**
     * The refer-a-friend campaign with the member's stamp card, or the member's invitation link;
     * the api key is checked, and 404 means no campaign runs.
     */
    private Reply raf(Request request, boolean link) {
        JsonObject raf = data.getAsJsonObject("raf");
        if (!raf.get("apiKey").getAsString().equals(request.header("X-Api-Key"))) {
            return Reply.status(403);
        }
        if (expired(request)) {
            return Reply.status(460);
        }
        JsonObject member = signedIn(request);
        if (member == null) {
            return Reply.status(401);
        }
        if (!raf.has("campaign")) {
            return Reply.status(404);
        }
        String memberId = member.get("id").getAsString();
        JsonObject reply = new JsonObject();
        if (link) {
            reply.addProperty("link", raf.get("linkBase").getAsString() + memberId);
            reply.addProperty("expirationDate", raf.getAsJsonObject("campaign").get("endDate").getAsString());
            return Reply.json(200, reply);
        }
        JsonObject stampCard = new JsonObject();
        JsonObject friends = raf.getAsJsonObject("friends");
        stampCard.addProperty("count", friends.has(memberId) ? friends.get(memberId).getAsInt() : 0);
        stampCard.addProperty("max", raf.get("max").getAsInt());
        reply.add("campaign", raf.get("campaign"));
        reply.add("stampCard", stampCard);
        reply.add("textbox", raf.get("textbox"));
        return Reply.json(200, reply);
    }

    /** Whether the request carries a member's access token that has expired: the member APIs answer 460. */
    private boolean expired(Request request) {
        String authorization = request.header("Authorization");
        return authorization.startsWith("Bearer ") && expiredTokens.contains(authorization.substring(7));
    }

    /** The member whose valid access token the request carries, or null. */
    private JsonObject signedIn(Request request) {
        String authorization = request.header("Authorization");
        String token = authorization.startsWith("Bearer ") ? authorization.substring(7) : request.query().get("access_token");
        Integer memberId = token == null || expiredTokens.contains(token) ? null : accessTokens.get(token);
        if (memberId == null) {
            return null;
        }
        for (JsonElement member : identity().getAsJsonArray("members")) {
            if (member.getAsJsonObject().get("id").getAsInt() == memberId) {
                return member.getAsJsonObject();
            }
        }
        return null;
    }

    /** The seeded member with this email (any case) or msisdn (spaces ignored), or null. */
    private JsonObject member(String username) {
        if (username == null) {
            return null;
        }
        String name = username.replace(" ", "");
        JsonArray members = identity().getAsJsonArray("members");
        for (JsonElement element : members) {
            JsonObject member = element.getAsJsonObject();
            if (!member.get("email").isJsonNull() && name.equalsIgnoreCase(member.get("email").getAsString())
                    || name.equals(member.get("msisdn").getAsString())) {
                return member;
            }
        }
        return null;
    }

    private interface Handler {
        Reply handle(Request request) throws IOException;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, Pattern path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    private void route(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), handler));
    }

    /**
     * The identity API answers the seeded client only, and only with its authorization; a token
     * refresh is authorized by the refresh token itself.
     */
    private boolean allowed(HttpExchange exchange) {
        Matcher client = Pattern.compile("/api/clients/([^/]+)/.*").matcher(exchange.getRequestURI().getPath());
        boolean refresh = "grant_type=refresh_token".equals(exchange.getRequestURI().getRawQuery());
        return !client.matches() || client.group(1).equals(identity().get("clientId").getAsString())
                && (refresh || identity().get("clientAuthorization").getAsString().equals(exchange.getRequestHeaders().getFirst("X-Client-Authorization")));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            Request request = new Request(exchange, new String(in.readAllBytes(), StandardCharsets.UTF_8));
            Reply reply = Reply.status(404);
            for (Route route : routes) {
                if (route.path.matcher(exchange.getRequestURI().getPath()).matches()) {
                    reply = !route.method.equals(exchange.getRequestMethod()) ? Reply.status(405)
                            : !allowed(exchange) ? Reply.status(403) : route.handler.handle(request);
                    break;
                }
            }
            byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (RuntimeException e) {
            exchange.sendResponseHeaders(400, -1);
        } finally {
            exchange.close();
        }
    }

    private static final class Request {
        private final HttpExchange exchange;
        private final String body;

        Request(HttpExchange exchange, String body) {
            this.exchange = exchange;
            this.body = body;
        }

        String path() {
            return exchange.getRequestURI().getPath();
        }

        String header(String name) {
            String value = exchange.getRequestHeaders().getFirst(name);
            return value != null ? value : "";
        }

        JsonElement json() {
            return JsonParser.parseString(body);
        }

        Map<String, String> query() {
            return parameters(exchange.getRequestURI().getRawQuery());
        }

        Map<String, String> form() {
            return parameters(body);
        }

        private static Map<String, String> parameters(String text) {
            Map<String, String> parameters = new LinkedHashMap<>();
            if (text != null && !text.isEmpty()) {
                for (String pair : text.split("&")) {
                    String[] parts = pair.split("=", 2);
                    parameters.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                            parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
                }
            }
            return parameters;
        }
    }

    private static final class Reply {
        final int status;
        final String body;

        private Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }

        static Reply status(int status) {
            return new Reply(status, "");
        }

        static Reply json(int status, JsonElement body) {
            return new Reply(status, body.toString());
        }
    }
}
