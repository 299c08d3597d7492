/*
 * Dialog click handler that opens the chosen image from a file list. When the owner has ads
 * enabled and an interstitial is loaded, it shows the ad first instead.
 */
package app.puzzle.ui;

import android.content.DialogInterface;

import com.game.puzzlegame.ChooseImage;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class ImageChoiceListener implements DialogInterface.OnClickListener {
    public final ChooseImage owner;
    public final String[] files;
    public final int position;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChooseImage owner = this.owner;
        String[] files = this.files;
        int position = this.position;
        if (owner.showAd) {
            InterstitialAd ad = owner.interstitialAd;
            if (ad != null) {
                // The callback is attached before the loaded check, so it is set even when the
                // image is then opened directly below.
                ad.setFullScreenContentCallback(new OpenImageAdCallback(owner, files, position));
            }
            // The image is opened by the callback once the ad is closed
            if (owner.isInterstitialLoaded()) {
                InterstitialAd ad1 = owner.interstitialAd;
                if (ad1 != null) {
                    ad1.show(owner);
                }
                return;
            }
        }
        // Reached when showAd is false or no interstitial is loaded, so the image opens with no
        // ad.
        owner.openImage(files, position);
    }

    public ImageChoiceListener(ChooseImage owner, String[] files, int position) {
        this.owner = owner;
        this.files = files;
        this.position = position;
    }
}
