package app.data;

import android.net.Uri;

import com.fun.mango.video.entity.Video;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class VideoApi {
    /** mode: 2 the first request ever, 1 a first page, 0 the next batch for this key. */
    public Request<List<Video>> getTinyVideos(String requestKey, int mode) {
        return new Request<>("/api/tiny?key=" + Uri.encode(requestKey) + "&mode=" + mode, body -> {
            JSONArray items = new JSONArray(body);
            List<Video> videos = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                Video video = new Video();
                video.id = item.getString("id");
                video.playUrl = item.optString("playUrl");
                video.pageUrl = item.optString("pageUrl");
                videos.add(video);
            }
            return videos;
        });
    }

    public Request<String> parseUrl(String pageUrl) {
        return new Request<>("/api/parse?url=" + Uri.encode(pageUrl), body -> new JSONObject(body).getString("playUrl"));
    }
}
