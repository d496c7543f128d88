package i.c.j.d0.s0;

import android.util.Log;

/** Stand-in for the ad SDK's download-ad flow, which can't be had here: it is told when the install prompt ends. */
public class d_2 {
    private static final d_2 INSTANCE = new d_2();
    public String lastWebUrl;

    public static d_2 m() {
        return INSTANCE;
    }

    public void g(boolean installed, String webUrl) {
        lastWebUrl = webUrl;
        Log.i("AdDownload", "install prompt ended, installed=" + installed + ", page " + webUrl);
    }
}
