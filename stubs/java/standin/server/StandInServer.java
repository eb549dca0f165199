// Stand-in server for the app's backend (not available here): serves the paths of api/ApiInterface on
// localhost from an in-memory store that starts from stubs/resources/standin/seed.json.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StandInServer {

    public final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer http;

    private StandInServer(int port) throws IOException {
        new MemberRoutes().register(routes, store);
        new CompanyRoutes().register(routes, store);
        new ContactsRoutes().register(routes, store);
        new CalendarRoutes().register(routes, store);
        new ClockRoutes().register(routes, store);
        new StatisticsRoutes().register(routes, store);
        new ApprovalRoutes().register(routes, store);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        // one request at a time: the store needs no locking
        http.setExecutor(Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
    }

    /** Starts on the loopback address; port 0 picks a free port. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        JsonObject envelope = new JsonObject();
        Route route = routes.get(path);
        try {
            if (route == null) {
                throw new Failure(404, "no such path: " + path);
            }
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement parsed = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            JsonObject body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            Object data = route.handle(new Call(body, store));
            envelope.addProperty("code", 200);
            envelope.addProperty("msg", "success");
            if (data != null) {
                envelope.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
            }
        } catch (Failure failure) {
            envelope.addProperty("code", failure.code);
            envelope.addProperty("msg", failure.getMessage());
        } catch (RuntimeException e) {
            store.log("error on " + path + ": " + e);
            envelope.addProperty("code", 500);
            envelope.addProperty("msg", "服务器错误");
        }
        byte[] out = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /** Runs the server alone: java standin.server.StandInServer [port] */
    public static void main(String[] args) throws InterruptedException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8000);
        System.out.println("stand-in server on " + server.baseUrl());
        Thread.currentThread().join();
    }
}
