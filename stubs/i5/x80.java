// Stand-in for a Google Mobile Ads SDK internal (com.google.android.gms.internal.ads, not served
// here): the ads UI utility. Its one static helper registers a global-layout listener on a view.
package i5;

import android.view.View;
import android.view.ViewTreeObserver;

public class x80 {
    public static void a(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }
}
