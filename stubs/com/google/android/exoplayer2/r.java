// Stand-in for ExoPlayer's player interface: only its listener, a_2.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface r {

    /** A player's listener. */
    interface a_2 {

        void a(int playbackState);

        void a(boolean isLoading);

        /** The player's play-when-ready flag and state: 1 idle, 2 buffering, 3 ready, 4 ended. */
        void a(boolean playWhenReady, int playbackState);

        void a(PlaybackParameters playbackParameters);

        void a(Timeline timeline, Object manifest);

        void a(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        void a();

        void a(ExoPlaybackException error);
    }
}
