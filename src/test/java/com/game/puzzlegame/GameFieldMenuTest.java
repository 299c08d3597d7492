/*
 * Robolectric tests for GameField's options menu and its permission-result handling. start()
 * launches GameField for pic01 at position 1 with an "npa" bundle, a continue flag and complexity
 * -1, then idles. click() selects a menu item, idles and checks that the first MediaPlayer created
 * afterwards played simple_tap and reached END. A MediaPlayer create listener fills the players
 * list, and the "settings" preferences hold "save" and the per-picture complexity.
 */
package com.game.puzzlegame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;

import com.games.jigsaw.puzzles.ChihuahuasDogJigsawPuzzles.R;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** GameField's toolbar menu (onOptionsItemSelected, onRequestPermissionsResult). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GameFieldMenuTest {
    /**
     * Picture 1 in the grid, matching the "pos" extra of 1 set in start().
     */
    private static final String A = "pic01.png";
    private static final String[] WRITE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Collects the shadow of every MediaPlayer created; click() empties it first, so index 0 is
     * the item's own sound.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private ActivityController<GameField> controller;
    private GameField g;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Every source lasts 50 ms, so the 200 ms idle lets the tap sound finish and its player be
        // released.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(50, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0);
    }

    @Test
    public void complexityItemsRestartTheGameWithTheirGrid() {
        // an unfinished game, continued from the picture screen
        start(false);
        // The first game is torn down fully before the continued one starts, so the second launch
        // finds what the first left for pic01.
        controller.pause().stop().destroy();
        idle();
        start(true);
        int[] items = {R.id.auto, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven};
        Intent restart = null;
        for (int i = 0; i < items.length; i++) {
            click(items[i]);
            restart = shadowOf(g).getNextStartedActivity();
            assertEquals(GameField.class.getName(), restart.getComponent().getClassName());
            assertEquals(A, restart.getStringExtra("assetName"));
            assertEquals(1, restart.getIntExtra("pos", -1));
            // Each item restarts with complexity i - 1 and the same picture, position and npa
            // bundle, and finishes the current activity.
            assertEquals(i - 1, restart.getIntExtra("complexity", -9));
            assertEquals("1", restart.getBundleExtra("bundle").getString("npa"));
            assertTrue(g.isFinishing());
        }
        controller.pause();
        // Read after pause: the last pick, seven with complexity 6, is what is stored under A +
        // "_complexity".
        assertEquals(6, prefs.getInt(A + "_complexity", -9));
        controller.stop().destroy();
        idle();
        // the restart is a new game cut 8 x 9 (the saved game has another grid)
        controller = Robolectric.buildActivity(GameField.class, restart).setup();
        idle();
        // Complexity 6 cuts an 8 x 9 grid, so 72 pieces, each also a child of scrollLinear.
        assertEquals(72, controller.get().pieces.size());
        assertEquals(72, controller.get().scrollLinear.getChildCount());
    }

    @Test
    public void setMakesThePictureTheWallpaper() throws Exception {
        start(false);
        click(R.id.set);
        // The asset is decoded again and compared pixel by pixel with the system wallpaper bitmap.
        Bitmap picture = BitmapFactory.decodeStream(g.getAssets().open("img/" + A));
        assertTrue(picture.sameAs(shadowOf(WallpaperManager.getInstance(g)).getBitmap(WallpaperManager.FLAG_SYSTEM)));
        assertEquals(g.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveAsksForPermissionAndRecordsTheAnswer() {
        start(false);
        // granted but not recorded in "save": nothing is asked, the grant is recorded and saved
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        click(R.id.save);
        assertNull(shadowOf(g).getLastRequestedPermission());
        assertTrue(prefs.getBoolean("save", false));
        assertEquals(1, shadowOf(g.getContentResolver()).getInsertStatements().size());

        prefs.edit().putBoolean("save", false).apply();
        // Denied and unrecorded: the click asks for permission under code 100 and saves nothing.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(WRITE);
        click(R.id.save);
        ShadowActivity.PermissionsRequest request = shadowOf(g).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(WRITE, request.requestedPermissions);
        assertEquals(1, shadowOf(g.getContentResolver()).getInsertStatements().size()); // no second save

        // Only code 100 counts: a denial under code 7 leaves "save" true, a denial under 100 sets
        // it false, and an empty result array also sets it false even right after a grant.
        answer(100, PackageManager.PERMISSION_GRANTED);
        assertTrue(prefs.getBoolean("save", false));
        answer(7, PackageManager.PERMISSION_DENIED);
        assertTrue(prefs.getBoolean("save", false));
        answer(100, PackageManager.PERMISSION_DENIED);
        assertFalse(prefs.getBoolean("save", true));
        answer(100, PackageManager.PERMISSION_GRANTED);
        answer(100);
        assertFalse(prefs.getBoolean("save", true));
    }

    @Test
    public void saveWritesThePictureToTheGallery() {
        prefs.edit().putBoolean("save", true).apply();
        start(false);
        click(R.id.save);
        assertNull(shadowOf(g).getLastRequestedPermission());
        ShadowContentResolver resolver = shadowOf(g.getContentResolver());
        ContentValues values = resolver.getInsertStatements().get(0).getContentValues();
        // The insert uses an IMG_<digits>.jpg name under Pictures/<app name> with IS_PENDING 1,
        // and a later update clears it to 0.
        assertTrue(values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).matches("IMG_\\d+\\.jpg"));
        assertEquals("image/jpeg", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals("Pictures/" + g.getString(R.string.app_name), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals(1, (int) values.getAsInteger(MediaStore.MediaColumns.IS_PENDING));
        assertEquals(0, (int) resolver.getUpdateStatements().get(0).getContentValues().getAsInteger(MediaStore.MediaColumns.IS_PENDING));
        assertEquals(g.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOtherHelpAndUp() {
        start(false);
        click(R.id.rate);
        assertSame(g, ReviewManagerFactory.getLastLaunchActivity());

        click(R.id.other);
        Intent view = shadowOf(g).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(g.getString(R.string.more), view.getDataString());

        click(R.id.help);
        // help sets the main picture to half transparency.
        assertEquals(0.5f, g.mainImage.getAlpha(), 0f);

        assertFalse(g.isFinishing());
        click(android.R.id.home);
        assertTrue(g.isFinishing());
    }

    private void start(boolean cont) {
        Bundle bundle = new Bundle();
        bundle.putString("npa", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameField.class)
                .putExtra("assetName", A).putExtra("pos", 1).putExtra("bundle", bundle)
                .putExtra("continue", cont).putExtra("complexity", -1);
        controller = Robolectric.buildActivity(GameField.class, intent).setup();
        g = controller.get();
        idle();
    }

    /** Every item first plays simple_tap; the player is released when it ends. */
    private void click(int id) {
        players.clear();
        shadowOf(g).clickMenuItem(id);
        idle();
        assertEquals(R.raw.simple_tap, players.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    private void answer(int requestCode, int... results) {
        // The permission array is always WRITE; only the request code and results vary.
        g.onRequestPermissionsResult(requestCode, WRITE, results);
    }

    private static void idle() {
        // 200 ms covers the 50 ms sound, so its player has reached END before click() checks it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}
