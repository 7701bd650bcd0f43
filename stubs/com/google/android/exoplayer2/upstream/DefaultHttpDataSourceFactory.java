// Stand-in for ExoPlayer's DefaultHttpDataSourceFactory: keeps the user agent for HTTP fetches.
package com.google.android.exoplayer2.upstream;

public class DefaultHttpDataSourceFactory {

    public final String userAgent;

    public DefaultHttpDataSourceFactory(String userAgent) {
        this.userAgent = userAgent;
    }
}
