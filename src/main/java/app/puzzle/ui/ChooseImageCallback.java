package app.puzzle.ui;

import com.game.puzzlegame.ChooseImage;

/**
 * Full-screen ad callback for ChooseImage.
 * After the ad closes, launches the game if the flag is set.
 */
public final class ChooseImageCallback extends a4.i_2 {

    public final ChooseImage activity;
    public final g8.n_2 config;
    public final String[] assetNames;
    public final int index;

    public ChooseImageCallback(ChooseImage activity, g8.n_2 config, String[] assetNames, int index) {
        this.activity = activity;
        this.config = config;
        this.assetNames = assetNames;
        this.index = index;
    }

    /**
     * The rewarded ad is reloaded first. The game then launches only when config.a is true.
     */
    @Override
    public void m() {
        activity.loadRewardedAd();
        if (config.a) {
            activity.launchGame(assetNames, index);
        }
    }

    /**
     * On this path the rewarded ad is reloaded, but the game is not launched.
     */
    @Override
    public void n(a4.a_2 e) {
        activity.loadRewardedAd();
    }

    @Override
    public void o() {
    }
}
