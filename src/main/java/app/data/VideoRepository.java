package app.data;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util.Logger;

/** The video server, at the base URL of Prefs.getServerUrl(). */
public class VideoRepository {
    private static final VideoApi API = new VideoApi();
    private static final ExecutorService IO = Executors.newCachedThreadPool();

    public static VideoApi getApi() {
        return API;
    }

    /** Runs the request off the main thread and hands its result or error to the callback on the main thread. */
    public static <T> void subscribe(Request<T> request, ResultCallback<T> callback) {
        String url = Prefs.getServerUrl() + request.path;
        Handler main = new Handler(Looper.getMainLooper());
        IO.execute(() -> {
            try {
                T result = request.parser.parse(get(url));
                main.post(() -> callback.onSuccess(result));
            } catch (Exception e) {
                Logger.d("VideoRepository", url + ": " + e);
                main.post(() -> callback.onError(e, false));
            }
        });
    }

    /** Resolves a video's page URL to its file URL; the callback gets only a non-empty URL. */
    public static void parseUrl(String pageUrl, ResultCallback<String> callback) {
        subscribe(API.parseUrl(pageUrl), url -> {
            if (!TextUtils.isEmpty(url)) callback.onSuccess(url);
        });
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
