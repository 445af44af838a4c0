package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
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
 * Opening hours: GET /mobile/shopping-mall gives the mall's hours when the X-Api-Key header holds
 * the seeded key.
 *
 * Identity, under /api/clients/{client id}/, for the seeded client and its X-Client-Authorization:
 * oauth/token signs in the seeded members with their passwords (grant_type=password: 404 for an
 * unknown member, 401 for a wrong password, 461 for a member with no password yet) and refreshes
 * tokens (grant_type=refresh_token); members/lookup tells whether a member exists; members/me
 * answers with the member of an access token (401 for an unknown or expired one); member-schema
 * and profile serve the seeded schema and profile data; password-reset and magic-link "email"
 * a seeded member (see emailsSent); members/me/profile and members/me/consents save the member's
 * personal details, email, msisdn, other properties and consent answers; DELETE members/me ends
 * a membership; members/me/msisdn-verification sends the member's own number an SMS with a
 * token (see emailsSent), and a PUT with that token marks the number verified.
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
    private final List<String> served = new CopyOnWriteArrayList<>();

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
        route("POST", "/api/clients/[^/]+/members/me/msisdn-verification", request -> verificationSms(request, false));
        route("PUT", "/api/clients/[^/]+/members/me/msisdn-verification", request -> verificationSms(request, true));
        route("GET", "/api/clients/[^/]+/member-schema", request -> Reply.json(200, identity().get("memberSchema")));
        route("GET", "/api/clients/[^/]+/profile", request -> Reply.json(200, identity().get("profile")));
        route("GET", "/articles/collections/[^/]+/categories", this::articleCategories);
        route("GET", "/shops/shops", this::shops);
        route("GET", "/mobile/shopping-mall", this::openingHours);
        route("PUT", "/shops/shops/[^/]+/favourite", request -> favourite(request, true));
        route("DELETE", "/shops/shops/[^/]+/favourite", request -> favourite(request, false));
        route("GET", "/raf/mobile/raf-campaign", request -> raf(request, false));
        route("GET", "/raf/mobile/raf-campaign/link", request -> raf(request, true));
        route("GET", "/offers/members/me/offers", this::offers);
        route("GET", "/offers/members/me/offers/meta", request -> Reply.json(200, offersData().get("meta")));
        route("GET", "/offers/members/me/offers/\\d+", this::offer);
        route("PUT", "/offers/members/me/offers/\\d+/(like|unlike)", this::likeOffer);
        route("POST", "/offers/members/me/offers/\\d+/use", this::useOffer);
        route("POST", "/offers/offers/events/offers_clicked", request -> Reply.json(200, new JsonObject()));
        route("POST", "/offers/links/offer_page/generate", request -> {
            JsonObject link = new JsonObject();
            link.addProperty("url", offersData().get("linkBase").getAsString()
                    + request.json().getAsJsonObject().getAsJsonObject("link_params").get("offer_id").getAsInt());
            return Reply.json(200, link);
        });
        route("GET", "/offers/translations", request -> {
            JsonObject translations = offersData().getAsJsonObject("translations");
            String language = request.query().get("language");
            return Reply.json(200, translations.has(language) ? translations.get(language) : translations.get("en"));
        });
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

    /**
     * The emails and SMS sent so far, as "kind:address", such as "password-reset:anna@example.com",
     * or "msisdn-verification:+420601234567:TOKEN".
     */
    public List<String> emailsSent() {
        return emailsSent;
    }

    /**
     * The requests served so far, one line each: method, path and status, and for the DMP upload
     * the names of the events, such as "POST /dmp/events 200 webpage:open".
     */
    public List<String> served() {
        return served;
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

    /** Sends the signed-in member's own number a verification token, or verifies it with one. */
    private Reply verificationSms(Request request, boolean verify) {
        JsonObject member = signedIn(request);
        String msisdn = request.form().get("msisdn");
        if (member == null || member(msisdn) != member) {
            return Reply.status(member == null ? 401 : 422);
        }
        if (!verify) {
            emailsSent.add("msisdn-verification:" + msisdn + ":" + UUID.randomUUID());
            return Reply.status(200);
        }
        if (!emailsSent.contains("msisdn-verification:" + msisdn + ":" + request.form().get("token"))) {
            return Reply.status(422);
        }
        member.addProperty("verified_msisdn", true);
        return Reply.status(200);
    }

    /**
     * Saves the personal details, email, msisdn and other properties of the signed-in member; a
     * malformed email and an empty name are refused.
     */
    private Reply updateProfile(Request request) {
        JsonObject member = signedIn(request);
        if (member == null) {
            return Reply.status(401);
        }
        JsonObject properties = request.json().getAsJsonObject();
        if (properties.has("email") && !properties.get("email").getAsString().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.json(422, JsonParser.parseString("{\"errors\":[{\"field\":\"email\",\"keyword\":\"invalid_email\"}]}"));
        }
        JsonObject details = properties.has("personal_details") ? properties.getAsJsonObject("personal_details") : new JsonObject();
        if (details.has("full_name") && details.get("full_name").getAsString().trim().isEmpty()) {
            return Reply.json(422, JsonParser.parseString("{\"errors\":[{\"field\":\"full_name\",\"keyword\":\"minimum_string_length\"}]}"));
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

    /** The mall's regular hours, exceptional days and shops with other hours, for the seeded api key. */
    private Reply openingHours(Request request) {
        JsonObject hours = data.getAsJsonObject("openingHours").deepCopy();
        if (!hours.remove("apiKey").getAsString().equals(request.header("X-Api-Key"))) {
            return Reply.status(403);
        }
        return Reply.json(200, hours);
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
    private JsonObject offersData() {
        return data.getAsJsonObject("offers");
    }

    /**
     * An offer as the member sees it: liked or not, and with the uses left after the member's
     * own uses. A guest sees every offer usable and none liked.
     */
    private JsonObject offerFor(JsonObject offer, JsonObject member) {
        JsonObject seen = offer.deepCopy();
        String id = offer.get("id").getAsString();
        JsonObject used = member != null && member.has("used_offers") ? member.getAsJsonObject("used_offers") : new JsonObject();
        int usesLeft = offer.get("max_uses").getAsInt() - (used.has(id) ? used.getAsJsonObject(id).get("count").getAsInt() : 0);
        seen.addProperty("liked", member != null && member.has("liked_offers") && member.getAsJsonArray("liked_offers").contains(offer.get("id")));
        JsonObject usage = new JsonObject();
        usage.addProperty("usable", usesLeft > 0);
        usage.add("max_uses", offer.get("max_uses"));
        usage.addProperty("uses_left", usesLeft);
        usage.add("active_until", used.has(id) ? used.getAsJsonObject(id).get("active_until") : JsonNull.INSTANCE);
        seen.add("usage", usage);
        return seen;
    }

    /** The member of the request's token; 460 for an expired token and 401 for an unknown one. */
    private Reply refusedOfferMember(Request request, boolean guestAllowed) {
        if (expired(request)) {
            return Reply.status(460);
        }
        boolean guest = request.header("Authorization").isEmpty();
        return guest && guestAllowed || !guest && signedIn(request) != null ? null : Reply.status(401);
    }

    private JsonObject offerWithId(Request request) {
        int id = Integer.parseInt(request.path().split("/")[5]);
        for (JsonElement offer : offersData().getAsJsonArray("offers")) {
            if (offer.getAsJsonObject().get("id").getAsInt() == id) {
                return offer.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean matches(JsonObject offer, String field, String wanted) {
        if (wanted == null) {
            return true;
        }
        for (String value : wanted.split(",")) {
            for (JsonElement element : offer.getAsJsonArray(field)) {
                if (element.getAsString().equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The member's offers, filtered by the query's collections, tags, shops, search and likes, a page at a time. */
    private Reply offers(Request request) {
        Reply refused = refusedOfferMember(request, true);
        if (refused != null) {
            return refused;
        }
        JsonObject member = signedIn(request);
        Map<String, String> query = request.query();
        String search = query.get("search");
        JsonArray found = new JsonArray();
        for (JsonElement element : offersData().getAsJsonArray("offers")) {
            JsonObject offer = offerFor(element.getAsJsonObject(), member);
            if (matches(offer, "collection_ids", query.get("collection_ids[]")) && matches(offer, "tags", query.get("tags[]"))
                    && matches(offer, "shops", query.get("shops[]"))
                    && (search == null || offer.get("content").toString().toLowerCase().contains(search.toLowerCase()))
                    && (!"true".equals(query.get("liked")) || offer.get("liked").getAsBoolean())) {
                found.add(offer);
            }
        }
        int perPage = Integer.parseInt(query.getOrDefault("per_page", "100"));
        int first = (Integer.parseInt(query.getOrDefault("page_no", "1")) - 1) * perPage;
        JsonArray page = new JsonArray();
        for (int i = first; i < Math.min(found.size(), first + perPage); i++) {
            page.add(found.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.add("offers", page);
        return Reply.json(200, reply);
    }

    private Reply offer(Request request) {
        Reply refused = refusedOfferMember(request, true);
        JsonObject offer = offerWithId(request);
        if (refused != null || offer == null) {
            return refused != null ? refused : Reply.status(404);
        }
        JsonObject reply = new JsonObject();
        reply.add("offer", offerFor(offer, signedIn(request)));
        return Reply.json(200, reply);
    }

    private Reply likeOffer(Request request) {
        Reply refused = refusedOfferMember(request, false);
        JsonObject offer = offerWithId(request);
        if (refused != null || offer == null) {
            return refused != null ? refused : Reply.status(404);
        }
        JsonObject member = signedIn(request);
        if (!member.has("liked_offers")) {
            member.add("liked_offers", new JsonArray());
        }
        member.getAsJsonArray("liked_offers").remove(offer.get("id"));
        if (request.path().endsWith("/like")) {
            member.getAsJsonArray("liked_offers").add(offer.get("id"));
        }
        JsonObject reply = new JsonObject();
        reply.add("offer", offerFor(offer, member));
        return Reply.json(200, reply);
    }

    /** Uses an offer once, if the member has uses left: it stays active for the seeded seconds. */
    private Reply useOffer(Request request) {
        Reply refused = refusedOfferMember(request, false);
        JsonObject offer = offerWithId(request);
        if (refused != null || offer == null) {
            return refused != null ? refused : Reply.status(404);
        }
        JsonObject member = signedIn(request);
        boolean authorized = offerFor(offer, member).getAsJsonObject("usage").get("usable").getAsBoolean();
        if (authorized) {
            if (!member.has("used_offers")) {
                member.add("used_offers", new JsonObject());
            }
            JsonObject used = member.getAsJsonObject("used_offers");
            String id = offer.get("id").getAsString();
            JsonObject use = new JsonObject();
            use.addProperty("count", used.has(id) ? used.getAsJsonObject(id).get("count").getAsInt() + 1 : 1);
            use.addProperty("active_until", java.time.OffsetDateTime.now()
                    .plusSeconds(offersData().getAsJsonObject("meta").get("activated_seconds_time").getAsInt()).toString());
            used.add(id, use);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("authorized", authorized);
        reply.add("usage", offerFor(offer, member).get("usage"));
        return Reply.json(200, reply);
    }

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
                    if (route.method.equals(exchange.getRequestMethod())) {
                        reply = !allowed(exchange) ? Reply.status(403) : route.handler.handle(request);
                        break;
                    }
                    reply = Reply.status(405);
                }
            }
            StringBuilder line = new StringBuilder(exchange.getRequestMethod() + " " + request.path() + " " + reply.status);
            if (request.path().equals("/dmp/events") && reply.status == 200) {
                for (JsonElement event : request.json().getAsJsonArray()) {
                    line.append(' ').append(event.getAsJsonObject().get("event_type").getAsString());
                }
            }
            served.add(line.toString());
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
                    // a repeated name, such as tags[], keeps every value, joined by commas
                    parameters.merge(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                            parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "", (a, b) -> a + "," + b);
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
