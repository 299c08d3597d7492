// Stand-in for a Google Mobile Ads SDK internal (not served here): the rewarded-ad loader for one
// ad unit; c(request, callback) loads an ad and reports it, as RewardedAd.load does.
package i5;

import android.content.Context;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class l50 {
    private final Context context;
    private final String adUnitId;

    public l50(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void c(Object request, RewardedAdLoadCallback callback) {
        RewardedAd.load(context, adUnitId, null, callback);
    }
}
