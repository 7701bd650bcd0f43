// Stand-in for ExoPlayer's SimpleExoPlayerView: a view the player is attached to; it draws no video.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class SimpleExoPlayerView extends View {

    private SimpleExoPlayer player;

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the player here; ExoPlayer's view also shows the video and playback controls.
     */
    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }
}
