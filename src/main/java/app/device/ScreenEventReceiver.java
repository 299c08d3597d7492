/*
 * Passes each screen broadcast on to those receivers held by a ScreenStateMonitor whose filter
 * lists the intent's action, all while holding the monitor's lock.
 */
package app.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ScreenEventReceiver extends BroadcastReceiver {

    public final ScreenStateMonitor mgr;

    public ScreenEventReceiver(ScreenStateMonitor mgr) {
        this.mgr = mgr;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        synchronized (mgr) {
            // Matches are gathered before any is called, so a receiver that unregisters itself
            // during onReceive cannot change the map mid-iteration.
            List<BroadcastReceiver> matches = new ArrayList<BroadcastReceiver>();
            for (Map.Entry<BroadcastReceiver, IntentFilter> entry : mgr.receivers.entrySet()) {
                if (entry.getValue().hasAction(intent.getAction())) {
                    matches.add(entry.getKey());
                }
            }

            int count = matches.size();
            for (int i = 0; i < count; i++) {
                matches.get(i).onReceive(context, intent);
            }
        }
    }
}
