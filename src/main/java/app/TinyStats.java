package app;

public class TinyStats {
    public static void onPlay(boolean flagged) {
        Analytics.onEvent(flagged ? "tiny_play_flagged" : "tiny_play");
    }

    public static void onPageSwitch() {
        Analytics.onEvent("tiny_page_switch");
    }

    public static void onDownload(boolean flagged, boolean wallpaper) {
        Analytics.onEvent("tiny_download" + (wallpaper ? "_wallpaper" : "") + (flagged ? "_flagged" : ""));
    }

    public static void onWallpaperClick() {
        Analytics.onEvent("tiny_wallpaper_click");
    }
}
