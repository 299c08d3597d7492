package app.puzzle.ui;

import android.content.Context;
import android.util.Log;

import com.game.puzzlegame.AboutUs;

public final class AdFullScreenCallback extends a4.i_2 {
    public final Context context;
    
    public final AboutUs activity;
    
    @Override
    public void m() {
        AboutUs.continueAfterAd(this.activity, this.context);
    }
    
    @Override
    public void n(a4.a_2 error) {
        Log.d(this.activity.logTag, "Ad failed to show.");
        AboutUs.continueAfterAd(this.activity, this.context);
    }
    
    @Override
    public void o() {
        Log.d(this.activity.logTag, "Ad showed fullscreen content.");
        this.activity.interstitialAd = null;
    }
    
    public AdFullScreenCallback(AboutUs activity, Context context) {
        this.activity = activity;
        this.context = context;
    }
}
