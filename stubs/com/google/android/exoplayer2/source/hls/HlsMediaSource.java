// Stand-in for ExoPlayer's HlsMediaSource: the playlist uri and the factory that fetches it.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

public class HlsMediaSource implements MediaSource {

    public final Uri uri;
    public final DefaultHttpDataSourceFactory dataSourceFactory;

    /**
     * eventHandler and eventListener are dropped here; ExoPlayer reports source events through
     * them.
     */
    public HlsMediaSource(Uri uri, DefaultHttpDataSourceFactory dataSourceFactory,
            Handler eventHandler, Object eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }
}
