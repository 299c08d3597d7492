// Stand-in for a Google Mobile Ads SDK internal (not served here): the table of client flags.
// c(Context) prepares flag reading; no flag source exists here, so every flag keeps its default.
package i5;

import android.content.Context;

public final class hq {
    // Read by ScreenStateMonitor; off unless overridden.
    public static final vp E2 = new vp(Boolean.FALSE);
    // Read by AdBaseActivity's rewarded load: load on a background thread; off.
    public static final vp I7 = new vp(Boolean.FALSE);

    public static void c(Context context) {
    }
}
