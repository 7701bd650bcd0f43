// Stand-in for ExoPlayer's Util: only the user agent helper.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

public class Util {

    /** The user agent for HTTP fetches, built from the app's name. */
    public static String getUserAgent(Context context, String applicationName) {
        // Leaves out the app version and the ExoPlayerLib suffix that ExoPlayer's Util adds.
        return applicationName + " (Linux; Android " + Build.VERSION.RELEASE + ")";
    }
}
