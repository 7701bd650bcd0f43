// Stand-in for ExoPlayer's Timeline: the player stand-in never reports one.
package com.google.android.exoplayer2;

public class Timeline {
}
