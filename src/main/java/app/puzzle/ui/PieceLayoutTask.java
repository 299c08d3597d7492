/*
 * Re-anchors puzzle pieces to the main image after it may have shifted. It reads mainImage's left
 * and top into scrollLeft and scrollTop and compares them with fieldLeft and fieldTop. When they
 * match, it re-binds the existing pieces' listeners and margins and recomputes every piece's
 * xCoord and yCoord from the image origin. When they differ, it builds a fresh piece set with
 * PuzzleBuilder, copies each old piece's flags to its counterpart, swaps the views in their
 * containers and binds a drop listener to the new list. All state lives in the shared GameField
 * and its PuzzleState storage.
 */
package app.puzzle.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.game.puzzlegame.GameField;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Posted by PieceLayoutScheduler through a Handler, so it runs on the posting thread's looper
 * after onAdLoaded has returned.
 */
public final class PieceLayoutTask implements Runnable {
    /**
     * The activity whose views, piece lists and storage the task reads and rewrites.
     */
    public final GameField gameField;

    public PieceLayoutTask(GameField gameField) {
        this.gameField = gameField;
    }

    @Override
    public final void run() {
        GameField gameField = this.gameField;
        // Throws at once if the captured GameField is null.
        Intrinsics.checkNotNullParameter(gameField, "this$0");
        // An unset mainImage throws UninitializedPropertyAccessException; the same guard precedes
        // every later read of layout, storage, settings, toolbar, adView and scrollLinear.
        View view = gameField.mainImage;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageView");
            throw null;
        }
        // scrollLeft keeps the image's new left for the comparison and the offset math below.
        gameField.scrollLeft = view.getLeft();
        View view2 = gameField.mainImage;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageView");
            throw null;
        }
        // The assignment stores the top both in the field and in a local used by the comparison
        // that follows.
        int scrollTop = gameField.scrollTop = view2.getTop();
        // The image did not move: refresh listeners and positions of the existing pieces
        if (gameField.fieldLeft == gameField.scrollLeft && gameField.fieldTop == scrollTop) {
            // Each existing piece is visited once. In-scroll pieces only re-bind the layout's drag
            // listener, the rest get a fresh touch listener and margins, and all of them get new
            // xCoord and yCoord.
            for (PuzzlePieceView puzzlePieceView : gameField.pieces) {
                // Every in-scroll piece sets the layout's drag listener again with the same
                // arguments, so the layout ends with the one made last; with no in-scroll piece
                // the drag listener is left as it was.
                if (puzzlePieceView.getInScroll()) {
                    RelativeLayout relativeLayout = gameField.layout;
                    if (relativeLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layout");
                        throw null;
                    }
                    Context applicationContext = gameField.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    ArrayList<PuzzlePieceView> pieces = gameField.pieces;
                    // The drop listener gets the settings field, while the touch listener below
                    // opens the "settings" preferences itself.
                    SharedPreferences prefs = gameField.settings;
                    if (prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                    // The launching Intent's pos extra, 0 when absent.
                    int pos = gameField.getIntent().getIntExtra("pos", 0);
                    View layoutView = gameField.layout;
                    if (layoutView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layout");
                        throw null;
                    }
                    // Layout height and width are read now, so a layout not yet measured passes 0
                    // for both.
                    int height = layoutView.getHeight();
                    View layoutView2 = gameField.layout;
                    if (layoutView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layout");
                        throw null;
                    }
                    int width = layoutView2.getWidth();
                    ImageView imageView = gameField.mainImage;
                    if (imageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imageView");
                        throw null;
                    }
                    PuzzleState puzzleState = gameField.storage;
                    if (puzzleState == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("storage");
                        throw null;
                    }
                    relativeLayout.setOnDragListener(new PieceDropListener(relativeLayout, applicationContext, pieces, gameField, prefs, pos, height, width, imageView, puzzleState, gameField.assetName, gameField.complexity));
                } else {
                    Context applicationContext = gameField.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    ArrayList<PuzzlePieceView> pieces = gameField.pieces;
                    // Opened with mode 0, Context.MODE_PRIVATE, instead of reusing
                    // gameField.settings.
                    SharedPreferences prefs = gameField.getSharedPreferences("settings", 0);
                    Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(\"se\u2026s\", Context.MODE_PRIVATE)");
                    int pos = gameField.getIntent().getIntExtra("pos", 0);
                    View layoutView = gameField.layout;
                    if (layoutView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layout");
                        throw null;
                    }
                    int height = layoutView.getHeight();
                    View layoutView2 = gameField.layout;
                    if (layoutView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layout");
                        throw null;
                    }
                    int width = layoutView2.getWidth();
                    ImageView imageView = gameField.mainImage;
                    if (imageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imageView");
                        throw null;
                    }
                    PuzzleState puzzleState = gameField.storage;
                    if (puzzleState == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("storage");
                        throw null;
                    }
                    // A new touch listener replaces any earlier one, capturing the full pieces
                    // list and the current layout size.
                    puzzlePieceView.setOnTouchListener(new PieceTouchListener(applicationContext, pieces, gameField, prefs, pos, height, width, imageView, puzzleState, gameField.assetName, gameField.complexity));
                    // -2 is WRAP_CONTENT for both width and height; the piece is placed by margins
                    // alone.
                    ViewGroup.MarginLayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                    int horizontalOff;
                    int verticalOff;
                    // A piece that cannot move uses the field-to-image difference. Inside this
                    // branch fieldLeft equals scrollLeft and fieldTop equals scrollTop, so both
                    // offsets are 0 and the piece keeps its current left and top.
                    if (!puzzlePieceView.getCanMove()) {
                        horizontalOff = gameField.fieldLeft - gameField.scrollLeft;
                        verticalOff = gameField.fieldTop - gameField.scrollTop;
                    } else {
                        PuzzleState puzzleState2 = gameField.storage;
                        if (puzzleState2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("storage");
                            throw null;
                        }
                        // selectedPieces is indexed by the piece's place in gameField.pieces,
                        // which indexOf always finds since the loop iterates that list; the entry
                        // must be a Number.
                        int selectedOffset = ((Number) puzzleState2.selectedPieces.get(gameField.pieces.indexOf(puzzlePieceView))).intValue();
                        View topToolbar = gameField.toolbar;
                        if (topToolbar == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                            throw null;
                        }
                        // Example: toolbar bottom 120 plus a stored 900 gives 1020. With the ad
                        // top at 1000 the piece is shifted up by 20, and with the ad top at 1100
                        // nothing moves.
                        int pieceBottom = topToolbar.getBottom() + selectedOffset;
                        View adView = gameField.adView;
                        if (adView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAdView");
                            throw null;
                        }
                        // Keep the piece above the ad banner
                        if (pieceBottom > adView.getTop()) {
                            PuzzleState puzzleState3 = gameField.storage;
                            if (puzzleState3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("storage");
                                throw null;
                            }
                            // Reads the same entry and toolbar bottom again, giving the same sum
                            // as above.
                            int selectedOffset2 = ((Number) puzzleState3.selectedPieces.get(gameField.pieces.indexOf(puzzlePieceView))).intValue();
                            View topToolbar2 = gameField.toolbar;
                            if (topToolbar2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                                throw null;
                            }
                            int pieceBottom2 = topToolbar2.getBottom() + selectedOffset2;
                            View adView2 = gameField.adView;
                            if (adView2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mAdView");
                                throw null;
                            }
                            // The overshoot past the ad's top becomes the upward shift; the
                            // horizontal position is left alone.
                            verticalOff = pieceBottom2 - adView2.getTop();
                            horizontalOff = 0;
                        } else {
                            verticalOff = 0;
                            horizontalOff = 0;
                        }
                    }
                    // New margins are the current left and top minus the offsets, so a shift of 20
                    // moves a piece at top 980 to 960.
                    layoutParams.setMargins(puzzlePieceView.getLeft() - horizontalOff, puzzlePieceView.getTop() - verticalOff, 0, 0);
                    // Replacing the layout params requests a new layout for the piece.
                    puzzlePieceView.setLayoutParams(layoutParams);
                }
                // Runs for every piece in this branch: xCoord becomes image left plus xCoordSec
                // minus offsetX, e.g. 40 + 200 - 15 = 225.
                int xCoordSec = puzzlePieceView.getXCoordSec();
                View imageView = gameField.mainImage;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageView");
                    throw null;
                }
                puzzlePieceView.setXCoord(imageView.getLeft() + xCoordSec - puzzlePieceView.getOffsetX());
                int yCoordSec = puzzlePieceView.getYCoordSec();
                View imageView2 = gameField.mainImage;
                if (imageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageView");
                    throw null;
                }
                // yCoord follows the same rule with the image top, yCoordSec and offsetY, e.g. 300
                // + 120 - 10 = 410.
                puzzlePieceView.setYCoord(imageView2.getTop() + yCoordSec - puzzlePieceView.getOffsetY());
            }
        } else {
            // The image moved: build new pieces and move the state of the old ones over
            gameField.useNewPieces = true;
            Context applicationContext = gameField.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            ImageView imageView = gameField.mainImage;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageView");
                throw null;
            }
            // pos extra, 0 when absent, as in the other branch.
            int pos = gameField.getIntent().getIntExtra("pos", 0);
            int complexity = gameField.complexity;
            PuzzleState puzzleState = gameField.storage;
            if (puzzleState == null) {
                Intrinsics.throwUninitializedPropertyAccessException("storage");
                throw null;
            }
            // A PuzzleBuilder given the image, pos extra, complexity and storage creates the
            // replacement list.
            ArrayList<PuzzlePieceView> newPieces = new PuzzleBuilder(applicationContext, imageView, pos, complexity, puzzleState).createPieces();
            // Stored on gameField before the loop so listeners created below can be handed the
            // same list.
            gameField.newPieces = newPieces;
            if (gameField.storage == null) {
                Intrinsics.throwUninitializedPropertyAccessException("storage");
                throw null;
            }
            newPieces.get(newPieces.size() - 1).getPieceHeight();
            gameField.newPieces.get(gameField.newPieces.size() - 1).getOffsetY();
            if (gameField.storage == null) {
                Intrinsics.throwUninitializedPropertyAccessException("storage");
                throw null;
            }
            gameField.newPieces.get(gameField.newPieces.size() - 1).getPieceWidth();
            gameField.newPieces.get(gameField.newPieces.size() - 1).getOffsetX();
            PuzzleState puzzleState2 = gameField.storage;
            if (puzzleState2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("storage");
                throw null;
            }
            // score takes the last new piece's offsetX and hintsUsed its offsetY; an empty
            // newPieces makes get(-1) throw IndexOutOfBoundsException. Both values serve below as
            // fallbacks for in-scroll pieces whose own offset is 0.
            puzzleState2.score = gameField.newPieces.get(gameField.newPieces.size() - 1).getOffsetX();
            PuzzleState puzzleState3 = gameField.storage;
            if (puzzleState3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("storage");
                throw null;
            }
            puzzleState3.hintsUsed = gameField.newPieces.get(gameField.newPieces.size() - 1).getOffsetY();
            int size = gameField.newPieces.size();
            // The loop bound is newPieces.size(). pieceIds must hold at least that many entries,
            // each a Number that is a valid index into both newPieces and gameField.pieces,
            // because the same id picks the new piece and the old one it replaces.
            for (int i = 0; i < size; i++) {
                ArrayList<PuzzlePieceView> currentNewPieces = gameField.newPieces;
                // Each id must be non-null; checkNotNullExpressionValue throws otherwise.
                Object pieceId = gameField.pieceIds.get(i);
                Intrinsics.checkNotNullExpressionValue(pieceId, "id[i]");
                Object newPieceItem = currentNewPieces.get(((Number) pieceId).intValue());
                Intrinsics.checkNotNullExpressionValue(newPieceItem, "new_pieces[id[i]]");
                PuzzlePieceView newPiece = (PuzzlePieceView) newPieceItem;
                ArrayList<PuzzlePieceView> oldPieces = gameField.pieces;
                Object oldPieceId = gameField.pieceIds.get(i);
                Intrinsics.checkNotNullExpressionValue(oldPieceId, "id[i]");
                Object oldPieceItem = oldPieces.get(((Number) oldPieceId).intValue());
                Intrinsics.checkNotNullExpressionValue(oldPieceItem, "pieces[id[i]]");
                PuzzlePieceView oldPiece = (PuzzlePieceView) oldPieceItem;
                // Only canMove, inScroll and pos carry over; coordinates and offsets stay as the
                // new piece was built.
                newPiece.setCanMove(oldPiece.getCanMove());
                newPiece.setInScroll(oldPiece.getInScroll());
                newPiece.setPos(oldPiece.getPos());
                // The three branches together cover every piece. One that cannot move goes to the
                // board whatever its inScroll flag; otherwise inScroll chooses the strip, and the
                // last test always holds when reached.
                if (!newPiece.getCanMove()) {
                    ViewGroup layoutGroup = gameField.layout;
                    if (layoutGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layout");
                        throw null;
                    }
                    layoutGroup.addView(newPiece);
                    ViewGroup layoutGroup2 = gameField.layout;
                    if (layoutGroup2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layout");
                        throw null;
                    }
                    // The old view leaves the layout only after its replacement has been appended
                    // to the child list.
                    layoutGroup2.removeView(oldPiece);
                    Context pieceContext = gameField.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(pieceContext, "applicationContext");
                    ArrayList<PuzzlePieceView> touchPieces = gameField.newPieces;
                    SharedPreferences touchPrefs = gameField.getSharedPreferences("settings", 0);
                    Intrinsics.checkNotNullExpressionValue(touchPrefs, "getSharedPreferences(\"se\u2026s\", Context.MODE_PRIVATE)");
                    int piecePos = gameField.getIntent().getIntExtra("pos", 0);
                    View layoutView = gameField.layout;
                    if (layoutView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layout");
                        throw null;
                    }
                    int layoutHeight = layoutView.getHeight();
                    View layoutView2 = gameField.layout;
                    if (layoutView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layout");
                        throw null;
                    }
                    int layoutWidth = layoutView2.getWidth();
                    ImageView pieceImage = gameField.mainImage;
                    if (pieceImage == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imageView");
                        throw null;
                    }
                    PuzzleState pieceStorage = gameField.storage;
                    if (pieceStorage == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("storage");
                        throw null;
                    }
                    // The touch listener captures newPieces, so it works on the rebuilt set.
                    newPiece.setOnTouchListener(new PieceTouchListener(pieceContext, touchPieces, gameField, touchPrefs, piecePos, layoutHeight, layoutWidth, pieceImage, pieceStorage, gameField.assetName, gameField.complexity));
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                    // Fixed pieces are placed at the new piece's own xCoord and yCoord, not at the
                    // old view's left and top as movable pieces are below.
                    layoutParams.leftMargin = newPiece.getXCoord();
                    layoutParams.topMargin = newPiece.getYCoord();
                    newPiece.setLayoutParams(layoutParams);
                } else if (newPiece.getInScroll()) {
                    ViewGroup scrollGroup = gameField.scrollLinear;
                    if (scrollGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("scrollLinear");
                        throw null;
                    }
                    // The strip piece moves into scrollLinear, which receives LinearLayout params
                    // below.
                    scrollGroup.addView(newPiece);
                    ViewGroup scrollGroup2 = gameField.scrollLinear;
                    if (scrollGroup2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("scrollLinear");
                        throw null;
                    }
                    scrollGroup2.removeView(oldPiece);
                    // Margin is -o/2 + o/3 with integer division toward zero: offsetX 30 gives -15
                    // + 10 = -5, and offsetX 31 also gives -15 + 10 = -5.
                    int offsetX = ((-newPiece.getOffsetX()) / 2) + (newPiece.getOffsetX() / 3);
                    int offsetY = ((-newPiece.getOffsetY()) / 2) + (newPiece.getOffsetY() / 3);
                    // A zero offset would give margin 0, so a third of the value saved from the
                    // last piece is used instead: hintsUsed 30 gives a top margin of 10.
                    if (newPiece.getOffsetY() == 0) {
                        PuzzleState pieceStorage = gameField.storage;
                        if (pieceStorage == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("storage");
                            throw null;
                        }
                        offsetY = pieceStorage.hintsUsed / 3;
                    }
                    if (newPiece.getOffsetX() == 0) {
                        PuzzleState pieceStorage = gameField.storage;
                        if (pieceStorage == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("storage");
                            throw null;
                        }
                        offsetX = pieceStorage.score / 3;
                    }
                    // Only left and top margins are set; right and bottom stay 0.
                    ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                    layoutParams.setMargins(offsetX, offsetY, 0, 0);
                    newPiece.setLayoutParams(layoutParams);
                    // The tag is the loop index i, not the id taken from pieceIds.
                    newPiece.setTag(String.valueOf(i));
                    // Strip pieces get GameField's own ScrollPieceTouchListener instead of a
                    // PieceTouchListener.
                    newPiece.setOnTouchListener(gameField.new ScrollPieceTouchListener());
                } else if (newPiece.getCanMove() && !newPiece.getInScroll()) {
                    ViewGroup layoutGroup = gameField.layout;
                    if (layoutGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layout");
                        throw null;
                    }
                    // Added to the layout here, but the old view is removed only after its left
                    // and top are copied below.
                    layoutGroup.addView(newPiece);
                    Context pieceContext = gameField.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(pieceContext, "applicationContext");
                    ArrayList<PuzzlePieceView> touchPieces = gameField.newPieces;
                    SharedPreferences touchPrefs = gameField.getSharedPreferences("settings", 0);
                    Intrinsics.checkNotNullExpressionValue(touchPrefs, "getSharedPreferences(\"se\u2026s\", Context.MODE_PRIVATE)");
                    int piecePos = gameField.getIntent().getIntExtra("pos", 0);
                    View layoutView = gameField.layout;
                    if (layoutView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layout");
                        throw null;
                    }
                    int layoutHeight = layoutView.getHeight();
                    View layoutView2 = gameField.layout;
                    if (layoutView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layout");
                        throw null;
                    }
                    int layoutWidth = layoutView2.getWidth();
                    ImageView pieceImage = gameField.mainImage;
                    if (pieceImage == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imageView");
                        throw null;
                    }
                    PuzzleState pieceStorage = gameField.storage;
                    if (pieceStorage == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("storage");
                        throw null;
                    }
                    newPiece.setOnTouchListener(new PieceTouchListener(pieceContext, touchPieces, gameField, touchPrefs, piecePos, layoutHeight, layoutWidth, pieceImage, pieceStorage, gameField.assetName, gameField.complexity));
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                    // The position is copied from the old view's laid-out left and top, so the
                    // piece keeps its on-screen position.
                    layoutParams.leftMargin = oldPiece.getLeft();
                    layoutParams.topMargin = oldPiece.getTop();
                    newPiece.setLayoutParams(layoutParams);
                    ViewGroup layoutGroup2 = gameField.layout;
                    if (layoutGroup2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layout");
                        throw null;
                    }
                    layoutGroup2.removeView(oldPiece);
                }
            }
            // A second pass raises movable board pieces above the fixed ones added in the loop, so
            // they draw on top and receive touches first.
            for (PuzzlePieceView puzzlePieceView : gameField.newPieces) {
                if (puzzlePieceView.getCanMove() && !puzzlePieceView.getInScroll()) {
                    // bringToFront moves the view to the end of its parent's child list.
                    puzzlePieceView.bringToFront();
                }
            }
            RelativeLayout relativeLayout = gameField.layout;
            if (relativeLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layout");
                throw null;
            }
            Context dropContext = gameField.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(dropContext, "applicationContext");
            ArrayList<PuzzlePieceView> dropPieces = gameField.newPieces;
            // The drop listener again uses the settings field, as in the unchanged branch.
            SharedPreferences prefs = gameField.settings;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            int dropPos = gameField.getIntent().getIntExtra("pos", 0);
            View layoutView = gameField.layout;
            if (layoutView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layout");
                throw null;
            }
            int height = layoutView.getHeight();
            View layoutView2 = gameField.layout;
            if (layoutView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layout");
                throw null;
            }
            int width = layoutView2.getWidth();
            ImageView dropImage = gameField.mainImage;
            if (dropImage == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageView");
                throw null;
            }
            PuzzleState dropStorage = gameField.storage;
            if (dropStorage == null) {
                Intrinsics.throwUninitializedPropertyAccessException("storage");
                throw null;
            }
            // The drop listener is rebuilt around newPieces and replaces any earlier drag listener
            // on the layout.
            relativeLayout.setOnDragListener(new PieceDropListener(relativeLayout, dropContext, dropPieces, gameField, prefs, dropPos, height, width, dropImage, dropStorage, gameField.assetName, gameField.complexity));
        }
    }
}
