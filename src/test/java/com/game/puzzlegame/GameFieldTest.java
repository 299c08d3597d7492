/*
 * Robolectric tests with native graphics that launch GameField as a new game of pic00.png and
 * check its behaviour: how the picture is cut into shaped pieces, the grid size, the shuffled
 * strip, the relayout after the banner reports, drag-and-drop from the strip, touch moves on the
 * board, help, the win dialog's three buttons and the unlock keys. Helpers start the activity from
 * an intent and pick up a strip piece with a press held past the drag delay. Platform drag and
 * touch events are then sent through the window's decor view in window coordinates. Every sound
 * the game prepares is recorded in a list, so a test can ask whether a given raw resource was
 * played. The game and controller fields hold the activity from the latest start.
 */
package com.game.puzzlegame;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.puzzle.ui.PieceLayoutScheduler;
import app.puzzle.ui.PuzzleBuilder;
import app.puzzle.ui.PuzzlePieceView;
import app.puzzle.ui.PuzzleState;

import com.games.jigsaw.puzzles.ChihuahuasDogJigsawPuzzles.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * GameField as ChooseImage starts it (a new game of pic00.png): it is cut, laid out and played by
 * drags from the strip and touches on the board, and a win is recorded and offers Close/Save/Set.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GameFieldTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file the game writes its progress and win keys to.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("settings", Context.MODE_PRIVATE);
    /**
     * Each data source given to a MediaPlayer, in order; tests clear it before the step whose
     * sounds they check.
     */
    private final List<DataSource> sounds = new ArrayList<>();
    /**
     * Replaced on each start; an earlier activity is not destroyed when a test starts another.
     */
    private ActivityController<GameField> controller;
    private GameField game;

    @Before
    public void setUp() {
        // Called for each data source a MediaPlayer is given, so recording here captures every
        // sound the game loads; 50 ms and no preparation delay let it play.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            sounds.add(ds);
            return new ShadowMediaPlayer.MediaInfo(50, 0);
        });
    }

    // ---- issue 5: a new game is cut, laid out and played ----

    @Test
    public void newGameIsCutIntoShapedPiecesShuffledIntoTheStrip() {
        // Pos 0 at complexity 0 gives a 3 x 3 grid.
        start(0, 0);
        assertNotNull(game.toolbar.getNavigationIcon()); // the Toolbar is the action bar, with Up
        // A new game leaves the picture's "first" flag false; that key has no underscore after the
        // asset name.
        assertFalse(prefs.getBoolean("pic00.pngfirst", true));
        Bitmap picture = ((BitmapDrawable) game.mainImage.getDrawable()).getBitmap();
        assertEquals(400, picture.getWidth());
        assertEquals(9, game.pieces.size());
        // The column width comes from the image view and the row height from piece 0's height.
        int cellW = game.mainImage.getWidth() / 3, cellH = piece(0).getPieceHeight();
        for (int i = 0; i < 9; i++) {
            PuzzlePieceView p = piece(i);
            assertEquals(i, p.getPos());
            // Index i lies in column i % 3 and row i / 3; for example, piece 4 sits at (cellW,
            // cellH) inside the picture.
            assertEquals(i % 3 * cellW, p.getXCoordSec());
            assertEquals(i / 3 * cellH, p.getYCoordSec());
            // A home point is the picture's origin plus the cell's place, moved back by the offset
            // that leaves room for tabs on the left and top.
            assertEquals(game.mainImage.getLeft() + p.getXCoordSec() - p.getOffsetX(), p.getXCoord());
            assertEquals(game.mainImage.getTop() + p.getYCoordSec() - p.getOffsetY(), p.getYCoord());
        }
        // the middle piece: tabs out at top and left, tabs in at right and bottom, an outline
        PuzzlePieceView mid = piece(4);
        Bitmap shape = ((BitmapDrawable) mid.getDrawable()).getBitmap();
        int ox = mid.getOffsetX(), oy = mid.getOffsetY(), w = shape.getWidth(), h = shape.getHeight();
        // The top-left corner lies in the offset margin beside the top tab, so it is transparent.
        assertEquals(0, Color.alpha(shape.getPixel(1, 1)));
        // Six px above the body's top edge, in the middle, is the top tab.
        assertEquals(255, Color.alpha(shape.getPixel((ox + w) / 2, oy - 6)));
        // Three px from the right edge, in the middle, is transparent because the right tab goes
        // inward.
        assertEquals(0, Color.alpha(shape.getPixel(w - 3, (oy + h) / 2)));
        assertEquals(0, Color.alpha(shape.getPixel((ox + w) / 2, h - 3)));
        // A pixel just inside the top edge has a different colour from the centre, which shows the
        // outline.
        assertNotEquals(shape.getPixel((ox + w) / 2, (oy + h) / 2), shape.getPixel(ox + 10, oy + 2));
        // the strip holds every piece once, in the shuffled order, tagged with its index
        List<Integer> order = new ArrayList<>();
        for (int k = 0; k < 9; k++) {
            View child = game.scrollLinear.getChildAt(k);
            // indexOf maps each strip view back to its place in pieces.
            order.add(game.pieces.indexOf(child));
            assertEquals(String.valueOf(order.get(k)), child.getTag());
        }
        assertEquals(game.pieceIds, order);
        assertEquals(9, new HashSet<>(order).size());
        assertNotEquals(List.of(0, 1, 2, 3, 4, 5, 6, 7, 8), order); // fails once in 362880 runs
        // strip margins of a piece without tabs fall back to a third of the x / y tab offsets
        ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) piece(0).getLayoutParams();
        // Piece 0's margins come from its neighbours' offsets in integer division, for example 30
        // / 3 = 10.
        assertEquals(piece(1).getOffsetX() / 3, m.leftMargin);
        assertEquals(piece(3).getOffsetY() / 3, m.topMargin);
    }

    @Test
    public void gridFollowsComplexityOrPicturePosition() {
        // Each case is {pos, complexity, columns, rows}; with complexity -1 the grid follows the
        // pos, and otherwise it follows the complexity.
        int[][] cases = {{3, -1, 4, 4}, {11, -1, 8, 8}, {12, -1, 9, 8}, {0, 1, 4, 4}, {0, 6, 8, 9}, {0, 7, 3, 3}};
        for (int[] c : cases) {
            start(c[0], c[1]);
            HashSet<Integer> xs = new HashSet<>(), ys = new HashSet<>();
            for (PuzzlePieceView p : game.pieces) {
                // The distinct x offsets count the columns and the distinct y offsets count the
                // rows.
                xs.add(p.getXCoordSec());
                ys.add(p.getYCoordSec());
            }
            String at = "pos " + c[0] + " complexity " + c[1];
            assertEquals(at, c[2], xs.size());
            assertEquals(at, c[3], ys.size());
            // Every piece starts in the strip.
            assertEquals(at, c[2] * c[3], game.scrollLinear.getChildCount());
        }
    }

    @Test
    public void bannerReportRelaysOutOnceKeepingOrRecuttingPieces() {
        start(0, 0);
        // The banner's listener drives the relayout.
        assertTrue(game.adView.getAdListener() instanceof PieceLayoutScheduler);
        assertFalse(game.needsLayout); // the banner reported loaded and the relayout ran
        assertFalse(game.useNewPieces); // the picture had not moved
        drop(piece(4), home(piece(4)));
        // A loose piece whose left must survive the later reports; a drop centres it on the point.
        drop(piece(8), 400, 600);
        game.adView.getAdListener().onAdLoaded(); // a later report does nothing
        idle(100);
        assertFalse(game.useNewPieces);
        assertEquals(400 - piece(8).getWidth() / 2, piece(8).getLeft());

        // The picture moves (say, a banner that grows) and the scheduler is armed again: a new set
        // is cut for the picture's new place, and every piece keeps its state there.
        ((ViewGroup.MarginLayoutParams) game.mainImage.getLayoutParams()).topMargin = 60;
        game.mainImage.requestLayout();
        idle(100);
        // Arms the scheduler again; the earlier report had cleared this flag, which is why that
        // report did nothing.
        game.needsLayout = true;
        game.adView.getAdListener().onAdLoaded();
        idle(100);
        assertTrue(game.useNewPieces);
        assertEquals(9, game.newPieces.size());
        // The new set uses the same indices: piece 4 had gone home and piece 8 had been left
        // loose.
        PuzzlePieceView placed = game.newPieces.get(4), loose = game.newPieces.get(8);
        assertEquals(game.mainImage.getTop() + placed.getYCoordSec() - placed.getOffsetY(), placed.getYCoord());
        assertSame(game.layout, placed.getParent());
        assertFalse(placed.getCanMove());
        assertEquals(placed.getYCoord(), placed.getTop());
        assertSame(game.layout, loose.getParent());
        assertTrue(loose.getCanMove());
        // Only the top margin changed, so the loose piece keeps its old left.
        assertEquals(400 - piece(8).getWidth() / 2, loose.getLeft());
        assertEquals(7, game.scrollLinear.getChildCount());
        for (int k = 0; k < 7; k++) {
            assertTrue(game.newPieces.contains(game.scrollLinear.getChildAt(k)));
        }
        // The old piece that was home is no longer in any parent.
        assertNull(piece(4).getParent());
        drop(game.newPieces.get(0), home(game.newPieces.get(0))); // the new set plays on
        assertFalse(game.newPieces.get(0).getCanMove());
    }

    @Test
    @Config(application = AdsOff.class)
    public void withAdsOffTheBannerIsRemoved() {
        start(0, 0);
        assertNull(game.adView.getParent());
        // Without a banner the strip still gets all 9 pieces.
        assertEquals(9, game.scrollLinear.getChildCount());
    }

    @Test
    public void dragFromTheStripSnapsHomeWithinToleranceElseStaysLoose() {
        start(0, 0);
        PuzzlePieceView a = piece(4), b = piece(5), c = piece(6);
        // Picking a piece up plays block_tap and hides the strip view; its size goes back to full.
        pickUp(a);
        assertTrue(played(R.raw.block_tap));
        assertEquals(View.INVISIBLE, a.getVisibility());
        assertEquals(a.getPieceWidth(), a.getLayoutParams().width);
        assertEquals(a.getPieceHeight(), a.getHeight()); // the strip had shown it shrunk
        int[] near = home(a);
        sounds.clear();
        drag(a, near[0] + 40, near[1] - 40); // 40 px off, inside complexity 0's 45 px
        assertSame(game.layout, a.getParent());
        assertEquals(View.VISIBLE, a.getVisibility());
        assertEquals(a.getXCoord(), a.getLeft());
        assertEquals(a.getYCoord(), a.getTop());
        assertFalse(a.getCanMove());
        assertTrue(played(R.raw.successful_tap));

        sounds.clear();
        drop(b, 300, 500); // far from home: it stays where it was dropped, centred on the point
        assertSame(game.layout, b.getParent());
        assertEquals(300 - b.getWidth() / 2, b.getLeft());
        assertEquals(500 - b.getHeight() / 2, b.getTop());
        assertTrue(b.getCanMove());
        assertFalse(played(R.raw.successful_tap));

        // A drag that never gets a DROP and ends with result false.
        pickUp(c); // a drag that ends elsewhere shows the piece again, still in the strip
        dispatchDrag(DragEvent.ACTION_DRAG_STARTED, 0, 0, c, false);
        dispatchDrag(DragEvent.ACTION_DRAG_ENDED, 0, 0, c, false);
        assertEquals(View.VISIBLE, c.getVisibility());
        assertSame(game.scrollLinear, c.getParent());

        sounds.clear(); // a press let go before 80 ms starts no drag
        float[] at = centre(c);
        touch(MotionEvent.ACTION_DOWN, at[0], at[1]);
        touch(MotionEvent.ACTION_UP, at[0], at[1]);
        idle(100);
        assertFalse(played(R.raw.block_tap));
        assertEquals(View.VISIBLE, c.getVisibility());
    }

    @Test
    public void snapToleranceFollowsComplexity() {
        // Complexity 7 has the smallest tolerance of these cases, so the tolerance does not grow
        // with complexity.
        int[][] cases = {{0, 45}, {3, 115}, {6, 250}, {7, 30}}; // complexity, tolerance in px
        for (int[] c : cases) {
            start(0, c[0]);
            PuzzlePieceView in = piece(4), out = piece(5);
            // One piece lands exactly the tolerance away from home and snaps, so the bound is
            // inclusive; the next lands one px further out and stays loose.
            drop(in, home(in)[0] - c[1], home(in)[1]);
            drop(out, home(out)[0] - c[1] - 1, home(out)[1]);
            assertFalse("complexity " + c[0], in.getCanMove());
            assertTrue("complexity " + c[0], out.getCanMove());
        }
    }

    @Test
    public void dropsAreKeptInsideTheBoard() {
        start(0, 0);
        // Both are dropped at the board's corners to check the clamping.
        PuzzlePieceView p = piece(4), q = piece(6); // q's home is far from the bottom-right corner
        drop(p, 1, 1);
        // At the top-left a piece may hang off by half its tab offset; for example, an offset of
        // 30 gives left -15.
        assertEquals(-p.getOffsetX() / 2, p.getLeft());
        assertEquals(-p.getOffsetY() / 2, p.getTop());
        drop(q, game.layout.getWidth() - 1, game.layout.getHeight() - 1);
        // At the bottom-right the full view width stays inside, but only the piece height is used
        // vertically; for example, a 720 px board (360dp at xhdpi) and a 250 px piece give left
        // 470.
        assertEquals(game.layout.getWidth() - q.getWidth(), q.getLeft());
        assertEquals(game.layout.getHeight() - q.getPieceHeight(), q.getTop());
        assertTrue(p.getCanMove() && q.getCanMove());
    }

    @Test
    public void boardPieceFollowsTheFingerInsideTheBoardAndSnapsOnRelease() {
        start(0, 0);
        PuzzlePieceView p = piece(4), other = piece(2);
        // Both pieces are loose; other is dropped later, so it starts above p.
        drop(p, 400, 600);
        drop(other, 500, 400);
        sounds.clear();
        float[] at = centre(p);
        touch(MotionEvent.ACTION_DOWN, at[0], at[1]);
        assertTrue(played(R.raw.simple_tap));
        // Pressing a board piece plays simple_tap and puts it last among the board's children, so
        // it is drawn on top.
        assertEquals(game.layout.getChildCount() - 1, game.layout.indexOfChild(p));
        touch(MotionEvent.ACTION_MOVE, at[0] - 50, at[1] + 20);
        idle(300);
        assertEquals(p.getScaleX(), 1.08f, 0.001f); // scaled up while held
        // The piece follows the finger: 50 px left of where the drop put it.
        assertEquals(400 - p.getWidth() / 2 - 50, p.getLeft());
        // Moves of 2000 px are clamped to the same bounds as drops.
        touch(MotionEvent.ACTION_MOVE, at[0] + 2000, at[1] + 2000);
        idle(20);
        assertEquals(game.layout.getWidth() - p.getWidth(), p.getLeft());
        assertEquals(game.layout.getHeight() - p.getPieceHeight(), p.getTop());
        touch(MotionEvent.ACTION_MOVE, at[0] - 2000, at[1] - 2000);
        idle(20);
        assertEquals(-p.getOffsetX() / 2, p.getLeft());
        assertEquals(-p.getOffsetY() / 2, p.getTop());
        touch(MotionEvent.ACTION_UP, at[0] - 2000, at[1] - 2000);
        idle(300);
        assertTrue(p.getCanMove()); // let go far from home: still loose
        assertEquals(1f, p.getScaleX(), 0.001f);

        clickMenu(R.id.help); // the picture shows at half opacity until the next snap
        assertEquals(0.5f, game.mainImage.getAlpha(), 0f);
        sounds.clear();
        // The release lands 30 px right of home and 30 px above it, inside complexity 0's 45 px
        // tolerance.
        moveBy(p, p.getXCoord() + 30 - p.getLeft(), p.getYCoord() - 30 - p.getTop());
        assertFalse(p.getCanMove());
        assertEquals(p.getXCoord(), p.getLeft());
        assertEquals(p.getYCoord(), p.getTop());
        assertTrue(played(R.raw.successful_tap));
        assertEquals(0f, game.mainImage.getAlpha(), 0f);
        assertTrue(game.layout.indexOfChild(other) > game.layout.indexOfChild(p)); // loose on top

        sounds.clear(); // a locked piece only plays block_tap
        // A locked piece ignores the move and stays at home.
        moveBy(p, 100, 100);
        assertTrue(played(R.raw.block_tap));
        assertFalse(played(R.raw.simple_tap));
        assertEquals(p.getXCoord(), p.getLeft());
    }

    @Test
    public void helpShowsThePictureUntilTheNextDropSnaps() {
        start(0, 0);
        sounds.clear();
        clickMenu(R.id.help);
        assertTrue(played(R.raw.simple_tap));
        assertEquals(0.5f, game.mainImage.getAlpha(), 0f);
        // A drop that does not snap leaves the picture showing.
        drop(piece(1), 600, 600);
        assertEquals(0.5f, game.mainImage.getAlpha(), 0f);
        drop(piece(0), home(piece(0)));
        assertEquals(0f, game.mainImage.getAlpha(), 0f);
    }

    @Test
    public void aLetterboxedPictureIsCutWhole() {
        ImageView image = new ImageView(app);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A 400 x 200 bitmap in a 400 x 400 FIT_CENTER view is letterboxed with 100 px bands above
        // and below.
        image.setImageBitmap(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        int exactly = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        image.measure(exactly, exactly);
        image.layout(0, 0, 400, 400); // the picture shows 100 px below the view's top
        // The builder is called directly with pos 0 and complexity 0, which gives a 3 x 3 cut.
        List<PuzzlePieceView> pieces = new PuzzleBuilder(app, image, 0, 0, new PuzzleState()).createPieces();
        assertEquals(9, pieces.size());
        // Piece 8 is in row 2, so its y is 2 * 66 = 132, measured in the 200 px picture and not
        // the 400 px view.
        assertEquals(2 * (200 / 3), pieces.get(8).getYCoordSec());
        // 66 + 22 = 88: the cell height plus a ninth of the picture height.
        assertEquals(200 / 3 + 200 / 9, pieces.get(8).getPieceHeight());
    }

    // ---- issue 6: winning records it and offers Close / Save / Set ----

    @Test
    public void winByDropRecordsItAndCloseFinishes() {
        start(0, 0);
        AlertDialog dialog = winByDrop();
        assertEquals(app.getString(R.string.win_title),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(app.getString(R.string.win_text),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The dialog cannot be cancelled, so only one of its buttons closes it.
        assertFalse(shadowOf(dialog).isCancelable());
        press(dialog, DialogInterface.BUTTON_NEUTRAL, "Close");
        controller.pause(); // leaving after the win: ChooseImage starts this picture fresh
        assertTrue(prefs.getBoolean("pic00.png_isFinished", false));
    }

    @Test
    public void winByTouchRecordsItAndCloseFinishes() {
        start(0, 0);
        AlertDialog dialog = winByTouch();
        assertFalse(shadowOf(dialog).isCancelable());
        press(dialog, DialogInterface.BUTTON_NEUTRAL, "Close");
    }

    @Test
    public void saveAfterADropWinWritesThePictureToTheGallery() throws Exception {
        start(0, 0);
        // Turns on the "save" key before winning; the touch-win test that leaves it unset writes
        // no file.
        prefs.edit().putBoolean("save", true).apply();
        press(winByDrop(), DialogInterface.BUTTON_NEGATIVE, "Save");
        File[] files = new File(Environment.getExternalStorageDirectory(), "Jigsaw Puzzle").listFiles();
        assertEquals(1, files.length);
        byte[] jpeg = Files.readAllBytes(files[0].toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        // The toast is "Saved" followed by the absolute path and a closing quote.
        assertEquals("Saved" + files[0].getAbsolutePath() + "\"", ShadowToast.getTextOfLatestToast());
        // The picture is also inserted into MediaStore, handed to the media scanner and announced
        // with a scan broadcast.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(app.getContentResolver()).getInsertStatements().get(0).getUri());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(files[0].toString()));
        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(Uri.fromFile(files[0]), scan.getData());
    }

    @Test
    public void saveAfterADropWinSaysWhyWhenTheFileCannotBeMade() throws Exception {
        start(0, 0);
        prefs.edit().putBoolean("save", true).apply();
        File blocker = new File(Environment.getExternalStorageDirectory(), "Jigsaw Puzzle");
        assertTrue(blocker.createNewFile()); // a file where the app's folder goes
        press(winByDrop(), DialogInterface.BUTTON_NEGATIVE, "Save");
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast shows a path inside the folder that could not be made.
        assertTrue(toast, toast.startsWith(blocker.getPath() + "/"));
    }

    @Test
    public void saveAfterATouchWinWithoutPermissionOnlyFinishes() {
        start(0, 0);
        press(winByTouch(), DialogInterface.BUTTON_NEGATIVE, "Save");
        // listFiles returns null because the folder was never created.
        assertNull(new File(Environment.getExternalStorageDirectory(), "Jigsaw Puzzle").listFiles());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setAfterADropWinMakesThePictureTheWallpaper() {
        start(0, 0);
        press(winByDrop(), DialogInterface.BUTTON_POSITIVE, "Set");
        // The wallpaper is the 400 px wide picture.
        assertWallpaperSet();
    }

    @Test
    public void setAfterATouchWinMakesThePictureTheWallpaper() {
        start(0, 0);
        press(winByTouch(), DialogInterface.BUTTON_POSITIVE, "Set");
        assertWallpaperSet();
    }

    @Test
    public void winningUnlocksTheNextPictureOnlyWhenAllBeforeAreWon() {
        // Pos 2 is played with win0 set and win1 missing.
        prefs.edit().putBoolean("win0", true).apply();
        start(2, 0);
        press(winByDrop(), DialogInterface.BUTTON_NEUTRAL, "Close");
        assertTrue(prefs.getBoolean("win2", false));
        assertTrue(prefs.getBoolean("2", false));
        // The next picture's key "3" is written only once win0, win1 and win2 are all set.
        assertFalse(prefs.contains("3")); // win1 is missing
        prefs.edit().putBoolean("win1", true).apply();
        // A fresh activity plays pos 2 again, this time with win1 present.
        start(2, 0);
        winByTouch();
        assertTrue(prefs.getBoolean("3", false));
    }

    // ---- helpers ----

    /** Starts GameField as ChooseImage.launchGame does and lets it lay out. */
    private void start(int pos, int complexity) {
        // Extras as ChooseImage.launchGame sets them: asset, pos, an empty ad bundle, no continue,
        // complexity.
        Intent intent = new Intent(app, GameField.class).putExtra("assetName", "pic00.png")
                .putExtra("pos", pos).putExtra("bundle", new Bundle()).putExtra("continue", false)
                .putExtra("complexity", complexity);
        controller = Robolectric.buildActivity(GameField.class, intent).setup();
        idle(100);
        game = controller.get();
    }

    private AlertDialog winByDrop() {
        // The loop runs over a copy, so a change to game.pieces during play does not affect it.
        for (PuzzlePieceView p : new ArrayList<>(game.pieces)) {
            // Before each drop no dialog is showing, so the win can only come from the last piece.
            assertNoDialog();
            drop(p, home(p));
        }
        return assertWon();
    }

    /** Every piece but the last dropped home; the last one dropped aside, then moved home. */
    private AlertDialog winByTouch() {
        // The last piece in list order is the one finished by touch.
        PuzzlePieceView last = game.pieces.get(game.pieces.size() - 1);
        for (PuzzlePieceView p : new ArrayList<>(game.pieces)) {
            if (p != last) drop(p, home(p));
        }
        // Dropped away from its home, so the win waits for the touch move.
        drop(last, 150, 650);
        assertTrue(last.getCanMove());
        assertNoDialog();
        // The move carries the corner from where the piece lies to its home.
        moveBy(last, last.getXCoord() - last.getLeft(), last.getYCoord() - last.getTop());
        return assertWon();
    }

    private static void assertNoDialog() {
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    private AlertDialog assertWon() {
        // The win keys are checked under the pos this activity was started with.
        int pos = game.getIntent().getIntExtra("pos", 0);
        assertTrue(game.storage.solved);
        assertTrue(played(R.raw.win));
        assertTrue(prefs.getBoolean("win" + pos, false));
        assertTrue(prefs.getBoolean("" + pos, false));
        assertTrue(prefs.getBoolean("pic00.pngfirst", false));
        // Winning sets the picture's "newcomplexity" key to -1.
        assertEquals(-1, prefs.getInt("pic00.pngnewcomplexity", 0));
        // Winning pos 0 also writes key "1", as no earlier picture has to be won first.
        if (pos == 0) assertTrue(prefs.getBoolean("1", false));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog(); // after the win sound
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private void press(AlertDialog dialog, int which, String label) {
        // Each button is found by its label, and the activity must still be running until that
        // button is clicked.
        assertEquals(label, dialog.getButton(which).getText().toString());
        assertFalse(game.isFinishing());
        dialog.getButton(which).performClick();
        idle(100);
        assertTrue(game.isFinishing());
    }

    private void assertWallpaperSet() {
        // Reads the bitmap set as the home-screen wallpaper.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(400, wallpaper.getWidth());
        assertEquals(app.getString(R.string.wallpaper), ShadowToast.getTextOfLatestToast());
    }

    private PuzzlePieceView piece(int i) {
        return game.pieces.get(i);
    }

    /** The board point to drop a piece on so that it lands on its home (at full size, as picked up). */
    private static int[] home(PuzzlePieceView p) {
        return new int[] {p.getXCoord() + p.getPieceWidth() / 2, p.getYCoord() + p.getPieceHeight() / 2};
    }

    private void drop(PuzzlePieceView p, int[] at) {
        drop(p, at[0], at[1]);
    }

    /** Press and hold a strip piece, then drag it to the board point (x, y) and let go. */
    private void drop(PuzzlePieceView p, int x, int y) {
        pickUp(p);
        drag(p, x, y);
    }

    private void drag(PuzzlePieceView p, int x, int y) {
        int[] board = new int[2];
        game.layout.getLocationInWindow(board);
        // Decor-view events use window coordinates, so the board's window position is added to (x,
        // y); only DROP and ENDED report success.
        dispatchDrag(DragEvent.ACTION_DRAG_STARTED, board[0] + x, board[1] + y, p, false);
        dispatchDrag(DragEvent.ACTION_DROP, board[0] + x, board[1] + y, p, true);
        dispatchDrag(DragEvent.ACTION_DRAG_ENDED, board[0] + x, board[1] + y, p, true);
        idle(100);
    }

    /** A press held past 80 ms starts the platform drag, which cancels the touch. */
    private void pickUp(PuzzlePieceView p) {
        ((HorizontalScrollView) game.scrollLinear.getParent()).scrollTo(p.getLeft(), 0);
        // The centre is taken after the strip has scrolled to the piece, so the touch lands on it.
        float[] at = centre(p);
        touch(MotionEvent.ACTION_DOWN, at[0], at[1]);
        // 100 ms is past the 80 ms hold that starts a drag; the cancel is the touch the platform
        // cancels when its drag begins.
        idle(100);
        touch(MotionEvent.ACTION_CANCEL, at[0], at[1]);
    }

    private void dispatchDrag(int action, float x, float y, View piece, boolean result) {
        // Only the action, the point, the piece as local state and the result are set; the clip
        // parts are null.
        DragEvent event = DragEvent.obtain(action, x, y, 0, 0, 0, piece, null, null, null, null, result);
        // Sent through the decor view, so the event reaches the view under the point.
        game.getWindow().getDecorView().dispatchDragEvent(event);
    }

    /** A finger on the piece's centre moves by (dx, dy) and lifts. */
    private void moveBy(View p, float dx, float dy) {
        float[] at = centre(p);
        touch(MotionEvent.ACTION_DOWN, at[0], at[1]);
        touch(MotionEvent.ACTION_MOVE, at[0] + dx, at[1] + dy);
        idle(20);
        touch(MotionEvent.ACTION_UP, at[0] + dx, at[1] + dy);
        // 300 ms after lifting lets a held piece's scale go back to 1 before the asserts.
        idle(300);
    }

    private float[] centre(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The centre in window coordinates, as touch() and the drag helpers expect.
        return new float[] {at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f};
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Sent to the decor view, which routes it to the view under (x, y).
        game.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private void clickMenu(int id) {
        shadowOf(game).clickMenuItem(id);
    }

    private boolean played(int raw) {
        // A sound counts as played when a MediaPlayer was given that raw resource's
        // android.resource URI.
        return sounds.contains(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw));
    }

    private static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The app with R.bool.showAd false. */
    public static class AdsOff extends Application {
        /**
         * Built once, so each call returns the same wrapper.
         */
        private Resources resources;

        @Override
        public Resources getResources() {
            Resources base = super.getResources();
            if (resources == null) {
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public boolean getBoolean(int id) {
                        // showAd reads false; every other boolean comes from the base resources.
                        return id != R.bool.showAd && super.getBoolean(id);
                    }
                };
            }
            return resources;
        }
    }
}
