package app.util;

import com.fun.mango.video.entity.Video;

public class MediaUtils {
    public static boolean isFlagged(Video video) {
        return (video.flags & Video.FLAG_RANDOM) != 0;
    }
}
