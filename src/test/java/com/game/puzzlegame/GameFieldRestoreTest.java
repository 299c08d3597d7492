/*
 * Robolectric tests that play part of a GameField game, leave it, then start GameField again with
 * "continue" set and check that the game comes back as it was left. The pause writes per-piece
 * keys to the "settings" SharedPreferences under the asset name prefix, and the second launch
 * reads them back. Each piece's strip order, board corner, flags and geometry go into a text
 * snapshot, and the snapshots from before and after must be equal. Each start replaces the shared
 * controller and leave ends that same activity, so the two calls come in pairs. Touches and drags
 * are sent as synthetic events, and the main looper is idled after each so that posted and delayed
 * work runs.
 */
package com.game.puzzlegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.SurfaceControl;
import android.view.ViewGroup;

import app.puzzle.ui.DelayedLayoutTask;
import app.puzzle.ui.PuzzlePieceView;

import com.android.internal.view.IDragAndDropPermissions;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Method;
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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/** An unfinished game is saved on pause and put back by "continue" (GameField.onPause / RestorePiecesRunnable). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = GameFieldRestoreTest.BannerRequests.class)
public class GameFieldRestoreTest {
    /**
     * The asset every test plays; it is also the prefix of each saved key, as in A + "_rows".
     */
    private static final String A = "pic00.png";
    /**
     * Holds the activity from the latest start or build; leave pauses, stops and destroys
     * whichever one it holds.
     */
    private ActivityController<GameField> controller;
    private SharedPreferences prefs;

    /** Keeps the request each banner was loaded with, then loads it as the stand-in does. */
    @Implements(AdView.class)
    public static class BannerRequests extends ShadowViewGroup {
        /**
         * Static, so it keeps the most recent request from any AdView across activities until
         * another load overwrites it.
         */
        static AdRequest last;
        @RealObject AdView real;

        /**
         * Records the request, then runs the real AdView.loadAd so the banner still loads and
         * reports to its listener.
         */
        @Implementation
        protected void loadAd(AdRequest request) {
            last = request;
            reflector(Loader.class, real).loadAd(request);
        }

        @ForType(AdView.class)
        interface Loader {
            @Direct void loadAd(AdRequest request);
        }
    }

    @Before
    public void setUp() {
        // Gives every sound a 50 ms duration and no preparation delay, so the game's MediaPlayers
        // can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(50, 0));
        // Mode 0 is MODE_PRIVATE; "settings" is the file whose keys the assertions read.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0);
    }

    @Test
    public void pausedGameIsSavedAndContinuedAsLeft() throws Exception {
        // Complexity 1 gives a 4 x 4 grid, which is why 16 saved slots are checked below.
        GameField g = playPart(1);
        String before = state(g);
        PuzzlePieceView locked = board(g, false);
        // Saved keys are indexed by slot in pieceIds order, not by piece pos, so the locked
        // piece's keys are found through its slot.
        int lockedSlot = g.pieceIds.indexOf(locked.getPos());
        leave();

        // Each default is the opposite of the expected value, so a key that was never written
        // fails instead of passing by default.
        assertFalse(prefs.getBoolean(A + "_isFinished", true));
        assertEquals(1, prefs.getInt(A + "_complexity", 9));
        assertEquals(4, prefs.getInt(A + "_rows", 0));
        assertEquals(4, prefs.getInt(A + "_cols", 0));
        assertEquals(0, prefs.getInt(A + "_countRight", 9));
        for (int i = 0; i < 16; i++) {
            // Slot i belongs to the piece whose index is pieceIds[i], and it must store that
            // piece's pos.
            PuzzlePieceView p = g.pieces.get(g.pieceIds.get(i));
            assertEquals(p.getPos(), prefs.getInt(A + "_" + i + "pieces", -1));
            assertEquals(p.getInScroll(), prefs.getBoolean(A + "_" + i + "inScroll", !p.getInScroll()));
            // Only pieces on the board (not in the strip) get " top" and " left" keys, with a
            // space before the word.
            assertEquals(!p.getInScroll(), prefs.contains(A + "_" + i + " top"));
            assertEquals(!p.getInScroll(), prefs.contains(A + "_" + i + " left"));
        }
        assertEquals(locked.getTop(), prefs.getInt(A + "_" + lockedSlot + " top", -1));
        assertFalse(prefs.getBoolean(A + "_" + lockedSlot + " canMove", true));

        // The "npa" value must reach the banner's AdMob network extras when the game is continued.
        Bundle bundle = new Bundle();
        bundle.putString("npa", "1");
        // Complexity -1 is passed, so the 1 asserted next has to come from the saved game.
        GameField h = start(intent(true, -1).putExtra("bundle", bundle));
        assertEquals(1, h.complexity);
        assertEquals(before, state(h));
        // loose pieces lie above locked ones
        assertTrue(h.layout.indexOfChild(board(h, true)) > h.layout.indexOfChild(board(h, false)));
        // banner loaded with the "bundle" extras; its report re-laid the pieces out once
        assertEquals("1", BannerRequests.last.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        assertFalse(((DelayedLayoutTask) h.adView.getAdListener()).pending.element);
    }

    @Test
    public void restoredGameIsPlayedOnAndWon() throws Exception {
        // Complexity -1 on pos 0 starts a game with no saved state to lean on; the saved state is
        // what continues.
        playPart(-1);
        leave();
        GameField h = start(intent(true, -1));
        // the touch listener of a restored loose piece and the board's drop listener both work
        PuzzlePieceView loose = board(h, true);
        // Each dropHome takes the first strip child out of the strip, so the loop ends when the
        // strip is empty; a drop that fails to lock stops it through dropHome's assert.
        while (h.scrollLinear.getChildCount() > 0) {
            dropHome(h, (PuzzlePieceView) h.scrollLinear.getChildAt(0));
        }
        // The last loose piece is still off its home, so no win is recorded yet.
        assertFalse(prefs.getBoolean("win0", false));
        // Moves the loose piece's corner onto its home point, which completes the picture.
        touchTo(loose, loose.getXCoord(), loose.getYCoord());
        assertFalse(loose.getCanMove());
        assertTrue(prefs.getBoolean("win0", false));
        assertTrue(prefs.getBoolean(A + "first", false));
        leave();
        // Finishing is only written out when the finished game is left.
        assertTrue(prefs.getBoolean(A + "_isFinished", false));
    }

    @Test
    public void piecesRecutWhenImageMovedAreSavedFromNewPieces() throws Exception {
        GameField g = playPart(-1);
        String before = state(g);
        leave();

        // the banner's report comes after the picture has been pushed 20 px down: PieceLayoutTask re-cuts
        controller = Robolectric.buildActivity(GameField.class, intent(true, -1)).create();
        GameField h = controller.get();
        // Top margin +20 and bottom margin -20 keep the picture's height and move it 20 px down.
        h.mainImage.post(() -> {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) h.mainImage.getLayoutParams();
            params.topMargin += 20;
            params.bottomMargin -= 20;
            h.mainImage.setLayoutParams(params);
        });
        // The rest of the lifecycle that setup() would run.
        controller.start().postCreate(null).resume().visible();
        idle();

        assertTrue(h.useNewPieces);
        // After the re-cut no piece of the old set is left in any parent.
        for (PuzzlePieceView old : h.pieces) {
            assertNull(old.getParent());
        }
        PuzzlePieceView locked = board(h, false);
        // The old piece with the same pos gives the position before the shift; the new locked
        // piece sits 20 px lower.
        PuzzlePieceView oldLocked = h.pieces.get(locked.getPos());
        assertEquals(oldLocked.getTop() + 20, locked.getTop());
        // Pos 0 at complexity -1 gives 9 pieces, and two of them were put on the board before
        // leaving.
        assertEquals(7, h.scrollLinear.getChildCount());
        leave();

        // saved without the shift, so the next continue finds the game as it was left
        assertEquals(before, state(start(intent(true, -1))));
    }

    /** New game: one piece dropped elsewhere (loose), the next one home (locked), the rest in the strip. */
    private GameField playPart(int complexity) throws Exception {
        // Each drop takes the strip's first child, which is a different piece after the previous
        // drop took the one before.
        GameField g = start(intent(false, complexity));
        // Dropped far from its home, so the first piece stays loose on the board.
        drop(g, (PuzzlePieceView) g.scrollLinear.getChildAt(0), 300, 500);
        dropHome(g, (PuzzlePieceView) g.scrollLinear.getChildAt(0));
        assertEquals(g.pieces.size() - 2, g.scrollLinear.getChildCount());
        assertFalse(board(g, false).getCanMove());
        assertTrue(board(g, true).getCanMove());
        return g;
    }

    /**
     * The same extras a launch gives: asset, picture position 0, an empty ad bundle, the continue
     * flag and the complexity.
     */
    private static Intent intent(boolean cont, int complexity) {
        return new Intent(RuntimeEnvironment.getApplication(), GameField.class)
                .putExtra("assetName", A).putExtra("pos", 0).putExtra("bundle", new Bundle())
                .putExtra("continue", cont).putExtra("complexity", complexity);
    }

    private GameField start(Intent intent) {
        // setup() runs create, start, postCreate, resume and visible in order.
        controller = Robolectric.buildActivity(GameField.class, intent).setup();
        idle();
        return controller.get();
    }

    private void leave() {
        // The pause is where the game writes its state; destroy ends the activity before the next
        // start.
        controller.pause().stop().destroy();
        idle();
    }

    private static void idle() {
        // 200 ms covers delayed work such as the long-press that starts a drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The board piece that can (loose) or cannot (locked) move. */
    private static PuzzlePieceView board(GameField g, boolean canMove) {
        // Searches whichever set is in use after a re-cut and returns the first match in list
        // order.
        for (PuzzlePieceView p : g.useNewPieces ? g.newPieces : g.pieces) {
            if (p.getParent() == g.layout && p.getCanMove() == canMove) return p;
        }
        throw new AssertionError("no board piece with canMove " + canMove);
    }

    /** Strip order, then per piece: place, flags, margins and saved geometry. */
    private static String state(GameField g) {
        // The strip order comes first, because two games can have the same pieces in the same
        // places and still differ in strip order.
        StringBuilder s = new StringBuilder("strip");
        for (int i = 0; i < g.scrollLinear.getChildCount(); i++) {
            s.append(' ').append(((PuzzlePieceView) g.scrollLinear.getChildAt(i)).getPos());
        }
        List<PuzzlePieceView> pieces = new ArrayList<>(g.useNewPieces ? g.newPieces : g.pieces);
        // Sorting by pos makes the snapshot independent of the list's order; pos values are small,
        // so the subtraction cannot overflow.
        pieces.sort((a, b) -> a.getPos() - b.getPos());
        for (PuzzlePieceView p : pieces) {
            // The corner is added only for board pieces; a strip piece's left and top come from
            // the strip's layout.
            s.append("\n").append(p.getPos()).append(p.getParent() == g.layout ? " board " : " strip ")
                    .append(p.getInScroll()).append(' ').append(p.getCanMove())
                    .append(p.getInScroll() ? "" : " at " + p.getLeft() + "," + p.getTop())
                    .append(" home ").append(p.getXCoord()).append(',').append(p.getYCoord())
                    .append(" sec ").append(p.getXCoordSec()).append(',').append(p.getYCoordSec())
                    .append(" size ").append(p.getPieceWidth()).append('x').append(p.getPieceHeight())
                    .append(" off ").append(p.getOffsetX()).append(',').append(p.getOffsetY());
        }
        return s.toString();
    }

    private static void dropHome(GameField g, PuzzlePieceView p) throws Exception {
        // The drop point is the piece's centre when it lies at home; for example, home x 100 and
        // width 80 give x 140, and the drop centres the piece on that point.
        drop(g, p, p.getXCoord() + p.getPieceWidth() / 2f, p.getYCoord() + p.getPieceHeight() / 2f);
        assertFalse(p.getCanMove());
    }

    /** Long press on a strip piece starts its drag; the board then gets the drag events. */
    private static void drop(GameField g, PuzzlePieceView p, float x, float y) throws Exception {
        // The press at (5, 5) inside the piece is held through the 200 ms idle, long enough to
        // start its drag.
        p.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        idle();
        // The events go straight to the board, so x and y are board coordinates; the piece is the
        // drag's local state.
        for (int action : new int[] {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            g.layout.dispatchDragEvent(dragEvent(action, x, y, p));
        }
        idle();
    }

    private static DragEvent dragEvent(int action, float x, float y, Object localState) throws Exception {
        // Reflection reaches the twelve-argument DragEvent.obtain, which takes a SurfaceControl
        // and an IDragAndDropPermissions.
        Method obtain = DragEvent.class.getMethod("obtain", int.class, float.class, float.class, float.class,
                float.class, int.class, Object.class, ClipDescription.class, ClipData.class, SurfaceControl.class,
                IDragAndDropPermissions.class, boolean.class);
        // obtain is static, so the receiver is null; the clip parts are null and the drag result
        // is true.
        return (DragEvent) obtain.invoke(null, action, x, y, 0f, 0f, 0, localState, null, null, null, null, true);
    }

    /** Drags a board piece with the finger so that its corner lands on (x, y). */
    private static void touchTo(PuzzlePieceView p, int x, int y) {
        // The finger goes down on the piece's current corner and moves to (x, y), so the piece
        // moves by exactly (x - left, y - top).
        int left = p.getLeft();
        int top = p.getTop();
        p.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, left, top, 0));
        p.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y, 0));
        // The idle lets the move be handled before the finger lifts.
        idle();
        p.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
