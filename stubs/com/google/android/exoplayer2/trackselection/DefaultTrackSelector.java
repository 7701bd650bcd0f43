// Stand-in for ExoPlayer's DefaultTrackSelector: the player stand-in selects no tracks.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
}
