package app.puzzle.ui;

import android.content.DialogInterface;

import com.game.puzzlegame.ChooseImage;

/**
 * Handles "Yes" on the unlock dialog. With showAd set, the image goes through the ad manager;
 * otherwise the game starts right away.
 */
public final class ImageChooseClickListener implements DialogInterface.OnClickListener {
    public final ChooseImage chooseImage;
    public final String[] files;
    public final int position;
    public final g8.n_2 complete;

    public ImageChooseClickListener(ChooseImage chooseImage, String[] files, int position, g8.n_2 complete) {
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
        g8.n_2 complete = this.complete;

        g8.i_2.e(chooseImage, "this$0");
        g8.i_2.e(files, "$files");
        g8.i_2.e(complete, "$complete");

        if (chooseImage.showAd) {
            q4.a_2 adManager = chooseImage.adManager;
            // When showAd is set but there is no ad manager, the click does nothing and no game is
            // launched.
            if (adManager != null) {
                adManager.a(new ChooseImageCallback(chooseImage, complete, files, position));
                q4.a_2 currentAdManager = chooseImage.adManager;
                if (currentAdManager != null) {
                    currentAdManager.b(chooseImage, new AdCompleteListener(complete));
                }
            }
        } else {
            chooseImage.launchGame(files, position);
        }
    }
}
