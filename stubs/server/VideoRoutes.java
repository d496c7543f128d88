package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the video server: the feed (/api/tiny?key=&mode=, batches of four; mode 2 or 1 starts the
 * key's feed over, 0 goes on from where that key stopped), page-URL resolution (/api/parse?url=) and the video
 * files (/video/<id>.mp4), from data/video_feed.txt. The files are placeholder bytes: no decoder runs here.
 */
public final class VideoRoutes {
    static final int BATCH = 4;
    /** "key mode" of each feed request, in order; a test holding its lock holds the feed's answers back. */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** The path of each page-URL and file request, in order; a test holding its lock holds their answers back. */
    public static final List<String> served = Collections.synchronizedList(new ArrayList<>());
    private static final Map<String, Integer> cursors = new ConcurrentHashMap<>();
    private static final List<String[]> videos = new ArrayList<>();

    static void register(HttpServer server) {
        videos.clear();
        for (String line : StandInServer.data("video_feed.txt").split("\n")) {
            if (!line.isEmpty() && !line.startsWith("#")) videos.add(line.trim().split(" +"));
        }
        server.createContext("/api/tiny", VideoRoutes::feed);
        server.createContext("/api/parse", VideoRoutes::parse);
        server.createContext("/video/", VideoRoutes::file);
    }

    private static void feed(HttpExchange exchange) throws IOException {
        Map<String, String> query = StandInServer.query(exchange);
        String key = query.get("key"), mode = query.get("mode");
        requests.add(key + " " + mode);
        Integer from = "0".equals(mode) ? cursors.get(key) : "1".equals(mode) || "2".equals(mode) ? Integer.valueOf(0) : null;
        if (key == null || from == null) {
            StandInServer.sendJson(exchange, 400, "{\"error\":\"unknown key or mode\"}");
            return;
        }
        StringBuilder json = new StringBuilder("[");
        int to = Math.min(from + BATCH, videos.size());
        for (int i = from; i < to; i++) {
            String id = videos.get(i)[0];
            boolean page = "page".equals(videos.get(i)[1]);
            json.append(i > from ? "," : "").append("{\"id\":\"").append(id)
                    .append("\",\"playUrl\":\"").append(page ? "" : base(exchange) + "/video/" + id + ".mp4")
                    .append("\",\"pageUrl\":\"").append(base(exchange)).append("/page/").append(id).append("\"}");
        }
        cursors.put(key, Math.max(from, to));
        StandInServer.sendJson(exchange, 200, json.append("]").toString());
    }

    private static void parse(HttpExchange exchange) throws IOException {
        served.add(exchange.getRequestURI().getPath());
        String url = StandInServer.query(exchange).getOrDefault("url", "");
        String id = url.substring(url.lastIndexOf('/') + 1);
        if (!url.contains("/page/") || find(id) == null) {
            StandInServer.sendJson(exchange, 404, "{\"error\":\"unknown page\"}");
            return;
        }
        StandInServer.sendJson(exchange, 200, "{\"playUrl\":\"" + base(exchange) + "/video/" + id + ".mp4\"}");
    }

    private static void file(HttpExchange exchange) throws IOException {
        served.add(exchange.getRequestURI().getPath());
        String name = exchange.getRequestURI().getPath().substring("/video/".length());
        String id = name.endsWith(".mp4") ? name.substring(0, name.length() - 4) : "";
        if (find(id) == null) {
            StandInServer.sendJson(exchange, 404, "{\"error\":\"unknown video\"}");
            return;
        }
        StandInServer.send(exchange, 200, "video/mp4", ("video " + id + "\n").repeat(4096).getBytes(StandardCharsets.UTF_8));
    }

    private static String[] find(String id) {
        for (String[] video : videos) {
            if (video[0].equals(id)) return video;
        }
        return null;
    }

    private static String base(HttpExchange exchange) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host");
    }
}
