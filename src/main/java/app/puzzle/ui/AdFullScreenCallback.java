/*
 * Reacts to an interstitial ad's full-screen lifecycle for AboutUs. After the ad is dismissed, or
 * if it fails to show, the user continues to the image chooser. Once the ad shows, the activity's
 * interstitialAd reference is cleared, so code that checks it for null no longer finds this ad.
 */
package app.puzzle.ui;

import android.content.Context;
import android.util.Log;

import com.game.puzzlegame.AboutUs;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdFullScreenCallback extends FullScreenContentCallback {
    public final Context context;
    
    public final AboutUs activity;
    
    @Override
    public void onAdDismissedFullScreenContent() {
        this.activity.openChooseImage(this.context);
    }
    
    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        Log.d(this.activity.logTag, "Ad failed to show.");
        this.activity.openChooseImage(this.context);
    }
    
    @Override
    public void onAdShowedFullScreenContent() {
        Log.d(this.activity.logTag, "Ad showed fullscreen content.");
        this.activity.interstitialAd = null;
    }
    
    public AdFullScreenCallback(AboutUs activity, Context context) {
        this.activity = activity;
        this.context = context;
    }
}
