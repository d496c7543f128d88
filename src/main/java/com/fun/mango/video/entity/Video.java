/*
 * A video item's data, with a bit-flag field whose bits accumulate through setFlag.
 */
package com.fun.mango.video.entity;

public class Video {
    public static final int STATUS_WATCHED = 1;
    public static final int FLAG_RANDOM = 1;
    public static final int FLAG_WALLPAPER = 2;

    public String id;
    public String playUrl;
    public String pageUrl;
    public String localPath;
    public boolean liked;
    public int status;
    public int flags;

    public void setFlag(int flag) {
        // Flags are ORed in and never cleared: flags 1 with FLAG_WALLPAPER gives 3, and setting
        // the same flag twice changes nothing.
        flags |= flag;
    }

    public void markAsWallpaper() {
        setFlag(FLAG_WALLPAPER);
    }
}
