// Stand-in for the app's own backend server, which is not served anywhere: a small real HTTP
// server over stubs/server/icos.json that answers the API of com.app.ico.icoapp.network.IcoApi.
// It pages the ICOs, registers users by their Facebook token, keeps each user's subscriptions and
// device token in memory, serves the news and draws a placeholder photo for each ICO.
// Run on its own: mvn -q test-compile exec:java -Dexec.mainClass=com.app.ico.server.IcoServer
//     -Dexec.classpathScope=test -Dexec.args=8080
package com.app.ico.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public class IcoServer {

    public static final int PAGE_SIZE = 10;

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final JsonArray icos;
    private final JsonArray news;
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, User> usersBySocialId = new HashMap<>();

    private static class User {
        final String socialId;
        final Set<String> subscriptions = new LinkedHashSet<>();
        String deviceToken;

        User(String socialId) {
            this.socialId = socialId;
        }
    }

    /** Starts the server on 127.0.0.1 at the given port (0 picks a free one). */
    public static IcoServer start(int port) throws IOException {
        return new IcoServer(port);
    }

    private IcoServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/server/icos.json"), StandardCharsets.UTF_8)) {
            JsonObject data = gson.fromJson(reader, JsonObject.class);
            icos = data.getAsJsonArray("icos");
            news = data.getAsJsonArray("news");
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] parts = path.substring("/api/".length()).split("/");
        try {
            switch (exchange.getRequestMethod() + " " + parts[0]) {
                case "GET icos":
                    answer(exchange, parts.length == 1 ? icos : page(Integer.parseInt(parts[2])));
                    break;
                case "POST subscribe":
                    answer(exchange, subscribe(body(exchange), true));
                    break;
                case "POST unsubscribe":
                    answer(exchange, subscribe(body(exchange), false));
                    break;
                case "POST login":
                    JsonObject login = body(exchange);
                    User user = login(login.has("facebookToken") ? login.get("facebookToken").getAsString() : "");
                    if (user == null) {
                        send(exchange, 401, "text/plain", "A Facebook token is needed".getBytes(StandardCharsets.UTF_8));
                    } else {
                        user.deviceToken = login.has("firebaseToken") ? login.get("firebaseToken").getAsString() : null;
                        answer(exchange, path.endsWith("/id") ? gson.toJsonTree(user.socialId) : subscribedIcos(user));
                    }
                    break;
                case "POST logout":
                    answer(exchange, logout(body(exchange)));
                    break;
                case "GET news":
                    answer(exchange, news);
                    break;
                case "GET photo":
                    if (exchange.getRequestHeaders().getFirst("Authorization") == null) {
                        send(exchange, 401, "text/plain", new byte[0]);
                    } else {
                        send(exchange, 200, "image/png", photo(parts[1]));
                    }
                    break;
                default:
                    send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject page(int page) {
        JsonArray content = new JsonArray();
        for (int i = page * PAGE_SIZE; i >= 0 && i < icos.size() && i < (page + 1) * PAGE_SIZE; i++) {
            content.add(icos.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("content", content);
        answer.addProperty("totalPages", (icos.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return answer;
    }

    /** Registers the token's user on its first login; null for an empty token. */
    private User login(String token) {
        if (token.isEmpty()) {
            return null;
        }
        return usersByToken.computeIfAbsent(token, t -> {
            User user = new User("fb-" + (usersByToken.size() + 1));
            usersBySocialId.put(user.socialId, user);
            return user;
        });
    }

    private JsonElement subscribe(JsonObject request, boolean subscribe) {
        User user = usersBySocialId.get(string(request, "socialId"));
        String icoId = string(request, "icoId");
        if (user == null || findIco(icoId) == null) {
            return gson.toJsonTree(false);
        }
        return gson.toJsonTree(subscribe ? user.subscriptions.add(icoId) : user.subscriptions.remove(icoId));
    }

    private JsonArray subscribedIcos(User user) {
        JsonArray answer = new JsonArray();
        for (String icoId : user.subscriptions) {
            JsonObject ico = gson.fromJson(findIco(icoId), JsonObject.class);
            ico.addProperty("following", true);
            answer.add(ico);
        }
        return answer;
    }

    private JsonElement logout(JsonObject request) {
        User user = usersBySocialId.get(string(request, "socialId"));
        if (user != null) {
            user.deviceToken = null;
        }
        return gson.toJsonTree(user != null);
    }

    private JsonObject findIco(String icoId) {
        for (JsonElement ico : icos) {
            if (ico.getAsJsonObject().get("id").getAsString().equals(icoId)) {
                return ico.getAsJsonObject();
            }
        }
        return null;
    }

    /** A 64 px square PNG: one solid circle, its colour made from the photo's name. */
    private static byte[] photo(String name) throws IOException {
        int color = 0xFF000000 | (name.hashCode() & 0x7F7F7F);
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                if ((x - 31.5) * (x - 31.5) + (y - 31.5) * (y - 31.5) <= 30 * 30) {
                    image.setRGB(x, y, color);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private JsonObject body(HttpExchange exchange) throws IOException {
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, JsonObject.class);
        }
    }

    private void answer(HttpExchange exchange, JsonElement answer) throws IOException {
        send(exchange, 200, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        IcoServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("ICO server on http://127.0.0.1:" + server.getPort());
    }
}
