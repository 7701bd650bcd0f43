// Stand-in for ExoPlayer's SimpleExoPlayer: renders nothing. It fetches an HLS source's playlist
// over HTTP off the main thread and reports, on the main thread, STATE_READY for a playlist or
// an ExoPlaybackException for anything else; no callback comes after release().
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private int playbackState = Player.STATE_IDLE;
    private boolean released;

    /** Buffering until the source's playlist has been fetched. */
    public void prepare(MediaSource source) {
        // Only an HlsMediaSource is accepted here, and any other source throws ClassCastException,
        // while ExoPlayer prepares any MediaSource.
        final HlsMediaSource hls = (HlsMediaSource) source;
        setState(Player.STATE_BUFFERING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ExoPlaybackException error = null;
                try {
                    // STATE_READY rests only on the body starting with #EXTM3U and no media
                    // segment is loaded, unlike ExoPlayer, which buffers media first.
                    if (!fetch(hls).startsWith("#EXTM3U")) {
                        error = new ExoPlaybackException("Not an HLS playlist: " + hls.uri, null);
                    }
                } catch (IOException e) {
                    error = new ExoPlaybackException("Cannot load " + hls.uri, e);
                }
                final ExoPlaybackException result = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (released) {
                            return;
                        }
                        if (result == null) {
                            setState(Player.STATE_READY);
                        } else {
                            for (Player.EventListener listener : new ArrayList<>(listeners)) {
                                listener.onPlayerError(result);
                            }
                        }
                    }
                });
            }
        }).start();
    }

    private static String fetch(HlsMediaSource hls) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(hls.uri.toString()).openConnection();
        connection.setRequestProperty("User-Agent", hls.dataSourceFactory.userAgent);
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        setState(playbackState);
    }

    private void setState(int state) {
        playbackState = state;
        for (Player.EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    public void release() {
        released = true;
        listeners.clear();
    }
}
