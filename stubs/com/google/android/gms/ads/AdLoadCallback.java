// Stand-in for the Google Mobile Ads SDK (not available here): outcome of a full-screen ad load,
// empty defaults.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
