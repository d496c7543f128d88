/*
 * setWallpaper stores the chosen file path in the "wallpaper" preferences and opens the system's
 * live-wallpaper screen preset to this service. Each engine reads that path when its surface is
 * created, prepares a looping, muted MediaPlayer on that surface, and plays it only while the
 * wallpaper is visible. Destroying the surface releases the player, and the next surface re-reads
 * the path, so a newly stored path takes effect then.
 */
package com.fun.mango.video.wallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.IOException;

import app.util.Logger;

/** The live wallpaper: plays the chosen video file, looped and muted. */
public class VideoWallpaper extends WallpaperService {

    /** Keeps the file for the wallpaper and opens the system's chooser for it; the result goes to the activity. */
    public static void setWallpaper(Activity activity, String path, int requestCode) {
        // apply updates the in-memory preferences at once, so an engine in the same process reads
        // the new path even before the disk write finishes.
        activity.getSharedPreferences("wallpaper", Context.MODE_PRIVATE).edit().putString("path", path).apply();
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, VideoWallpaper.class));
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    class VideoEngine extends Engine {
        private MediaPlayer player;
        private boolean prepared;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            String path = getSharedPreferences("wallpaper", MODE_PRIVATE).getString("path", null);
            // With no stored path the engine creates no player and shows nothing.
            if (path == null) return;
            player = new MediaPlayer();
            player.setSurface(holder.getSurface());
            player.setLooping(true);
            // Both channel volumes are zero, so the wallpaper is always silent.
            player.setVolume(0f, 0f);
            player.setOnPreparedListener(mp -> {
                prepared = true;
                // If the wallpaper became visible before preparation finished, playback starts
                // here, since onVisibilityChanged ignores changes until then.
                if (isVisible()) mp.start();
            });
            try {
                player.setDataSource(path);
                player.prepareAsync();
            } catch (IOException e) {
                // On failure the player stays unprepared, so visibility changes leave it alone
                // until the surface is recreated.
                Logger.d("VideoWallpaper", path + ": " + e);
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Before preparation this does nothing; the prepared listener checks visibility
            // instead.
            if (prepared) {
                if (visible) player.start();
                else player.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            if (player != null) player.release();
            player = null;
            // Resetting prepared keeps a later visibility change from touching a released player.
            prepared = false;
        }
    }
}
