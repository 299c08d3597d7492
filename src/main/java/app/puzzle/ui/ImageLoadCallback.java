package app.puzzle.ui;

import com.game.puzzlegame.ChooseImage;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen ad callback for ChooseImage.
 * Launches the game after the ad closes, then loads the next ad.
 */
public final class ImageLoadCallback extends FullScreenContentCallback {

    public final ChooseImage activity;
    public final String[] assetNames;
    public final int index;

    public ImageLoadCallback(ChooseImage activity, String[] assetNames, int index) {
        this.activity = activity;
        this.assetNames = assetNames;
        this.index = index;
    }

    /**
     * The game launches first. The ad reference is then cleared and a new ad is requested for the
     * next choice.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        activity.launchGame(assetNames, index);
        activity.interstitialAd = null;
        activity.loadInterstitialAd();
    }

    /**
     * Nothing happens here, so this path requests no new interstitial.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError e) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Clear the current ad and load the next one
        activity.interstitialAd = null;
        activity.loadInterstitialAd();
    }
}
