// Stand-in for Google Mobile Ads' AdListener: told when an interstitial is closed.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** Called when the interstitial has been closed. */
    public void onAdClosed() {
    }
}
