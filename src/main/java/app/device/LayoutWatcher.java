/*
 * Registers a global-layout listener on the decor view of an activity's window and removes it
 * again. attach adds the listener once, also passes the view and listener to x80.a, and marks the
 * watcher attached; detach removes the listener from the same decor view. attach must come before
 * detach, since detach acts only when attached is set and the activity is non-null.
 */
package app.device;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import i5.x80;

public final class LayoutWatcher {

    public Activity activity;

    public final View view;
    public final ViewTreeObserver.OnGlobalLayoutListener listener;
    public boolean pending;
    public boolean visible;
    public boolean attached;

    public LayoutWatcher(Activity activity, View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        this.activity = activity;
        this.view = view;
        this.listener = listener;
    }

    public final void attach() {
        // Guard prevents adding the same listener twice; repeat calls do nothing until detach
        // clears the flag.
        if (!attached) {
            Activity actv = activity;
            if (actv != null) {
                final ViewTreeObserver.OnGlobalLayoutListener gll = listener;
                ViewTreeObserver observer = null;
                Window win = actv.getWindow();
                if (win != null) {
                    View view = win.getDecorView();
                    if (view != null) {
                        observer = view.getViewTreeObserver();
                    }
                }
                if (observer != null) {
                    observer.addOnGlobalLayoutListener(gll);
                }
            }

            x80 uIUtils = f4.s_2.B.A;
            x80.a(view, listener);
            // Set even when the activity, window or decor view was null, so a later attach will
            // not retry the registration.
            attached = true;
        }
    }

    public final void detach() {
        Activity actv = activity;
        if (actv != null) {
            if (attached) {
                final ViewTreeObserver.OnGlobalLayoutListener gll = listener;
                Window win = actv.getWindow();
                ViewTreeObserver observer = null;
                if (win != null) {
                    View view = win.getDecorView();
                    if (view != null) {
                        observer = view.getViewTreeObserver();
                    }
                }
                if (observer != null) {
                    observer.removeOnGlobalLayoutListener(gll);
                }
                attached = false;
            }
        }
    }
}
