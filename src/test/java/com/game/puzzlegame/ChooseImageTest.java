/*
 * Robolectric tests for ChooseImage, the picture grid, started with an empty "bundle" extra as the
 * launcher starts it. start() builds and resumes the activity and drops the permission request
 * intent, so tap() only sees intents a cell tap starts. A locked cell or an unfinished game opens
 * an AlertDialog that dialog() checks and press() answers, returning any GameField intent, and
 * assertGame checks that intent's extras. The tests share the "settings" preferences, whose keys
 * mark unlocked pictures ("0", "2"), wins ("win2"), unfinished games ("<name>_isFinished"),
 * pending complexity ("<name>newcomplexity"), "complexity" and "save".
 */
package com.game.puzzlegame;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.puzzle.ui.ChooseImageCallback;

import com.games.jigsaw.puzzles.ChihuahuasDogJigsawPuzzles.R;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.time.Duration;
import java.util.Arrays;

import kotlin.jvm.internal.Ref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** ChooseImage, the picture grid, started as AboutUs.openChooseImage starts it (issue 4). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChooseImageTest {
    /**
     * Asset names in grid order; the index is the "pos" extra GameField receives.
     */
    private static final String[] PICS = {"pic00.png", "pic01.png", "pic02.png", "pic03.png"};
    private SharedPreferences prefs;
    private ChooseImage choose;

    @Before
    public void setUp() {
        // Gives every sound a 50 ms length, so the 100 ms idle in tap() lets it finish.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(50, 0));
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0);
    }

    private ChooseImage start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseImage.class)
                .putExtra("bundle", new Bundle());
        choose = Robolectric.buildActivity(ChooseImage.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // Discarded so a later getNextStartedActivity returns only intents started by taps or
        // dialog buttons.
        shadowOf(choose).getNextStartedActivity(); // the storage permission request
        return choose;
    }

    /** Taps the grid cell, lets the tap sound end; returns the GameField intent started, if any. */
    private Intent tap(int position) {
        RecyclerView grid = choose.findViewById(R.id.grid);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return shadowOf(choose).getNextStartedActivity();
    }

    private AlertDialog dialog(int title, int message) {
        // getLatestDialog returns the most recent dialog even after it is dismissed, hence the
        // isShowing check.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(choose.getString(title), ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(choose.getString(message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    private Intent press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        // Every button is expected to close the dialog, whatever it starts.
        assertFalse(dialog.isShowing());
        return shadowOf(choose).getNextStartedActivity();
    }

    /**
     * Counts only attached cells, and a grid with no children counts as all shown, so callers
     * check the child count first.
     */
    private static boolean allShown(RecyclerView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((ImageView) grid.getChildAt(i).findViewById(R.id.gridImageview)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    private static void assertGame(Intent game, int pos, boolean resume, int complexity) {
        assertEquals(GameField.class.getName(), game.getComponent().getClassName());
        assertEquals(PICS[pos], game.getStringExtra("assetName"));
        assertEquals(pos, game.getIntExtra("pos", -9));
        assertNotNull(game.getBundleExtra("bundle"));
        // The fallbacks -9 and !resume are values a correct intent never has, so a missing extra
        // fails the check.
        assertEquals(resume, game.getBooleanExtra("continue", !resume));
        assertEquals(complexity, game.getIntExtra("complexity", -9));
    }

    @Test
    public void startSetsTitleAsksStoragePermissionAndUnlocksFirst() {
        start();
        ActionBar bar = choose.getSupportActionBar();
        assertEquals(choose.getString(R.string.chose), bar.getTitle().toString());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        ShadowActivity.PermissionsRequest request = shadowOf(choose).getLastRequestedPermission();
        // Request code 100 is what onRequestPermissionsResult is called with in the next test.
        assertEquals(100, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Picture 0 is unlocked on start and the global complexity is reset to -1 (auto); the
        // default 9 catches a missing key.
        assertTrue(prefs.getBoolean("0", false));
        assertEquals(-1, prefs.getInt("complexity", 9));
    }

    @Test
    public void permissionResultSetsSave() {
        start();
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // 0 is PERMISSION_GRANTED and -1 PERMISSION_DENIED; an empty result array also stores
        // false, shown by presetting true first.
        choose.onRequestPermissionsResult(100, perms, new int[] {0});
        assertTrue(prefs.getBoolean("save", false));
        choose.onRequestPermissionsResult(100, perms, new int[] {-1});
        assertFalse(prefs.getBoolean("save", true));
        prefs.edit().putBoolean("save", true).commit();
        choose.onRequestPermissionsResult(100, perms, new int[0]);
        assertFalse(prefs.getBoolean("save", true));
    }

    @Test
    public void resumeShowsOneCellPerPictureWithUnlockedAndWon() throws InterruptedException {
        // Picture 2 is unlocked and won before launch; together with picture 0, unlocked on start,
        // the lists read [0, 2] and [2].
        prefs.edit().putBoolean("2", true).putBoolean("win2", true).commit();
        start();
        RecyclerView grid = choose.findViewById(R.id.grid);
        assertEquals(PICS.length, grid.getAdapter().getItemCount());
        assertEquals(PICS.length, grid.getChildCount());
        assertEquals(Arrays.asList(0, 2), choose.unlocked);
        assertEquals(Arrays.asList(2), choose.wins);
        // Coil loads the thumbnails off the main thread: wait a bounded time for all of them
        for (int t = 0; t < 40 && !allShown(grid); t++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(allShown(grid));
    }

    @Test
    public void unlockedTapShowsInterstitialThenStartsGame() {
        start();
        InterstitialAd shown = choose.interstitialAd;
        assertNotNull(shown);
        assertGame(tap(0), 0, false, -1);
        ShadowLooper.idleMainLooper();
        // Showing clears the loaded ad and a new one is requested, so the field ends up holding a
        // different, non-null object.
        assertNotSame(shown, choose.interstitialAd); // shown, then a new one loaded
        assertNotNull(choose.interstitialAd);
        // The tap leaves the pending complexity for pic00 at -1.
        assertEquals(-1, prefs.getInt("pic00.pngnewcomplexity", 9));
    }

    @Test
    public void unlockedTapWithoutInterstitialStartsGameAtOnce() {
        start();
        choose.interstitialAd = null;
        assertGame(tap(0), 0, false, -1);
        // Without an ad the game starts at once and the tap does not load a new interstitial.
        assertNull(choose.interstitialAd);
    }

    @Test
    public void unfinishedGameAsksToContinue() {
        // An isFinished flag of false marks a saved unfinished game, so a tap asks first; the
        // negative button starts nothing.
        prefs.edit().putBoolean("pic00.png_isFinished", false).commit();
        start();
        assertNull(tap(0));
        assertNull(press(dialog(R.string.continue_title, R.string.continie_text), DialogInterface.BUTTON_NEGATIVE));

        // The positive button shows the interstitial, then starts the game with "continue" true
        // and replaces the ad.
        InterstitialAd shown = choose.interstitialAd;
        assertNull(tap(0));
        assertGame(press(dialog(R.string.continue_title, R.string.continie_text), DialogInterface.BUTTON_POSITIVE),
                0, true, -1);
        assertNotSame(shown, choose.interstitialAd);

        // With showAd false the positive button starts the saved game without showing an ad.
        choose.showAd = false;
        assertNull(tap(0));
        assertGame(press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE), 0, true, -1);
    }

    @Test
    public void lockedTapOffersRewardedAdThatUnlocksTheGame() {
        start();
        // Picture 1 is locked, so the tap offers a rewarded ad; declining starts nothing.
        assertNull(tap(1));
        assertNull(press(dialog(R.string.choose_ad_title, R.string.choose_ad_text), DialogInterface.BUTTON_NEGATIVE));

        Object rewarded = choose.rewardedAd;
        assertNotNull(rewarded);
        // The tap only opens the dialog; the game starts from the positive button once the ad is
        // watched, and the rewarded ad is reloaded.
        tap(1);
        assertGame(press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE), 1, false, -1);
        assertNotNull(choose.rewardedAd);
        assertNotSame(rewarded, choose.rewardedAd); // loaded again after the dismissal

        // With showAd false the locked picture opens straight from the positive button, with no
        // ad.
        choose.showAd = false;
        tap(1);
        assertGame(press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE), 1, false, -1);
    }

    @Test
    public void rewardedAdDismissedWithoutRewardStartsNothing() {
        start();
        choose.rewardedAd = null;
        // A new BooleanRef holds false, meaning no reward was earned, so dismissal starts no game
        // but still loads a new rewarded ad.
        new ChooseImageCallback(choose, new Ref.BooleanRef(), PICS, 1).onAdDismissedFullScreenContent();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(choose).getNextStartedActivity());
        assertNotNull(choose.rewardedAd);
    }

    @Test
    public void pendingComplexityIsReadFromPictureUntilMenuPick() {
        // The stored pending complexity 4 for pic00 is passed on as the "complexity" extra.
        prefs.edit().putInt("pic00.pngnewcomplexity", 4).commit();
        start();
        assertGame(tap(0), 0, false, 4);

        // Stored again, then overridden: after the menu pick "three" the tap passes 2, not 4.
        prefs.edit().putInt("pic00.pngnewcomplexity", 4).commit();
        shadowOf(choose).clickMenuItem(R.id.three);
        assertGame(tap(0), 0, false, 2);
    }

    @Test
    public void menuSetsComplexityOpensLinksAndGoesUp() {
        start();
        // Items in order map to complexity i - 1, so auto gives -1 and seven gives 6, each with
        // one toast.
        int[] items = {R.id.auto, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven};
        for (int i = 0; i < items.length; i++) {
            ShadowToast.reset();
            shadowOf(choose).clickMenuItem(items[i]);
            assertEquals(i - 1, choose.complexity);
            assertEquals(1, ShadowToast.shownToastCount());
            assertEquals(choose.getString(R.string.change_complexity_choose), ShadowToast.getTextOfLatestToast());
        }
        // rate opens the disableAd link, other the more link, and home finishes the activity.
        shadowOf(choose).clickMenuItem(R.id.rate);
        Intent link = shadowOf(choose).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(choose.getString(R.string.disableAd), link.getDataString());
        shadowOf(choose).clickMenuItem(R.id.other);
        assertEquals(choose.getString(R.string.more), shadowOf(choose).getNextStartedActivity().getDataString());
        shadowOf(choose).clickMenuItem(android.R.id.home);
        assertTrue(choose.isFinishing());
    }
}
