// Stand-in for the Google Mobile Ads SDK (not available here): banner ad events, empty defaults.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
