package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

/**
 * Stand-in for the novel server's book-detail API: the catalog, a chapter's text, the book detail and the
 * bookmarks of a book, from data/detail_books.json. An unknown book or chapter answers 404.
 */
final class NovelDetailRoutes {

    static void register(HttpServer server) {
        server.createContext("/novel/catalog", exchange -> answer(exchange, "catalog"));
        server.createContext("/novel/content", exchange -> answer(exchange, "content"));
        server.createContext("/novel/bookdetail", exchange -> answer(exchange, "detail"));
        server.createContext("/novel/bookmarks", exchange -> answer(exchange, "bookmarks"));
    }

    private static void answer(HttpExchange exchange, String what) throws IOException {
        Map<String, String> query = StandInServer.query(exchange);
        try {
            String gid = query.get("gid");
            JSONObject book = new JSONObject(StandInServer.data("detail_books.json")).optJSONObject(gid == null ? "" : gid);
            if (book == null) {
                StandInServer.sendJson(exchange, 404, "{\"error\":\"no book " + gid + "\"}");
                return;
            }
            JSONArray chapters = book.getJSONArray("chapters");
            JSONObject result = new JSONObject().put("gid", gid);
            if (what.equals("catalog")) {
                JSONArray catalog = new JSONArray();
                for (int i = 0; i < chapters.length(); i++) {
                    JSONObject chapter = new JSONObject(chapters.getJSONObject(i).toString());
                    chapter.remove("text");
                    catalog.put(chapter);
                }
                result.put("chapters", catalog);
            } else if (what.equals("content")) {
                int index = Integer.parseInt(query.getOrDefault("index", "0"));
                if (index < 0 || index >= chapters.length()) {
                    StandInServer.sendJson(exchange, 404, "{\"error\":\"no chapter " + index + "\"}");
                    return;
                }
                result.put("chapter", chapters.getJSONObject(index));
            } else if (what.equals("detail")) {
                for (String key : new String[]{"name", "author", "coverUrl", "payType", "chargeInfo"}) {
                    result.putOpt(key, book.opt(key));
                }
                result.put("chapterCount", chapters.length());
            } else {
                result.put("bookmarks", book.getJSONArray("bookmarks"));
            }
            StandInServer.sendJson(exchange, 200, result.toString());
        } catch (JSONException | NumberFormatException e) {
            StandInServer.sendJson(exchange, 400, "{\"error\":\"bad request\"}");
        }
    }
}
