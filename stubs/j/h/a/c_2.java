package j.h.a;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stands in for the downloader library's task (obfuscated as j.h.a.c) and its builder a_2: j(listener)
 * downloads the URL into the directory and file name on a background thread, reporting start, progress (at
 * most once per b(interval) ms) and end to the listener on the main thread.
 */
public class c_2 {
    public final String url;
    public final File file;
    private final int minInterval;

    private c_2(a_2 builder) {
        url = builder.url;
        file = new File(builder.parentPath, builder.filename);
        minInterval = builder.minInterval;
    }

    public void j(b_2 listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.taskStart(this));
        new Thread(() -> {
            Exception error = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                }
                long total = connection.getContentLength(), done = 0, last = 0;
                file.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        long now = System.currentTimeMillis();
                        if (now - last >= minInterval) {
                            last = now;
                            long current = done;
                            main.post(() -> listener.progress(this, current, total));
                        }
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                error = e;
            }
            Exception cause = error;
            main.post(() -> listener.taskEnd(this, cause));
        }).start();
    }

    public static class a_2 {
        private final String url, parentPath, filename;
        private int minInterval = 3000;

        public a_2(String url, String parentPath, String filename) {
            this.url = url;
            this.parentPath = parentPath;
            this.filename = filename;
        }

        public a_2 b(int minInterval) {
            this.minInterval = minInterval;
            return this;
        }

        public c_2 a() {
            return new c_2(this);
        }
    }
}
