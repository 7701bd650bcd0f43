// Stand-in for ExoPlayer's TrackGroupArray: the player stand-in never reports tracks.
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
