package app.layout;

import android.view.View;
import android.view.ViewTreeObserver;

import f8.l_2;

import g8.j_2;

/**
 * Removes the pre-draw listener once the waiting continuation is cancelled.
 */
public final class RemovePreDrawAction extends j_2 implements l_2 {
    public final ViewSizeSource<View> view;
    
    public final PreDrawListener listener;
    
    public final ViewTreeObserver observer;
    
    @Override
    public final Object invoke(Object cause) {
        this.invoke((Throwable)cause);
        return v7.i_2.a;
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
