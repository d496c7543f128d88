package sdk.core.novel.data.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.novel.data.net.url.NovelUrls;

/**
 * Performs a blocking GET of a path under the configured base URL and parses the UTF-8 body as one
 * JSON object.
 */
public class NovelHttp {
    /**
     * Android rejects network calls on the main thread, so callers run this on the NovelRuntime
     * pool.
     */
    public static JSONObject get(String path) throws IOException, JSONException {
        // path must start with "/" and already hold any encoded query, for example
        // "/config?keys=flag".
        HttpURLConnection connection = (HttpURLConnection) new URL(NovelUrls.getBaseUrl() + path).openConnection();
        // Five-second limits for connecting and reading make a stalled server fail with an
        // IOException.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        // For an error status, HttpURLConnection throws an IOException here instead of returning a
        // body.
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } finally {
            // The connection is released whether parsing succeeds or throws.
            connection.disconnect();
        }
    }
}
