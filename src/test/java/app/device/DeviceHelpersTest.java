/*
 * Calls each app.device helper directly under Robolectric and checks what it leaves behind: the
 * text and equality of BoundsRange, a parcel read back through StringIntParcel.CREATOR, receivers
 * registered on the application, listeners on view tree observers, phone service answers and the
 * case a TaskRunnable tag selects. JUnit builds a new instance for each test, so the shared calls
 * list starts empty every time and records callbacks in the order they fire.
 */
package app.device;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.*;
import android.os.Parcel;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import i5.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

/** The app.device helpers, called as their SDK callers would call them. */
@RunWith(RobolectricTestRunner.class)
public class DeviceHelpersTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    /** A receiver a caller puts in the monitor's map. */
    private BroadcastReceiver recorder(String name) {
        // Each entry reads name:action, so one list shows both which receiver ran and for which
        // broadcast.
        return new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) { calls.add(name + ":" + i.getAction()); }
        };
    }

    private List<IntentFilter> screenReceivers() {
        List<IntentFilter> filters = new ArrayList<>();
        shadowOf(app).getRegisteredReceivers().forEach(w -> {
            // Only ScreenEventReceiver entries are kept, so the list's size is the number of times
            // the monitor registered with the application.
            if (w.broadcastReceiver instanceof ScreenEventReceiver) filters.add(w.intentFilter);
        });
        return filters;
    }

    @Test
    public void boundsRangePrintsAndComparesItsFiveFields() {
        BoundsRange range = new BoundsRange("load", 1.5, 2.0, 0.25, 3);
        assertEquals("BoundsRange{name=load, minBound=1.5, maxBound=2.0, percent=0.25, count=3}", range.toString());
        assertEquals(range, new BoundsRange("load", 1.5, 2.0, 0.25, 3));
        // Equal ranges must also hash alike; changing only the name or only the count breaks
        // equality.
        assertEquals(range.hashCode(), new BoundsRange("load", 1.5, 2.0, 0.25, 3).hashCode());
        assertNotEquals(range, new BoundsRange("save", 1.5, 2.0, 0.25, 3));
        assertNotEquals(range, new BoundsRange("load", 1.5, 2.0, 0.25, 4));
        // min/max compare with ==: NaN never matches, 0.0 matches -0.0.
        assertNotEquals(new BoundsRange("a", Double.NaN, 1, 0, 0), new BoundsRange("a", Double.NaN, 1, 0, 0));
        assertEquals(new BoundsRange("a", 0.0, -0.0, 0, 0), new BoundsRange("a", -0.0, 0.0, 0, 0));
        // percent compares with Double.compare: NaN matches NaN, 0.0 differs from -0.0.
        assertEquals(new BoundsRange("a", 0, 1, Double.NaN, 0), new BoundsRange("a", 0, 1, Double.NaN, 0));
        assertNotEquals(new BoundsRange("a", 0, 1, 0.0, 0), new BoundsRange("a", 0, 1, -0.0, 0));
    }

    @Test
    public void stringIntParcelIsReadBackAndSkipsUnknownFields() {
        Parcel parcel = Parcel.obtain();
        new StringIntParcel("token", 42).writeToParcel(parcel, 0);
        int header = SafeParcelWriter.beginObjectHeader(parcel);   // a newer writer's extra field
        SafeParcelWriter.writeString(parcel, 7, "later version", false);
        // Field 2 appears again with a new value and field 1 is absent, so the second object reads
        // back as a null string and -9.
        SafeParcelWriter.writeInt(parcel, 2, -9);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        // Rewinding to the start lets both objects be read back in the order they were written.
        parcel.setDataPosition(0);

        StringIntParcel first = StringIntParcel.CREATOR.createFromParcel(parcel);
        StringIntParcel second = StringIntParcel.CREATOR.createFromParcel(parcel);
        assertEquals("token 42", first.str + " " + first.value);
        assertEquals("null -9", second.str + " " + second.value);
        // Ending exactly at dataSize shows that the unknown field 7 was consumed rather than left
        // in the parcel.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        assertEquals(3, StringIntParcel.CREATOR.newArray(3).length);
        parcel.recycle();
    }

    @Test
    public void screenMonitorRegistersOnceAndFansOutByAction() {
        ScreenStateMonitor monitor = new ScreenStateMonitor();
        BroadcastReceiver onAndUnlock = recorder("a"), off = recorder("b");
        IntentFilter both = new IntentFilter(Intent.ACTION_SCREEN_ON);
        both.addAction(Intent.ACTION_USER_PRESENT);
        monitor.receivers.put(onAndUnlock, both);
        monitor.receivers.put(off, new IntentFilter(Intent.ACTION_SCREEN_OFF));

        // Registering twice must still leave one ScreenEventReceiver, whose single filter joins
        // the three actions from both map entries.
        monitor.register(app);
        monitor.register(app);
        assertEquals(1, screenReceivers().size());
        IntentFilter filter = screenReceivers().get(0);
        assertEquals(3, filter.countActions());
        assertTrue(filter.hasAction(Intent.ACTION_SCREEN_ON) && filter.hasAction(Intent.ACTION_SCREEN_OFF)
                && filter.hasAction(Intent.ACTION_USER_PRESENT));

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // Broadcasts are delivered through the main looper, so it must run before the check; only
        // receiver a has both actions in its filter, and b, waiting for SCREEN_OFF, records
        // nothing.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("a:" + Intent.ACTION_SCREEN_ON, "a:" + Intent.ACTION_USER_PRESENT), calls);
    }

    @Test
    public void screenMonitorUnregisterFollowsTheFlag() {
        ScreenStateMonitor monitor = new ScreenStateMonitor();
        monitor.register(app);
        // The flag defaults to off: unregister goes to the context.
        assertFalse(monitor.appReal);
        // Handing over the monitor's own screenReceiver takes the registration off the
        // application.
        monitor.unregister(app, monitor.screenReceiver);
        assertTrue(screenReceivers().isEmpty());

        // With the flag on, unregister only drops the caller's receiver from the map.
        BroadcastReceiver receiver = recorder("a");
        monitor.receivers.put(receiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
        monitor.appReal = true;
        monitor.unregister(app, receiver);
        // The map held only this one entry, so an empty map shows it was removed.
        assertTrue(monitor.receivers.isEmpty());
    }

    @Test
    public void layoutWatcherHoldsOneDecorListenerUntilDetached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        ViewTreeObserver decor = activity.getWindow().getDecorView().getViewTreeObserver();
        LayoutWatcher watcher = new LayoutWatcher(activity, view, () -> calls.add("layout"));

        watcher.attach();
        // Two attach calls, then one dispatch on each observer, give two calls in total, so a
        // second attach does not add another listener.
        watcher.attach();
        decor.dispatchOnGlobalLayout();
        view.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(2, calls.size());

        // After detach a decor dispatch adds nothing, and a fresh attach makes it count again, so
        // detaching is not permanent.
        watcher.detach();
        decor.dispatchOnGlobalLayout();
        assertEquals(2, calls.size());

        watcher.attach();
        decor.dispatchOnGlobalLayout();
        assertEquals(3, calls.size());
    }

    @Test
    public void deviceInfoReadsThePhoneServiceAndGivesItsFixedAnswers() {
        // The permission is granted so the helper can read the network type, which is set to LTE
        // on the shadowed TelephonyManager.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        // A null constructor argument is enough for the four calls checked here.
        DeviceInfoHelper helper = new DeviceInfoHelper(null);

        assertEquals(TelephonyManager.NETWORK_TYPE_LTE, helper.getNetworkType2(app));
        // The other three answers are fixed values, the last two even with null arguments.
        assertEquals(1001, helper.getFailureCode(app, phone));
        assertFalse(helper.handleConfigChange(null, null));
        assertEquals(0, helper.getVolumeLevel(null));
    }

    @Test
    public void taskRunnableRunsTheCaseItsTagNames() {
        // The int argument picks the case TaskRunnable runs; each case is checked only by what it
        // adds to calls or changes on its target.
        new TaskRunnable((DeferredTask) () -> calls.add("deferred"), 0).run();

        v4.o binding = new v4.o() {
            @Override public void a(int code, String message) { calls.add(code + " " + message); }
        };
        binding.a = 1;
        new TaskRunnable(binding, 1).run();
        binding.a = 2;   // no longer binding: no timeout
        new TaskRunnable(binding, 1).run();

        d90 ad = new d90();
        new TaskRunnable(ad, 2).run();   // no listener: nothing runs
        ad.p = new l90() {
            @Override public void f() { calls.add("f"); }
            @Override public void i() { calls.add("i"); }
        };
        new TaskRunnable(ad, 2).run();
        // The second binding run and the first ad run add nothing, which leaves exactly four
        // entries in this order.
        assertEquals(List.of("deferred", "1 Timed out while binding", "f", "i"), calls);

        ml0 state = new ml0();
        state.d = true;
        new TaskRunnable(state, 4).run();
        // Tag 4 is checked only by the flag it turns off.
        assertFalse(state.d);

        do0 shown = new do0() {
            @Override public void E0(ks0 error) { calls.add(error.getMessage()); }
        };
        // Tag 5 is checked by its flag and by the error message passed to the override, read as
        // the last entry of calls.
        new TaskRunnable(shown, 5).run();
        assertTrue(shown.d);
        assertEquals("Timeout for show call succeed.", calls.get(calls.size() - 1));
    }
}
