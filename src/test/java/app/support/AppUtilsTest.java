/*
 * Runs AppUtils' static helpers on a real AppCompatActivity under Robolectric and checks what they
 * leave in shadows: content resolver inserts and updates, the wallpaper bitmap, toasts, review
 * launches and log entries. The coroutine helpers are checked with a Caller as completion. Native
 * graphics mode gives the test bitmap real pixels, and RefusingWallpaperManager replaces setBitmap
 * only in the test whose @Config names it.
 */
package app.support;

import static android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
import static android.provider.MediaStore.MediaColumns.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.puzzle.ui.AppStrings;
import app.puzzle.ui.ReviewCompleteListener;

import com.games.jigsaw.puzzles.ChihuahuasDogJigsawPuzzles.R;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

/** AppUtils as the game screen, the ad activities and coroutine callers use it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppUtilsTest {

    /** A WallpaperManager that refuses the bitmap, as a device without the permission would. */
    @Implements(WallpaperManager.class)
    public static class RefusingWallpaperManager {
        @Implementation
        protected void setBitmap(Bitmap bitmap) throws IOException {
            // Throwing here drives setWallpaper into its failure branch.
            throw new IOException("refused");
        }
    }

    private AppCompatActivity activity;
    private Bitmap bitmap;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
    }

    @Test
    public void saveBitmapToGalleryWritesAPendingMediaStoreRowThenPublishesIt() throws IOException {
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // With the next id set to 0, the inserted row comes out as EXTERNAL_CONTENT_URI/1, which
        // the later update must target.
        resolver.setNextDatabaseIdForInserts(0);
        Uri row = Uri.parse(EXTERNAL_CONTENT_URI + "/1");

        AppUtils.saveBitmapToGallery(activity, bitmap);

        assertEquals(EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
        ContentValues inserted = resolver.getInsertStatements().get(0).getContentValues();
        assertTrue(inserted.getAsString(DISPLAY_NAME).matches("IMG_\\d+\\.jpg"));
        assertEquals("Pictures/" + activity.getString(R.string.app_name), inserted.getAsString(RELATIVE_PATH));
        assertEquals("image/jpeg", inserted.getAsString(MIME_TYPE));
        // The row is inserted with IS_PENDING 1 and then updated to 0 at the same URI, so it is
        // marked pending first and published by a later update.
        assertEquals(1, (int) inserted.getAsInteger(IS_PENDING));
        assertEquals(row, resolver.getUpdateStatements().get(0).getUri());
        assertEquals(0, (int) resolver.getUpdateStatements().get(0).getContentValues().getAsInteger(IS_PENDING));
        assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setWallpaperHandsTheBitmapToWallpaperManager() {
        AppUtils.setWallpaper(activity, bitmap);
        // The shadow keeps the last bitmap set for FLAG_SYSTEM; the very same object must arrive,
        // followed by the saved toast.
        assertSame(bitmap, shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = RefusingWallpaperManager.class)
    public void setWallpaperFailureIsOnlyPrinted() {
        AppUtils.setWallpaper(activity, bitmap);
        // A refused bitmap shows no toast, and the IOException does not escape the call.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void appNameAndAppStringsComeFromResources() {
        assertEquals(activity.getString(R.string.app_name), AppUtils.getAppName(activity));
        AppStrings strings = AppUtils.createReferrerClient(activity);
        // AppStrings is filled from resources, with showAd on.
        assertTrue(strings.showAd);
        assertEquals(activity.getString(R.string.publisherId), strings.publisherId);
        assertEquals(activity.getString(R.string.chooseBanner), strings.chooseBannerText);
    }

    @Test
    public void requestInAppReviewLaunchesTheFlowOnSuccessOnly() {
        new ReviewCompleteListener(ReviewManagerFactory.create(activity), activity)
                .onComplete(Tasks.forException(new Exception("no Play Store")));
        // A failed review-info task must not launch the flow, so the last launch is not this
        // activity.
        assertNotSame(activity, ReviewManagerFactory.getLastLaunchActivity());

        AppUtils.requestInAppReview(activity);
        // The full request completes through the main looper, so the looper must run before the
        // launch with this activity can be seen.
        ShadowLooper.idleMainLooper();
        assertSame(activity, ReviewManagerFactory.getLastLaunchActivity());
    }

    @Test
    public void createdCoroutineRunsWhenStartedThroughItsInterceptedContinuation() {
        List<Object> ran = new ArrayList<>();
        Function2<Object, Object, Object> block = (receiver, continuation) -> {
            ran.add(receiver);
            return "done";
        };
        Caller completion = new Caller(Dispatchers.getUnconfined());
        Continuation start = AppUtils.createCoroutine(block, "arg", completion);
        // The block records its receiver and returns done; creating the coroutine does not run it.
        assertTrue(ran.isEmpty());

        Continuation intercepted = AppUtils.intercepted(start);
        // The completion's context holds a dispatcher, so intercepted wraps the continuation in a
        // new object and returns that same wrapper on later calls.
        assertNotSame(start, intercepted);
        assertSame(intercepted, AppUtils.intercepted(start));
        // Resuming with Unit runs the block at once on the unconfined dispatcher, and its return
        // value reaches the completion.
        intercepted.resumeWith(Unit.INSTANCE);

        assertEquals(List.of("arg"), ran);
        assertEquals(List.of("done"), completion.results);
        // Without an interceptor, or for a plain continuation, intercepted gives the same object.
        Continuation plain = AppUtils.createCoroutine(block, "x", new Caller());
        assertSame(plain, AppUtils.intercepted(plain));
        assertSame(completion, AppUtils.intercepted(completion));
    }

    @Test
    public void logsUnderInstallReferrerClientWhenLoggable() {
        // At WARN the verbose line is dropped but the warning is kept; after lowering to VERBOSE
        // the next verbose line gets through, so two entries remain in order.
        ShadowLog.setLoggable("InstallReferrerClient", Log.WARN);
        AppUtils.logVerbose("hidden");
        AppUtils.logWarn("warned");
        ShadowLog.setLoggable("InstallReferrerClient", Log.VERBOSE);
        AppUtils.logVerbose("shown");

        List<String> logs = new ArrayList<>();
        ShadowLog.getLogsForTag("InstallReferrerClient").forEach(l -> logs.add(l.type + " " + l.msg));
        assertEquals(List.of(Log.WARN + " warned", Log.VERBOSE + " shown"), logs);
    }
}
