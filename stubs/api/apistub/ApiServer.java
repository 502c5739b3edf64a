/*
 * Stand-in for the app maker's API server, which can't be had here. A small HTTP server on a
 * loopback port that serves the calls of LannorenApi from a JSON file (app.json beside this folder
 * is the default data). The file is read on every request, so a run may change it in between.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ApiServer implements HttpHandler {

    public static final File DEFAULT_DATA = new File("stubs/api/app.json");

    private final File dataFile;
    /** The steps reached, by "addedWidgetId/programId". */
    private final Map<String, Integer> participations = new HashMap<>();
    private HttpServer server;

    public ApiServer(File dataFile) {
        this.dataFile = dataFile;
    }

    /** Starts on a free loopback port and returns the server's URL. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JsonObject data;
        try (Reader reader = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        // /api/{apiVersion}/apps/{appUid}/...
        String[] path = exchange.getRequestURI().getPath().split("/");
        Object[] answer = {404, null};
        if (path.length > 5 && path[1].equals("api") && path[2].equals(data.get("apiVersion").getAsString())
                && path[3].equals("apps") && path[4].equals(data.get("appUid").getAsString())) {
            answer = route(data, path, exchange);
        }
        int code = (Integer) answer[0];
        byte[] body = answer[1] == null ? new byte[0] : answer[1].toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object[] route(JsonObject data, String[] path, HttpExchange exchange) throws IOException {
        String call = path[5];
        if (path.length == 6 && call.equals("status")) {
            JsonObject status = new JsonObject();
            status.add("lastUpdate", data.get("lastUpdate"));
            return ok(status);
        }
        if (path.length == 6 && call.equals("publish-data")) {
            return data.has("publishData") ? ok(data.get("publishData")) : new Object[]{404, null};
        }
        if (path.length == 6 && call.equals("content")) {
            JsonObject content = new JsonObject();
            content.add("lastUpdate", data.get("lastUpdate"));
            content.add("gadgets", data.get("gadgets"));
            return ok(content);
        }
        if (path.length == 7 && call.equals("gadgets")) {
            for (String list : new String[]{"gadgets", "otherGadgets"}) {
                JsonObject gadget = byId(data.getAsJsonArray(list), path[6]);
                if (gadget != null) {
                    return ok(gadget);
                }
            }
            return new Object[]{404, null};
        }
        if (path.length == 10 && call.equals("widgets") && path[7].equals("programs")
                && path[9].equals("next-step") && exchange.getRequestMethod().equals("POST")) {
            JsonObject body;
            try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                body = new JsonParser().parse(reader).getAsJsonObject();
            }
            return nextStep(byId(data.getAsJsonArray("programs"), path[8]), path[6], body);
        }
        return new Object[]{404, null};
    }

    /**
     * The code must be that of the program's next step: it then advances the participation. An
     * unknown program is 404, a finished one 409 and a wrong code 400.
     */
    private synchronized Object[] nextStep(JsonObject program, String addedWidgetId, JsonObject body) {
        if (program == null) {
            return new Object[]{404, null};
        }
        JsonArray steps = program.getAsJsonArray("steps");
        String key = addedWidgetId + "/" + program.get("id").getAsString();
        int reached = participations.containsKey(key) ? participations.get(key) : 0;
        if (reached >= steps.size()) {
            return new Object[]{409, null};
        }
        if (!body.has("code") || !steps.get(reached).getAsString().equals(body.get("code").getAsString())) {
            return new Object[]{400, null};
        }
        participations.put(key, ++reached);
        JsonObject participation = new JsonObject();
        participation.add("programId", program.get("id"));
        participation.addProperty("step", reached);
        participation.addProperty("finished", reached == steps.size());
        return ok(participation);
    }

    private static JsonObject byId(JsonArray list, String id) {
        if (list != null) {
            for (JsonElement element : list) {
                if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static Object[] ok(JsonElement body) {
        return new Object[]{200, body};
    }
}
