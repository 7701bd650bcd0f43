// Stand-in for ExoPlayer's TrackSelectionArray: the player stand-in never reports tracks.
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
}
