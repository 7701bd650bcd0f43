// Stand-in for ExoPlayer's MediaSource: what a player is given to play.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
