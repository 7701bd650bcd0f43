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

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Without an ad unit id the ad merely stays not ready here, whereas Google's
                // InterstitialAd throws IllegalStateException on loadAd.
                ready = adUnitId != null;
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return ready;
    }

    /** Shows the ready ad; it is closed at once. */
    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
