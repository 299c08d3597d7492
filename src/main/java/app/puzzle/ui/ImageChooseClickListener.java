/*
 * Answers the Yes button of a dialog by either starting a puzzle at once or first showing a
 * rewarded ad. When ChooseImage's showAd flag is set, the click attaches a ChooseImageCallback to
 * the ad and shows it with a ConfigHolder as reward listener; otherwise it calls launchGame with
 * the file names and position.
 */
package app.puzzle.ui;

import android.content.DialogInterface;

import com.game.puzzlegame.ChooseImage;
import com.google.android.gms.ads.rewarded.RewardedAd;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ImageChooseClickListener implements DialogInterface.OnClickListener {
    public final ChooseImage chooseImage;
    public final String[] files;
    public final int position;
    /**
     * One mutable flag object shared by reference with both ad objects, so a value either one sets
     * is seen by the other.
     */
    public final Ref.BooleanRef complete;

    public ImageChooseClickListener(ChooseImage chooseImage, String[] files, int position, Ref.BooleanRef complete) {
        this.chooseImage = chooseImage;
        this.files = files;
        this.position = position;
        this.complete = complete;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ChooseImage chooseImage = this.chooseImage;
        String[] files = this.files;
        int position = this.position;
        Ref.BooleanRef complete = this.complete;

        Intrinsics.checkNotNullParameter(chooseImage, "this$0");
        Intrinsics.checkNotNullParameter(files, "$files");
        Intrinsics.checkNotNullParameter(complete, "$complete");

        if (chooseImage.showAd) {
            RewardedAd adManager = chooseImage.rewardedAd;
            // A null rewardedAd makes the click do nothing: no ad is shown and no game is
            // launched.
            if (adManager != null) {
                adManager.setFullScreenContentCallback(new ChooseImageCallback(chooseImage, complete, files, position));
                RewardedAd currentAdManager = chooseImage.rewardedAd;
                if (currentAdManager != null) {
                    currentAdManager.show(chooseImage, new ConfigHolder(complete));
                }
            }
        } else {
            chooseImage.launchGame(files, position);
        }
    }
}
