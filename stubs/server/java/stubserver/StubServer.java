package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * A replacement for the app's news and fine web services and its picture hosts, for tests and the
 * start; it is not the real service. It answers every host name (the app reaches it through the JVM
 * proxy setting http.proxyHost/http.proxyPort) from its own data files:
 * <ul>
 * <li>/webservice.php?op=criminal|last|encyclopedia: the JSON array of news of stubs/server/data/news.json;</li>
 * <li>/webservice.php?op=fine&year1=&month1=&year2=&month2=&total=: [{"result": total × index(year2, month2)
 * / index(year1, month1)}] from the monthly index of stubs/server/data/index.csv, -1 when an index is missing;</li>
 * <li>/images/...: a small placeholder PNG.</li>
 * </ul>
 * Paths are relative to the project folder (the working directory of tests and the start).
 */
public class StubServer {
    private static JsonObject news;
    private static Map<String, Double> index;
    private static byte[] png;

    /** Loads the data files, binds 127.0.0.1 on a free port and returns that port. */
    public static synchronized int start() throws IOException {
        news = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data/news.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        index = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get("stubs/server/data/index.csv"), StandardCharsets.UTF_8)) {
            String[] f = line.split(",");
            if (!line.startsWith("#") && f.length == 3) index.put(f[0] + "/" + f[1], Double.valueOf(f[2]));
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, 0x1A3A5C);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        png = out.toByteArray();

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    /**
     * Adds a news item to a category (criminal, last or encyclopedia) of the running data: the
     * tests' way to publish a new item between two checks.
     */
    public static synchronized void addNews(String op, int id, String title) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("title", title);
        item.addProperty("introtext", "<p>" + title + "</p>");
        item.addProperty("catid", 8);
        item.addProperty("publish_up", "2018-08-07 09:00:00");
        item.addProperty("metadesc", title);
        item.addProperty("hits", 0);
        item.addProperty("image", "images/news/" + id + ".png");
        news.getAsJsonArray(op).add(item);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        if (path.startsWith("/images/")) {
            send(exchange, 200, "image/png", png);
        } else if (path.equals("/webservice.php") && "fine".equals(query.get("op"))) {
            Double from = index.get(query.get("year1") + "/" + query.get("month1"));
            Double to = index.get(query.get("year2") + "/" + query.get("month2"));
            long result = from == null || to == null ? -1
                    : Math.round(Double.parseDouble(query.get("total")) * to / from);
            send(exchange, 200, "application/json", ("[{\"result\":" + result + "}]").getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/webservice.php") && query.get("op") != null && news.has(query.get("op"))) {
            JsonArray items;
            synchronized (StubServer.class) {
                items = news.getAsJsonArray(query.get("op")).deepCopy();
            }
            send(exchange, 200, "application/json; charset=utf-8", items.toString().getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
