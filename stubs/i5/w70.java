// Stand-in for a Google Mobile Ads SDK internal (not served here): the SDK's background executors;
// b runs ad loads off the UI thread.
package i5;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class w70 {
    public static final Executor b = Executors.newSingleThreadExecutor();
}
