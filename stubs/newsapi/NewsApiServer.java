/*
 * Stand-in for the news API, which can't be reached here: a small HTTP server on this machine that
 * answers GET ?type=CHANNEL in the API's JSON with the articles of that channel from a data file
 * ({"channel": [article, ...], ...}); a channel that the file lacks gets a non-zero error_code.
 * Start: java -cp target/classes:GSON_JAR newsapi.NewsApiServer PORT stubs/newsapi/news.json
 */
package newsapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class NewsApiServer {
    private final HttpServer server;
    private final JsonObject channels;

    /** Serves the data file on 127.0.0.1:port (0 picks a free port). */
    public NewsApiServer(int port, String dataFile) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(dataFile)), StandardCharsets.UTF_8)) {
            channels = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** The address to give the app as news.api.url. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String type = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("type=")) {
                type = URLDecoder.decode(pair.substring(5), "UTF-8");
            }
        }
        JsonObject body = new JsonObject();
        JsonElement articles = channels.get(type);
        if (articles instanceof JsonArray) {
            JsonObject result = new JsonObject();
            result.addProperty("stat", "1");
            result.add("data", articles);
            body.addProperty("reason", "成功的返回");
            body.add("result", result);
            body.addProperty("error_code", 0);
        } else {
            body.addProperty("reason", "不支持的新闻类型: " + type);
            body.addProperty("error_code", 10001);
        }
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        NewsApiServer server = new NewsApiServer(Integer.parseInt(args[0]), args[1]);
        System.out.println("news API stand-in at " + server.getUrl());
    }
}
