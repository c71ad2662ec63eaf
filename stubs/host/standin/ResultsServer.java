// Stand-in for the results server and the install (uid) server, on this machine, with the JDK's
// HTTP server. GET /results?gameId=N answers draws from stubs/draws.json: for 0 the newest draw of
// each game, else that game's draws, newest first (an unknown game: []). GET /store/uid/<id>
// answers "true" the first time an id is seen and "false" after.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

public class ResultsServer {
    public static final int PORT = 8765;
    public static final Path DATA = Path.of("stubs", "draws.json");

    private static HttpServer running;

    private final List<JsonObject> draws;
    private final Set<String> seenUids = new HashSet<>();

    ResultsServer(Path data) throws IOException {
        JsonArray all = new Gson().fromJson(Files.readString(data), JsonArray.class);
        draws = StreamSupport.stream(all.spliterator(), false).map(JsonElement::getAsJsonObject)
                .sorted(Comparator.comparingLong((JsonObject draw) -> Long.parseLong(draw.get("id").getAsString())).reversed())
                .collect(Collectors.toList());
    }

    /** Starts the server on PORT unless one already listens there in this process. */
    public static void start() throws IOException {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (BindException alreadyRunning) {
            return;
        }
        ResultsServer results = new ResultsServer(DATA);
        server.createContext("/results", results::results);
        server.createContext("/store/uid/", results::uid);
        server.start();
        running = server;
    }

    /** Stops the server this process started, so that requests fail. */
    public static void stop() {
        if (running != null) running.stop(0);
        running = null;
    }

    private void results(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        int gameId;
        try {
            gameId = Integer.parseInt(query.replaceFirst("^.*\\bgameId=([^&]*).*$", "$1"));
        } catch (RuntimeException e) {
            send(exchange, 400, "gameId must be a number");
            return;
        }
        JsonArray answer = new JsonArray();
        if (gameId == 0) {
            // draws is newest first, so the first draw kept for a game is its newest.
            Map<Integer, JsonObject> newest = new TreeMap<>();
            for (JsonObject draw : draws) newest.putIfAbsent(draw.get("gameId").getAsInt(), draw);
            newest.values().forEach(answer::add);
        } else {
            draws.stream().filter(draw -> draw.get("gameId").getAsInt() == gameId).forEach(answer::add);
        }
        send(exchange, 200, answer.toString());
    }

    private void uid(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String uid = uri.getPath().substring("/store/uid/".length());
        boolean first;
        synchronized (seenUids) {
            first = seenUids.add(uid);
        }
        send(exchange, 200, String.valueOf(first));
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
