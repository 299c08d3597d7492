/*
 * Two-argument action for AboutUs that either shows the loaded interstitial ad or goes straight to
 * the image chooser. When the flag is true, an AdFullScreenCallback is attached first, so that
 * dismissing the ad or a failure to show it also ends in the chooser.
 */
package app.puzzle.ui;

import android.app.Activity;
import android.content.Context;

import com.game.puzzlegame.AboutUs;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RewardedAdAction extends Lambda<Unit> implements Function2<Boolean, Context, Unit> {
    public final AboutUs activity;
    
    @Override
    public final Unit invoke(Boolean first, Context second) {
        boolean showAd = (Boolean)first;
        Context context = (Context)second;
        Intrinsics.checkNotNullParameter(context, "context");
        if (showAd) {
            AboutUs owner = this.activity;
            InterstitialAd ad = owner.interstitialAd;
            if (ad != null) {
                ad.setFullScreenContentCallback(new AdFullScreenCallback(owner, context));
            }
            
            if (this.activity.isInterstitialLoaded()) {
                ad = this.activity.interstitialAd;
                if (ad != null) {
                    // The context is cast to Activity to show the ad, so it must be an activity
                    // context or this throws ClassCastException.
                    ad.show((Activity)context);
                }
            } else {
                this.activity.openChooseImage(context);
            }
        } else {
            this.activity.openChooseImage(context);
        }
        
        return Unit.INSTANCE;
    }
    
    public RewardedAdAction(AboutUs activity) {
        super(2);
        this.activity = activity;
    }
}
