/*
 * Stand-in for the tag web service, which can't be had here; not part of the app.
 * It listens on this machine at the address that the app's strings mobiServerURL + mobiWSPath +
 * mobiWSPathActions make, reads the "tagId" of the POSTed JSON, looks the tag up in a JSON data file
 * (tag id to scenario, as Gson writes Scenario, Condition and Action) and answers 200 with
 * {"scenario": ...}; an unknown tag gets 404.
 * Start: mvn -q test-compile exec:java -Dexec.args="stubs/tags.json [address]"
 */

package tagserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class TagServer {

    /** The app's address, as its string resources make it. */
    public static final String ADDRESS = "http://localhost:8765/mobiws/actions";

    private static final Gson GSON = new Gson();

    public static HttpServer start(URI address, File dataFile) throws IOException {
        final JsonObject tags;
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            tags = GSON.fromJson(reader, JsonObject.class);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        server.createContext(address.getPath(), exchange -> {
            JsonObject request = GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            JsonElement tagId = request == null ? null : request.get("tagId");
            JsonElement scenario = tagId == null ? null : tags.get(tagId.getAsString());
            System.out.println("TagServer: tag " + tagId + (scenario == null ? " unknown" : " found"));
            if (scenario == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                JsonObject answer = new JsonObject();
                answer.add("scenario", scenario);
                byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        URI address = URI.create(args.length > 1 ? args[1] : ADDRESS);
        start(address, new File(args[0]));
        System.out.println("TagServer: serving " + args[0] + " at " + address);
    }
}
