/*
 * Plays an HLS stream full screen, taking the url from the "urlName" extra of the launching
 * intent. onCreate builds an ExoPlayer through initPlayer and buildMediaSource. A player listener
 * shows the progress bar while buffering, hides it when ready and closes the screen on error.
 * onPostCreate schedules hideActionBar on a Handler, which then queues hiding of the system bars.
 * Playback only starts when onResume sets playWhenReady; onPause clears it and onDestroy releases
 * the player, so the player must exist before those callbacks run.
 */
package com.norrerex.tvbangladesh;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

/**
 * Full-screen activity that plays a stream and hides the system UI
 * (i.e. status bar and navigation/system bar).
 */

public class VideoStreamingActivity extends AppCompatActivity {

    // Player instances
    SimpleExoPlayer player;

    // Ui Elements
    private View contentView;
    /**
     * Built while the activity is constructed on the main thread, so posted runnables run on the
     * UI thread where views can be changed.
     */
    private final Handler handler = new Handler();
    /**
     * Immersive sticky mode keeps the bars hidden and lets a swipe reveal them only briefly.
     * contentView is set in onCreate, before onPostCreate schedules this.
     */
    private final Runnable hideSystemUiRunnable = new Runnable() {
        @SuppressLint("InlinedApi")
        @Override
        public void run() {
            // Delayed removal of status and navigation bars
            contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    };
    /**
     * Kept in a field so that scheduleHide can cancel a pending run with removeCallbacks, which
     * matches runnables by identity.
     */
    private final Runnable hideActionBarRunnable = new Runnable() {
        @Override
        public void run() {
            hideActionBar();
        }
    };

    ProgressBar progressBar;


    /**
     * Inits the Exo player using the data set from the stream url.
     */
    private void initPlayer(String streamUrl) {

        SimpleExoPlayerView playerView = findViewById(R.id.exoPlayerView);

        // The arguments mean trim-on-reset enabled and each buffer allocation being 16 bytes.
        DefaultAllocator allocator = new DefaultAllocator(true, 16);
        // The player keeps loading until 30 s is buffered and resumes loading when the buffer
        // falls below 25 s. It needs 10 s buffered to start playing, and 10 s again after a
        // rebuffer.
        DefaultLoadControl loadControl = new DefaultLoadControl(allocator,
                25000,
                30000,
                10000L,
                10000L);

        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);

        // The player is stored in a field because onPause, onResume and onDestroy all use it.
        player = ExoPlayerFactory.newSimpleInstance(renderersFactory,
                new DefaultTrackSelector(),
                loadControl);

        playerView.setPlayer(player);

        player.prepare(buildMediaSource(streamUrl));

        // listener for low level player error
        player.addListener(new Player.EventListener() {

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                // Buffering shows the spinner and ready hides it. Idle and ended leave its
                // visibility unchanged.
                switch (playbackState) {
                    case Player.STATE_IDLE:
                        break;
                    case Player.STATE_BUFFERING:
                        showProgress();
                        break;
                    case Player.STATE_READY:
                        hideProgress();
                        break;
                    case Player.STATE_ENDED:
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onPositionDiscontinuity() {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

                System.out.println("@@@ onPlayerError - Error Occurred : " + error.toString());

                // Any playback error closes this activity, returning to the previous screen.
                finish();
            }
        });
    }

    private MediaSource buildMediaSource(String streamUrl) {

        // The user agent combines the app name with the device and library details, and is sent on
        // every HTTP request for the stream.
        String userAgent = Util.getUserAgent(this, getString(R.string.app_name));

        // The null handler and listener mean no media-source events are reported.
        return new HlsMediaSource(
                Uri.parse(streamUrl),
                new DefaultHttpDataSourceFactory(userAgent),
                null,
                null);
    }

    /**
     * Schedules a call to hideActionBar() in delayMillis milliseconds, canceling any
     * previously scheduled calls.
     */
    private void scheduleHide(int delayMillis) {
        // Removing first leaves at most one pending hide. For example, two calls of
        // scheduleHide(100) made 50 ms apart give one hide, 100 ms after the second call.
        handler.removeCallbacks(hideActionBarRunnable);
        handler.postDelayed(hideActionBarRunnable, delayMillis);
    }

    private void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // The system bars hide 300 ms after the action bar. This post is never cancelled, so each
        // call queues its own run.
        handler.postDelayed(hideSystemUiRunnable, 300);
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_streaming);

        // keeps the screen on while watching
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        contentView = findViewById(R.id.fullscreen_content);

        // init progress bar
        progressBar = findViewById(R.id.progressBar);

        // store the url coming from previous activity

        Bundle b = getIntent().getExtras();

        // Without extras the url is null, and that null is handed on to initPlayer.
        initPlayer(b != null ? b.getString("urlName") : null);

        // close button finishes the activity
        ImageButton stopButton = findViewById(R.id.exo_close);

        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Playback halts before super.onPause; player is set because onCreate always calls initPlayer.
     */
    @Override
    protected void onPause() {

        // player pausing
        player.setPlayWhenReady(false);

        super.onPause();
    }

    @Override
    protected void onResume() {
        // player start playing
        player.setPlayWhenReady(true);

        // onResume runs after onCreate, so this is also the point where the first playback begins.
        super.onResume();
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Trigger the initial hide shortly after the activity has been created.
        scheduleHide(100);
    }

    @Override
    protected void onDestroy() {
        // Releasing frees the player's decoders and network resources, and the player cannot be
        // used afterwards.
        player.release();
        super.onDestroy();
    }
}
