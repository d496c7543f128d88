/*
 * start creates the MediaPlayer lazily, prepares it asynchronously and begins playback once
 * prepared, if no pause came in between. The playing flag records what the caller wants, so start
 * before setUrl or pause during preparation is honored later. The surface callbacks attach or
 * detach the display whenever the SurfaceView's surface comes or goes.
 */
package com.fun.mango.video.player.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

import app.util.Logger;

/** Plays its URL looped on a MediaPlayer, shown on a SurfaceView filling the view. */
public class VideoView extends FrameLayout implements SurfaceHolder.Callback {
    public interface PageSlideListener {
        void onPageSlideState(int state);

        void onPageSlideOffset(int percent);
    }

    public MediaPlayer mediaPlayer;
    private String url;
    private boolean prepared, playing;
    private SurfaceHolder surface;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        // Setting the same URL again keeps the current player and its position; a different one,
        // or null, releases it first.
        if (!TextUtils.equals(url, this.url)) {
            release();
            this.url = url;
        }
    }

    public void start() {
        playing = true;
        // playing is set before this check, so a later setUrl followed by resume or start plays at
        // once.
        if (TextUtils.isEmpty(url)) return;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setLooping(true);
            // The surface may still be null here; surfaceCreated attaches it when it arrives.
            mediaPlayer.setDisplay(surface);
            mediaPlayer.setOnPreparedListener(mp -> {
                prepared = true;
                onPrepared();
                // A pause during preparation cleared playing, so the video is prepared but not
                // started.
                if (playing) mp.start();
            });
            try {
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                Logger.d("VideoView", url + ": " + e);
                // release also clears playing, so the failed URL is not retried until start is
                // called again.
                release();
            }
        } else if (prepared) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        playing = false;
        // Before preparation only the flag changes, which keeps the prepared listener from
        // starting playback.
        if (prepared) mediaPlayer.pause();
    }

    /** Plays again after pause(), or for the first time when start() came before the URL. */
    public void resume() {
        start();
    }

    public void release() {
        playing = prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    protected void onPrepared() {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surface = holder;
        // A player created before the surface existed gets its display here.
        if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surface = null;
        if (mediaPlayer != null) mediaPlayer.setDisplay(null);
    }
}
