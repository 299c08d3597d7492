/*
 * Calls ViewSizeResolver, DisplaySizeSource, FixedSizeSource and the ViewSizes helpers as suspend
 * functions would be called, passing a Caller as the continuation. A resolver either returns a
 * Size at once, or returns the COROUTINE_SUSPENDED marker and later resumes the Caller from a
 * pre-draw listener, so the tests check both the return value and Caller.results. The qualifiers
 * fix the screen at 360x640 dp at xhdpi, twice the baseline density, which is 720x1280 pixels.
 */
package app.layout;

import static app.layout.ViewSizeSource.ViewSizes.resolveDimension;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.support.Caller;

import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The size sources of app.layout, called as an image loader would call them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SizeSourcesTest {

    private Activity activity;
    private View view;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new View(activity);
    }

    private static final Dimension UNBOUNDED = Dimension.UnboundedDimension.INSTANCE;
    private static final Object SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private static Dimension pd(int value) {
        return new Dimension.PixelDimension(value);
    }

    private static Size px(int w, int h) {
        return new Size(pd(w), pd(h));
    }

    private static boolean waiting(ViewTreeObserver observer) {
        // Reads the observer's private listener list by reflection; a null list means no pre-draw
        // listener has been added, and the PreDrawListener type tells a waiting resolver apart
        // from other listeners.
        Object list = ReflectionHelpers.getField(observer, "mOnPreDrawListeners");
        List<?> data = list == null ? List.of() : ReflectionHelpers.getField(list, "mData");
        for (Object l : data) {
            if (l instanceof PreDrawListener) return true;
        }
        return false;
    }

    @Test
    public void viewResolverAnswersAtOnceFromLayoutParams() {
        view.setLayoutParams(new ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setPadding(10, 5, 20, 5);
        Caller caller = new Caller();

        // Width 300 less horizontal padding of 10+20 gives 270 when padding is subtracted, and the
        // WRAP_CONTENT height is unbounded; with the flag false the width stays 300.
        assertEquals(new Size(pd(270), UNBOUNDED),
                new ViewSizeResolver<>(view, true).resolveSize(caller));
        assertEquals(new Size(pd(300), UNBOUNDED),
                new ViewSizeResolver<>(view, false).resolveSize(caller));
        // Both answers come back directly, so the caller is never resumed and no listener is left
        // behind.
        assertTrue(caller.results.isEmpty());
        assertFalse(waiting(view.getViewTreeObserver()));
    }

    @Test
    public void viewResolverWaitsForTheFirstPreDrawWithASize() {
        Caller caller = new Caller();
        ViewSizeResolver<View> resolver = new ViewSizeResolver<>(view, true);
        view.setPadding(10, 10, 10, 10);

        // With no layout params and nothing measured, the resolver suspends and leaves a listener
        // on the view's own observer.
        assertSame(SUSPENDED, resolver.resolveSize(caller));
        ViewTreeObserver floating = view.getViewTreeObserver();
        floating.dispatchOnPreDraw();   // not measured yet: keeps waiting
        assertTrue(caller.results.isEmpty());
        assertTrue(waiting(floating));

        // Attaching merges the view's observer into the window's (the captured one dies); the
        // window's layout pass then sizes the view and its pre-draw resumes the caller once.
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(200, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setContentView(root);
        ShadowLooper.idleMainLooper();
        assertFalse(floating.isAlive());
        // One pre-draw on the window's observer resumes the caller once: the width is 200 less
        // 10+10 padding, so 180, and the height is the laid-out height less 20.
        view.getViewTreeObserver().dispatchOnPreDraw();

        assertEquals(1, caller.results.size());
        assertEquals(px(180, view.getHeight() - 20), caller.results.get(0));
        assertTrue(view.getHeight() > 20);
        // Once the caller is resumed, the listener is gone from the live observer.
        assertFalse(waiting(view.getViewTreeObserver()));
    }

    @Test
    public void cancellingTheWaitRemovesTheListener() {
        CompletableJob job = JobKt.Job(null);
        Caller caller = new Caller(job);
        assertSame(SUSPENDED, new ViewSizeResolver<>(view, false).resolveSize(caller));
        assertTrue(waiting(view.getViewTreeObserver()));

        // Cancelling the caller's job must take the listener off and resume the caller with a
        // CancellationException failure.
        job.cancel(null);

        assertFalse(waiting(view.getViewTreeObserver()));
        assertEquals(1, caller.results.size());
        assertThrows(CancellationException.class, () -> ResultKt.throwOnFailure(caller.results.get(0)));
    }

    @Test
    public void displaySourceGivesASquareOfTheLargerSide() {
        // At 720x1280 px the larger side is 1280, and it is used for both sides.
        assertEquals(px(1280, 1280), new DisplaySizeSource(RuntimeEnvironment.getApplication()).resolveSize(new Caller()));
    }

    @Test
    public void fixedSourceIsUnboundedAndSizesCompareByValue() {
        Object size = new FixedSizeSource().resolveSize(new Caller());
        assertEquals(new Size(UNBOUNDED, UNBOUNDED), size);
        assertEquals(new FixedSizeSource(), new FixedSizeSource());
        assertEquals(new FixedSizeSource().hashCode(), new FixedSizeSource().hashCode());

        assertEquals(px(3, 4), px(3, 4));
        assertEquals(px(3, 4).hashCode(), px(3, 4).hashCode());
        assertNotEquals(px(3, 4), px(4, 3));
        // Size compares both sides in order, so 3x4 differs from 4x3 and from a size with an
        // unbounded height.
        assertNotEquals(px(3, 4), new Size(pd(3), UNBOUNDED));
    }

    @Test
    public void resolveDimensionBranches() {
        // The arguments are layout size, measured size and padding. WRAP_CONTENT (-2) is unbounded
        // whatever follows, and a positive layout size less padding wins, so 300-20 = 280.
        assertSame(UNBOUNDED, resolveDimension(-2, 0, 0));
        assertEquals(pd(280), resolveDimension(300, 50, 20));
        // MATCH_PARENT, or a layout size eaten by padding, falls back to the measured size.
        assertEquals(pd(80), resolveDimension(-1, 100, 20));
        assertEquals(pd(80), resolveDimension(20, 100, 20));
        // When the fallback is also eaten by padding, 20-20 = 0, there is no answer yet and null
        // comes back.
        assertNull(resolveDimension(-1, 20, 20));
        // measure: both sides are needed.
        view.setLayoutParams(new ViewGroup.LayoutParams(100, -1));
        // The width of 100 resolves, but the unmeasured height under MATCH_PARENT gives nothing,
        // so measure returns null for the pair.
        assertNull(ViewSizeSource.ViewSizes.measure(new ViewSizeResolver<>(view, false)));
    }
}
