// Stand-in for ExoPlayer's DefaultAllocator: the player stand-in keeps no media buffers.
package com.google.android.exoplayer2.upstream;

public class DefaultAllocator {

    public DefaultAllocator(boolean trimOnReset, int individualAllocationSize) {
    }
}
