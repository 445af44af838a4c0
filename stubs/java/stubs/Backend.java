package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's backend: one small HTTP server on 127.0.0.1, on a free port, seeded from
 * stubs/data.json and keeping its changes in memory. The tests and the start command run it
 * in-process and point the app's settings at it.
 *
 * DMP: POST /dmp/events stores the uploaded events when the X-Api-Key header holds the seeded key.
 */
public final class Backend {
    private final HttpServer server;
    private final JsonObject data;
    private final List<JsonObject> dmpEvents = new CopyOnWriteArrayList<>();

    private Backend(JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/dmp/events", handler(this::dmpEvents));
        server.start();
    }

    public static Backend start() throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/data.json")) {
            return new Backend(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** The address of a path on this server, such as url("dmp/"). */
    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }

    /** The seeded data, as read from stubs/data.json. */
    public JsonObject data() {
        return data;
    }

    /** The DMP events received so far, in order. */
    public List<JsonObject> dmpEvents() {
        return dmpEvents;
    }

    private Reply dmpEvents(HttpExchange exchange, JsonElement body) {
        String key = data.getAsJsonObject("dmp").get("apiKey").getAsString();
        if (!"POST".equals(exchange.getRequestMethod())) {
            return Reply.status(405);
        }
        if (!key.equals(exchange.getRequestHeaders().getFirst("X-Api-Key"))) {
            return Reply.status(401);
        }
        for (JsonElement event : body.getAsJsonArray()) {
            dmpEvents.add(event.getAsJsonObject());
        }
        return Reply.json(200, new JsonObject());
    }

    private interface Route {
        Reply handle(HttpExchange exchange, JsonElement body) throws IOException;
    }

    private static HttpHandler handler(Route route) {
        return exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                JsonElement body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
                Reply reply = route.handle(exchange, body);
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
        };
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
