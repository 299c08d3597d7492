// Stand-in for the Google Mobile Ads SDK (not available here): a banner view that answers every
// loadAd with onAdLoaded() on the main looper once the banner is on screen; it shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /**
     * The report is posted through the view (so it runs after the banner is attached and laid out,
     * as a real banner loads over the network); the listener is read when it runs, so one set right
     * after loadAd hears it.
     */
    public void loadAd(AdRequest request) {
        post(() -> {
            AdListener listener = adListener;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }
}
