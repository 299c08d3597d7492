/*
 * Resolves the size of a wrapped view, returning it at once when ViewSizes.measure can already
 * compute it and otherwise suspending the caller. In the suspending case it builds a cancellable
 * continuation and registers a PreDrawListener on the view's tree observer, which resumes the
 * continuation once a later pre-draw pass produces a size. It also attaches a RemovePreDrawAction
 * so that cancellation unregisters that listener. Equality and hashing use both the view and the
 * padding flag.
 */
package app.layout;

import android.view.View;
import android.view.ViewTreeObserver;

import app.support.AppUtils;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * A [SizeSource] that obtains a [Size] from the provided [view].
 *
 * @param view The [View] to get the [Size] from.
 * @param includePadding If `true`, calculate the [Size] after subtracting [View.getPaddingLeft],
 *   [View.getPaddingTop], [View.getPaddingRight], and [View.getPaddingBottom].
 */
public final class ViewSizeResolver<T extends View> implements ViewSizeSource<T> {
    
    public final T view;
    
    public final boolean includePadding;
    
    @Override
    public final Object resolveSize(Continuation<? super Size> continuation) {
        // Fast path: when both sides can already be resolved, no listener is added and the Size is
        // returned directly instead of a suspension marker.
        Size cached = ViewSizes.measure((ViewSizeSource)this);
        if (cached != null) {
            return cached;
        } else {
            // Not measurable yet: suspend until a pre-draw pass yields a size.
            CancellableContinuationImpl storedSize = new CancellableContinuationImpl(AppUtils.intercepted(continuation), 1);
            // This must run before getResult so the continuation is tied to the caller's job, and
            // cancelling the caller then cancels this wait.
            storedSize.initCancellability();
            final ViewTreeObserver viewTreeObserver = this.view.getViewTreeObserver();
            PreDrawListener listener = new PreDrawListener((ViewSizeSource)this, viewTreeObserver, storedSize);
            viewTreeObserver.addOnPreDrawListener(listener);
            storedSize.invokeOnCancellation(new RemovePreDrawAction((ViewSizeSource)this, viewTreeObserver, listener));
            // While the wait is pending this returns the coroutine suspension marker; the size
            // arrives later through resumeWith in PreDrawListener.
            return storedSize.getResult();
        }
    }
    
    @Override
    public T getView() {
        return this.view;
    }
    
    @Override
    public boolean getIncludePadding() {
        return this.includePadding;
    }
    
    public ViewSizeResolver(T view, boolean includePadding) {
        this.view = view;
        this.includePadding = includePadding;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof ViewSizeResolver) {
                ViewSizeResolver otherResolver = (ViewSizeResolver)other;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.view, otherResolver.view) && this.includePadding == otherResolver.includePadding) {
                    return true;
                }
            }
            
            return false;
        }
    }
    
    @Override
    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false. For example, a
        // view hash of 10 with includePadding true gives 10 * 31 + 1231 = 1541.
        return this.view.hashCode() * 31 + (this.includePadding ? 1231 : 1237);
    }
}
