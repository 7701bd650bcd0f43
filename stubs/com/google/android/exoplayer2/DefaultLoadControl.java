// Stand-in for ExoPlayer's DefaultLoadControl: the player stand-in buffers no media.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.upstream.DefaultAllocator;

public class DefaultLoadControl {

    /**
     * All arguments are dropped here; ExoPlayer's load control uses them to decide how much media
     * to buffer.
     */
    public DefaultLoadControl(DefaultAllocator allocator, int minBufferMs, int maxBufferMs,
            long bufferForPlaybackMs, long bufferForPlaybackAfterRebufferMs) {
    }
}
