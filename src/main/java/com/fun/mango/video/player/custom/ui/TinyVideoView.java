/*
 * Adds a centered spinner over the player; the caller shows it while preparing, and onPrepared
 * hides it.
 */
package com.fun.mango.video.player.custom.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

import com.fun.mango.video.player.player.VideoView;

/** The video page's player, with a spinner while its URL is resolved and the file prepared. */
public class TinyVideoView extends VideoView {
    private final ProgressBar progress;

    public TinyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        // Added after the superclass's SurfaceView, so the spinner draws above the video.
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showPreparing() {
        progress.setVisibility(VISIBLE);
    }

    @Override
    protected void onPrepared() {
        // Called from VideoView's prepared listener before playback starts, so the spinner is gone
        // as the first frame shows.
        progress.setVisibility(GONE);
    }
}
