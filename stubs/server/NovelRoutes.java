package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Stand-in for the novel server's data routes (under /novel), answering from
 * data/novel_books.json: the latest chapters of shelf books, an account's cloud-shelf state, and the home's config.
 */
public final class NovelRoutes {
    private interface Answer {
        /** The JSON answer, or null for a bad request. */
        JSONObject answer(HttpExchange exchange, JSONObject data) throws JSONException;
    }

    private NovelRoutes() {
    }

    public static void register(HttpServer server) {
        // ?ids=1,2: the known books among them with their latest chapter; unknown ids are left out.
        route(server, "/novel/shelf/updates", (exchange, data) -> {
            JSONArray books = new JSONArray();
            for (String id : StandInServer.query(exchange).getOrDefault("ids", "").split(",")) {
                if (!id.matches("\\d+")) {
                    return null;
                }
                JSONObject book = data.getJSONObject("books").optJSONObject(id);
                if (book != null) {
                    books.put(new JSONObject().put("id", Long.parseLong(id)).put("lastChapter", book.getInt("chapters")));
                }
            }
            return new JSONObject().put("books", books);
        });
        // ?uid=x: state = how many books the cloud shelf holds for x.
        route(server, "/novel/cloudsync", (exchange, data) -> {
            String uid = StandInServer.query(exchange).get("uid");
            JSONArray cloud = data.getJSONObject("cloud").optJSONArray(uid == null ? "" : uid);
            return uid == null || uid.isEmpty() ? null : new JSONObject().put("state", cloud == null ? 0 : cloud.length());
        });
        // ?keys=flag,...: those entries of the home's config; an unknown key is a bad request.
        route(server, "/novel/config", (exchange, data) -> {
            JSONObject config = data.getJSONObject("config");
            JSONObject answer = new JSONObject();
            for (String key : StandInServer.query(exchange).getOrDefault("keys", "").split(",")) {
                if (!config.has(key)) {
                    return null;
                }
                answer.put(key, config.get(key));
            }
            return answer;
        });
    }

    private static void route(HttpServer server, String path, Answer answer) {
        server.createContext(path, exchange -> {
            try {
                JSONObject json = answer.answer(exchange, new JSONObject(StandInServer.data("novel_books.json")));
                StandInServer.sendJson(exchange, json == null ? 400 : 200, json == null ? "{\"error\":\"bad request\"}" : json.toString());
            } catch (JSONException e) {
                throw new IOException(e);
            }
        });
    }
}
