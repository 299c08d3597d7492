/*
 * Registers one shared receiver for screen-on, screen-off and user-present broadcasts on the
 * application context, and keeps a weak map of receivers that ScreenEventReceiver dispatches to.
 * register does its work only on its first successful call and reads the appReal flag; unregister
 * uses that flag to either drop a receiver from the map or unregister it from the given context.
 */
package app.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import i5.hq;
import i5.vp;

import java.util.WeakHashMap;

import javax.annotation.concurrent.GuardedBy;

public final class ScreenStateMonitor {
    public boolean appReal;
    public boolean use;
    public Context appContext;
    @GuardedBy("this")
    public final WeakHashMap<BroadcastReceiver, IntentFilter> receivers;
    @GuardedBy("this")
    public final ScreenEventReceiver screenReceiver;

    public ScreenStateMonitor() {
        this.use = false;
        this.receivers = new WeakHashMap<BroadcastReceiver, IntentFilter>();
        this.screenReceiver = new ScreenEventReceiver(this);
    }

    public final synchronized void register(Context context) {
        if (this.use) {
            return;
        }
        this.appContext = context.getApplicationContext();
        if (this.appContext == null) {
            this.appContext = context;
        }

        hq.c(this.appContext);
        vp var = hq.E2;
        // The Boolean result is unboxed, so a null value would throw NullPointerException.
        this.appReal = (Boolean) g4.n_2.d.c.a(var);

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.intent.action.USER_PRESENT");
        this.appContext.registerReceiver(this.screenReceiver, filter);
        this.use = true;
    }

    public final synchronized void unregister(Context context, BroadcastReceiver receiver) {
        if (this.appReal) {
            this.receivers.remove(receiver);
        } else {
            context.unregisterReceiver(receiver);
        }
    }
}
