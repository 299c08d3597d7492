/*
 * Declares a SizeSource backed by a view plus a padding flag, and holds the shared helpers that
 * turn that view's layout parameters and current size into a Size. measure resolves the width
 * first and the height second through resolveDimension. It returns null as soon as either side
 * cannot be resolved, and callers treat null as not yet measurable and wait for a pre-draw pass.
 */
package app.layout;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * An interface that indicates how to calculate the size of an image based on a [View].
 */
public interface ViewSizeSource<T extends View> extends SizeSource {
    
    T getView();
    
    boolean getIncludePadding();
    
    public final static class ViewSizes {
        public final static void removePreDrawListener(ViewSizeSource source, ViewTreeObserver viewTreeObserver, ViewTreeObserver.OnPreDrawListener listener) {
            // Removing a listener from an observer that is no longer alive throws, so in that case
            // the listener is removed from the view's current observer instead.
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnPreDrawListener(listener);
            } else {
                source.getView().getViewTreeObserver().removeOnPreDrawListener(listener);
            }
        }
        
        public final static Dimension resolveDimension(int layoutDimension, int measuredDimension, int paddingDimension) {
            // -2 is WRAP_CONTENT: no constraint on this side.
            if (layoutDimension == -2) {
                return (Dimension)Dimension.UnboundedDimension.INSTANCE;
            } else {
                // The explicit layout size is preferred: 300 with 20 of padding gives 280 pixels.
                // MATCH_PARENT, and a missing LayoutParams, both arrive as -1, which makes this
                // negative, so the measured size is tried next.
                int dimension = layoutDimension - paddingDimension;
                if (dimension > 0) {
                    return (Dimension)(new Dimension.PixelDimension(dimension));
                } else {
                    dimension = measuredDimension - paddingDimension;
                    // A measured size of 0 before layout with no padding gives 0 here, so null is
                    // returned and the caller must keep waiting.
                    return dimension > 0 ? (Dimension)(new Dimension.PixelDimension(dimension)) : null;
                }
            }
        }
        
        public final static <T extends View> Size measure(ViewSizeSource<T> source) {
            ViewGroup.LayoutParams layoutParams = source.getView().getLayoutParams();
            int layoutDimension = layoutParams == null ? -1 : layoutParams.width;
            int measuredDimension = source.getView().getWidth();
            int padding = source.getIncludePadding() ? source.getView().getPaddingLeft() + source.getView().getPaddingRight() : 0;
            Dimension width = resolveDimension(layoutDimension, measuredDimension, padding);
            if (width == null) {
                return null;
            } else {
                layoutParams = source.getView().getLayoutParams();
                layoutDimension = layoutParams == null ? -1 : layoutParams.height;
                measuredDimension = source.getView().getHeight();
                padding = source.getIncludePadding() ? source.getView().getPaddingTop() + source.getView().getPaddingBottom() : 0;
                Dimension height = resolveDimension(layoutDimension, measuredDimension, padding);
                return height == null ? null : new Size(width, height);
            }
        }
    }
}
