// Stand-in for ExoPlayer's SimpleExoPlayer: renders nothing. It fetches an HLS source's playlist
// over HTTP off the main thread and reports, on the main thread, state 3 (ready) for a playlist or
// an ExoPlaybackException for anything else; no callback comes after d() has released it.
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
    private final List<r.a_2> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private int playbackState = 1;
    private boolean released;

    /** Prepares the player with a source: buffering until its playlist has been fetched. */
    public void a(MediaSource source) {
        final HlsMediaSource hls = (HlsMediaSource) source;
        setState(2);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ExoPlaybackException error = null;
                try {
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
                            setState(3);
                        } else {
                            for (r.a_2 listener : new ArrayList<>(listeners)) {
                                listener.a(result);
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

    public void a(r.a_2 listener) {
        listeners.add(listener);
    }

    /** Sets play-when-ready. */
    public void a(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        setState(playbackState);
    }

    private void setState(int state) {
        playbackState = state;
        for (r.a_2 listener : new ArrayList<>(listeners)) {
            listener.a(playWhenReady, state);
        }
    }

    /** Releases the player. */
    public void d() {
        released = true;
        listeners.clear();
    }
}
