/*
 * Holds the ChooseImage screen plus the asset list and index to open, and reacts to a full-screen
 * ad's events: dismissal opens that image, while both dismissal and showing drop the activity's
 * current ad and request a new one; a failure to show changes nothing.
 */
package app.puzzle.ui;

import com.game.puzzlegame.ChooseImage;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen ad callback for ChooseImage.
 * Opens the saved game after the ad closes, then loads the next ad.
 */
public final class OpenImageAdCallback extends FullScreenContentCallback {

    public final ChooseImage activity;
    public final String[] assetNames;
    public final int index;

    public OpenImageAdCallback(ChooseImage activity, String[] assetNames, int index) {
        this.activity = activity;
        this.assetNames = assetNames;
        this.index = index;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.openImage(assetNames, index);
        activity.interstitialAd = null;
        activity.loadInterstitialAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError e) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        activity.interstitialAd = null;
        activity.loadInterstitialAd();
    }
}
