/*
 * Waits for a view to become measurable. On each pre-draw pass it asks ViewSizes.measure for a
 * size. The first time one is available, it unregisters itself and resumes the suspended
 * continuation created by ViewSizeResolver. RemovePreDrawAction unregisters the same listener if
 * that continuation is cancelled first.
 */
package app.layout;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlinx.coroutines.CancellableContinuation;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    // Guards against resuming the continuation more than once.
    public boolean resumed;
    
    public final ViewSizeSource<View> view;
    
    public final ViewTreeObserver observer;
    
    public final CancellableContinuation<Size> continuation;
    
    @Override
    public boolean onPreDraw() {
        // A null result means one side is still unresolved, so the listener stays registered and
        // tries again on the next pass.
        Size size = ViewSizeSource.ViewSizes.measure(this.view);
        if (size != null) {
            ViewSizeSource.ViewSizes.removePreDrawListener(this.view, this.observer, (ViewTreeObserver.OnPreDrawListener)this);
            if (!this.resumed) {
                this.resumed = true;
                this.continuation.resumeWith(size);
            }
        }
        
        return true;
    }
    public PreDrawListener(ViewSizeSource view, ViewTreeObserver observer, CancellableContinuation continuation) {
        this.view = view;
        this.observer = observer;
        this.continuation = continuation;
    }
}
