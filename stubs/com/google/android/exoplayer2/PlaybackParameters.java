// Stand-in for ExoPlayer's PlaybackParameters: the player stand-in never reports any.
package com.google.android.exoplayer2;

public class PlaybackParameters {
}
