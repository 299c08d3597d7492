/*
 * Cancellation handler that ViewSizeResolver attaches to the continuation waiting for a view size.
 * When that continuation is cancelled, it unregisters the matching PreDrawListener so the view is
 * no longer measured on later frames. The throwable cause is ignored.
 */
package app.layout;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Removes the pre-draw listener once the waiting continuation is cancelled.
 */
public final class RemovePreDrawAction extends Lambda implements Function1 {
    public final ViewSizeSource<View> view;
    
    public final PreDrawListener listener;
    
    public final ViewTreeObserver observer;
    
    @Override
    public final Object invoke(Object cause) {
        // The untyped Function1 entry point forwards to the typed one and returns Unit, as the
        // Kotlin function interface requires.
        this.invoke((Throwable)cause);
        return kotlin.Unit.INSTANCE;
    }
    
    public final void invoke(Throwable it) {
        ViewSizeSource source = this.view;
        ViewTreeObserver treeObserver = this.observer;
        PreDrawListener preDrawListener = this.listener;
        ViewSizeSource.ViewSizes.removePreDrawListener(source, treeObserver, (ViewTreeObserver.OnPreDrawListener)preDrawListener);
    }
    public RemovePreDrawAction(ViewSizeSource view, ViewTreeObserver observer, PreDrawListener listener) {
        super(1);
        this.view = view;
        this.observer = observer;
        this.listener = listener;
    }
}
