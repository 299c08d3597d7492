package app.layout;

import android.content.Context;
import android.util.DisplayMetrics;

import kotlin.coroutines.Continuation;

/**
 * A [SizeSource] that obtains a [Size] from the display metrics, using the larger
 * side of the display for both width and height.
 *
 * @param context The context to read the display metrics from.
 */
public final class DisplaySizeSource implements SizeSource {
    
    public final Context context;
    
    @Override
    public final Object resolveSize(Continuation<? super Size> continuation) {
        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        // Using the larger side for both dimensions gives a square that covers the display in
        // either orientation. For example, 1080 by 1920 pixels yields 1920 by 1920.
        Dimension.PixelDimension dimension = new Dimension.PixelDimension(Math.max(metrics.widthPixels, metrics.heightPixels));
        return new Size(dimension, dimension);
    }
    
    public DisplaySizeSource(Context context) {
        this.context = context;
    }
    
    /**
     * Two sources are equal when their contexts are equal, which matches hashCode because that
     * uses only the context.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof DisplaySizeSource) ? false : kotlin.jvm.internal.Intrinsics.areEqual(this.context, ((DisplaySizeSource)other).context);
        }
    }
    
    @Override
    public int hashCode() {
        return this.context.hashCode();
    }
}
