// Stand-in for a Google Mobile Ads SDK internal (not served here): the SDK logger. d logs an error,
// b an info message, under the tag "Ads".
package i5;

import android.util.Log;

public final class f80 {
    public static void b(String message) {
        Log.i("Ads", message);
    }

    public static void d(String message) {
        Log.e("Ads", message);
    }
}
