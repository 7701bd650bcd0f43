// Stand-in for Google Mobile Ads' InterstitialAd: no ad service is reached. A requested ad is ready
// once the main thread has run after the request; showing it uses it up and closes it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener;
    private boolean ready;

    public InterstitialAd(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Requests an ad. */
    public void a(AdRequest request) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ready = adUnitId != null;
            }
        });
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }

    /** Whether an ad is ready to show. */
    public boolean a() {
        return ready;
    }

    /** Shows the ready ad; it is closed at once. */
    public void b() {
        if (!ready) {
            return;
        }
        ready = false;
        if (listener != null) {
            listener.a();
        }
    }
}
