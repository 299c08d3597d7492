package app.puzzle.ui;

import android.app.Activity;
import android.content.Context;

import com.game.puzzlegame.AboutUs;

public final class RewardedAdAction extends g8.j_2 implements f8.p_2 {
    public final AboutUs activity;
    
    @Override
    public final Object invoke(Object first, Object second) {
        boolean showAd = (Boolean)first;
        Context context = (Context)second;
        g8.i_2.e(context, "context");
        if (showAd) {
            AboutUs owner = this.activity;
            j4.a_2 ad = owner.interstitialAd;
            if (ad != null) {
                // The full-screen callback is set before showing, so dismissal or failure
                // continues the flow.
                ad.b(new AdFullScreenCallback(owner, context));
            }
            
            if (this.activity.canShowAd()) {
                ad = this.activity.interstitialAd;
                if (ad != null) {
                    ad.d((Activity)context);
                }
            } else {
                // When no ad may be shown, the flow continues at once.
                AboutUs.continueAfterAd(this.activity, context);
            }
        } else {
            AboutUs.continueAfterAd(this.activity, context);
        }
        
        return v7.i_2.a;
    }
    
    public RewardedAdAction(AboutUs activity) {
        super(2);
        this.activity = activity;
    }
}
