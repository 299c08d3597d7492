/*
 * Both the dismissal and the failed-to-show paths reload the rewarded ad, but only dismissal can
 * start the game, and only when the shared flag holds true at that moment.
 */
package app.puzzle.ui;

import com.game.puzzlegame.ChooseImage;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.internal.Ref;

/**
 * Full-screen ad callback for ChooseImage.
 * After the ad closes, launches the game if the flag is set.
 */
public final class ChooseImageCallback extends FullScreenContentCallback {

    public final ChooseImage activity;
    public final Ref.BooleanRef config;
    public final String[] assetNames;
    public final int index;

    public ChooseImageCallback(ChooseImage activity, Ref.BooleanRef config, String[] assetNames, int index) {
        this.activity = activity;
        this.config = config;
        this.assetNames = assetNames;
        this.index = index;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.loadRewardedAd();
        // The flag is read at dismissal, not at construction, so a change made to the shared
        // reference while the ad is open still counts.
        if (config.element) {
            activity.launchGame(assetNames, index);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError e) {
        activity.loadRewardedAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
