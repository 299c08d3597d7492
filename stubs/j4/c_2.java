// Stand-in for a Google Mobile Ads SDK internal (not served here): the task that loads a rewarded
// ad off the UI thread through the loader (i5.l50).
package j4;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import i5.l50;

public final class c_2 implements Runnable {
    private final Context context;
    private final String adUnitId;
    private final AdRequest request;
    private final RewardedAdLoadCallback callback;

    public c_2(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback, int kind) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        new l50(context, adUnitId).c(request.a, callback);
    }
}
