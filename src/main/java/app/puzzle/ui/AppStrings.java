/*
 * Loads the app's ad flag, ad labels and identifiers from resources once, in the constructor, into
 * final fields, alongside fixed size constants and the image folder name. Values reflect the
 * context's configuration at construction and do not follow later locale or configuration changes.
 */
package app.puzzle.ui;

import android.content.Context;

import com.games.jigsaw.puzzles.ChihuahuasDogJigsawPuzzles.R;

/**
 * Instances are immutable once built; create a new one to pick up changed resources.
 */
public final class AppStrings {

    /**
     * Whether ads are shown.
     */
    public final boolean showAd;

    /**
     * Images folder name.
     */
    public final String imageFolder;

    /**
     * Size values.
     */
    public final int sizeXS, sizeS, sizeM, sizeL, sizeXL, sizeXXL, sizeMax;

    /**
     * Constructs AppStrings by loading string resources.
     */
    public AppStrings(Context context) {
        // getBoolean and each getString throw Resources.NotFoundException if the resource is
        // missing, so construction fails as a whole.
        showAd = context.getResources().getBoolean(R.bool.showAd);
        imageFolder = "img";
        // Sizes rise from 45 up to sizeMax at 250.
        sizeXS = 45;
        sizeS = 50;
        sizeM = 80;
        sizeL = 115;
        sizeXL = 150;
        sizeXXL = 180;
        sizeMax = 250;
        String titleText = context.getResources().getString(R.string.title_text);
        String subtitleText = context.getResources().getString(R.string.subtitle);
        String MoreApps = context.getResources().getString(R.string.apps);
        disableAdLabel = context.getResources().getString(R.string.disableAd);
        moreLabel = context.getResources().getString(R.string.more);
        disableAdMessage = context.getResources().getString(R.string.disableAd);
        String privacy_policy = context.getResources().getString(R.string.policy);
        String Baner_ID = context.getResources().getString(R.string.yandexID);
        publisherId = context.getResources().getString(R.string.publisherId);

        // Ad placement texts are read in the same pass; their fields are declared after the
        // constructor but must still be assigned here because they are final.
        aboutUsInterstitialAdText = context.getResources().getString(R.string.aboutUsInterstitialAd);
        chooseInterstitialAdText = context.getResources().getString(R.string.chooseInterstitialAd);
        chooseRewardedAdText = context.getResources().getString(R.string.chooseRewardedAd);
        chooseBannerText = context.getResources().getString(R.string.chooseBanner);
    }

    /**
     * Text of the disableAd string.
     */
    public final String disableAdLabel;
    /**
     * Text of the more string.
     */
    public final String moreLabel;
    /**
     * Text of the disableAd string.
     */
    public final String disableAdMessage;
    /**
     * Publisher identifier.
     */
    public final String publisherId;

    /* Ad placement strings */
    public final String aboutUsInterstitialAdText, chooseInterstitialAdText, chooseRewardedAdText, chooseBannerText;

}
