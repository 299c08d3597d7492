// Stand-in for a Google Mobile Ads SDK internal (not available here): yy.g(context) starts the ads
// SDK for the app, as MobileAds.initialize does; nothing needs starting here.
package i5;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

public final class yy {
    public static void g(Context context) {
        MobileAds.initialize(context);
    }
}
