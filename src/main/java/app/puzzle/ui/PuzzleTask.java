/*
 * Runnable that acts on an untyped target according to an action code. Code 0 takes a GameField
 * and brings its puzzle pieces in line with where mainImage now sits. If the image is where the
 * field last recorded it, the existing pieces get fresh listeners, margins and coordinates. If it
 * moved, a new piece list is built, and each new piece takes its state from the old piece at the
 * same pieceIds index. The step reads and writes GameField state: scrollLeft, scrollTop, pieces,
 * newPieces, pieceIds and storage. Any other code only casts the target to FirebaseMessaging.
 */
package app.puzzle.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.game.puzzlegame.GameField;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;

public final class PuzzleTask implements Runnable {
    /**
     * 0 runs the piece re-layout; any other value takes the default branch.
     */
    public final int action;
    public final Object target;

    @Override
    public final void run() {
        switch (action) {
            case 0:
                {
                    // Re-lays out the puzzle pieces once the image view has settled
                    GameField field = (GameField) target;
                    // The image's current position is stored first because both branches compare
                    // with or offset against scrollLeft and scrollTop.
                    field.scrollLeft = field.mainImage.getLeft();
                    int top = field.scrollTop = field.mainImage.getTop();
                    // Equal positions mean the image has not shifted since fieldLeft and fieldTop
                    // were recorded, so the existing pieces are kept.
                    if (field.fieldLeft == field.scrollLeft && field.fieldTop == top) {
                        for (PuzzlePieceView piece : field.pieces) {
                            // A piece still in the scroll strip keeps its place; only the board's
                            // drag listener is rebuilt.
                            if (piece.getInScroll()) {
                                RelativeLayout layout = field.layout;
                                Context applicationContext = field.getApplicationContext();
                                ArrayList<PuzzlePieceView> list = field.pieces;
                                SharedPreferences settings = field.settings;
                                int pos = field.getIntent().getIntExtra("pos", 0);
                                int height = field.layout.getHeight();
                                int width = field.layout.getWidth();
                                ImageView imageView = field.mainImage;
                                PuzzleState storage = field.storage;
                                String pictureFolder = field.assetName;
                                int pieceCount = field.complexity;
                                // A new PieceDropListener is built for each in-scroll piece, so
                                // the layout keeps the one set for the last such piece.
                                layout.setOnDragListener(new PieceDropListener(layout, applicationContext, list, field,
                                        settings, pos, height, width, imageView, storage, pictureFolder, pieceCount));
                            } else {
                                Context applicationContext = field.getApplicationContext();
                                ArrayList<PuzzlePieceView> list = field.pieces;
                                // Touch listeners get the preferences named "settings" opened in
                                // private mode (0), while drop listeners get field.settings.
                                SharedPreferences sharedPreferences = field.getSharedPreferences("settings", 0);
                                int pos = field.getIntent().getIntExtra("pos", 0);
                                int height = field.layout.getHeight();
                                int width = field.layout.getWidth();
                                ImageView imageView = field.mainImage;
                                PuzzleState storage = field.storage;
                                String pictureFolder = field.assetName;
                                int pieceCount = field.complexity;
                                piece.setOnTouchListener(new PieceTouchListener(applicationContext, list, field,
                                        sharedPreferences, pos, height, width, imageView, storage, pictureFolder,
                                        pieceCount));
                                // -2 is WRAP_CONTENT for both width and height.
                                ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
                                int shiftX;
                                int shiftY;
                                // Pieces that can no longer move are shifted by the image's
                                // displacement. In this branch fieldLeft equals scrollLeft and
                                // fieldTop equals scrollTop, so both shifts are 0.
                                if (!piece.getCanMove()) {
                                    shiftX = field.fieldLeft - field.scrollLeft;
                                    shiftY = field.fieldTop - field.scrollTop;
                                } else {
                                    // Read from storage.selectedPieces at this piece's index in
                                    // field.pieces, so the two lists must line up by index.
                                    int savedTop = ((Number) field.storage.selectedPieces.get(field.pieces.indexOf(piece)))
                                            .intValue();
                                    int bottom = field.toolbar.getBottom() + savedTop;
                                    // Example: toolbar bottom 100, savedTop 900 and ad top 950
                                    // give bottom 1000, so shiftY is 50 and the top margin becomes
                                    // the piece's current top minus 50.
                                    if (bottom > field.adView.getTop()) {
                                        // Move the piece up so it is not hidden behind the ad
                                        int savedTop1 = ((Number) field.storage.selectedPieces
                                                .get(field.pieces.indexOf(piece))).intValue();
                                        int bottom1 = field.toolbar.getBottom() + savedTop1;
                                        shiftY = bottom1 - field.adView.getTop();
                                        shiftX = 0;
                                    } else {
                                        shiftY = 0;
                                        shiftX = 0;
                                    }
                                }
                                // Margins are taken from the piece's current left and top, so a
                                // zero shift leaves it where it is.
                                params.setMargins(piece.getLeft() - shiftX, piece.getTop() - shiftY, 0, 0);
                                piece.setLayoutParams(params);
                            }
                            // Runs for every piece, in the strip or not: each coordinate becomes
                            // the image's current edge plus xCoordSec or yCoordSec minus the
                            // offset. Example: image left 40, xCoordSec 200 and offsetX 15 give
                            // xCoord 225.
                            int xCoordSec = piece.getXCoordSec();
                            piece.setXCoord(field.mainImage.getLeft() + xCoordSec - piece.getOffsetX());
                            int yCoordSec = piece.getYCoordSec();
                            piece.setYCoord(field.mainImage.getTop() + yCoordSec - piece.getOffsetY());
                        }
                    } else {
                        // The image moved: cut new pieces and carry over the state of the old ones
                        field.useNewPieces = true;
                        Context applicationContext = field.getApplicationContext();
                        ImageView imageView = field.mainImage;
                        int pos = field.getIntent().getIntExtra("pos", 0);
                        int pieceCount = field.complexity;
                        PuzzleState storage = field.storage;
                        // createPieces supplies the replacement list from the current image view,
                        // pos and complexity. The list must not be empty, because the lines below
                        // read its last element, and get(-1) would throw.
                        ArrayList<PuzzlePieceView> list = new PuzzleBuilder(applicationContext, imageView, pos, pieceCount,
                                storage).createPieces();
                        field.newPieces = list;
                        list.get(list.size() - 1).getPieceHeight();
                        ArrayList<PuzzlePieceView> list1 = field.newPieces;
                        list1.get(list1.size() - 1).getOffsetY();
                        ArrayList<PuzzlePieceView> list2 = field.newPieces;
                        list2.get(list2.size() - 1).getPieceWidth();
                        ArrayList<PuzzlePieceView> list3 = field.newPieces;
                        list3.get(list3.size() - 1).getOffsetX();
                        ArrayList<PuzzlePieceView> list4 = field.newPieces;
                        // The last new piece's offsets are kept in storage.score and
                        // storage.hintsUsed; the strip case below divides them by 3 as fallback
                        // margins.
                        field.storage.score = list4.get(list4.size() - 1).getOffsetX();
                        ArrayList<PuzzlePieceView> list5 = field.newPieces;
                        field.storage.hintsUsed = list5.get(list5.size() - 1).getOffsetY();
                        int size = field.newPieces.size();
                        // pieceIds turns loop position i into an index used in both lists. It
                        // needs at least as many entries as newPieces, and each index must be
                        // valid in both pieces and newPieces.
                        for (int i = 0; i < size; i++) {
                            PuzzlePieceView piece = field.newPieces.get(((Number) field.pieceIds.get(i)).intValue());
                            PuzzlePieceView oldPiece = field.pieces.get(((Number) field.pieceIds.get(i)).intValue());
                            // The copied canMove and inScroll values decide which case below
                            // handles this piece.
                            piece.setCanMove(oldPiece.getCanMove());
                            piece.setInScroll(oldPiece.getInScroll());
                            piece.setPos(oldPiece.getPos());
                            // Pieces that can no longer move go back on the board at their stored
                            // xCoord and yCoord; the new view is added before the old one is
                            // removed.
                            if (!piece.getCanMove()) {
                                field.layout.addView(piece);
                                field.layout.removeView(oldPiece);
                                Context applicationContext1 = field.getApplicationContext();
                                ArrayList<PuzzlePieceView> newPieces = field.newPieces;
                                SharedPreferences sharedPreferences = field.getSharedPreferences("settings", 0);
                                int pos1 = field.getIntent().getIntExtra("pos", 0);
                                int height = field.layout.getHeight();
                                int width = field.layout.getWidth();
                                ImageView imageView1 = field.mainImage;
                                PuzzleState storage1 = field.storage;
                                String pictureFolder = field.assetName;
                                int pieceCount1 = field.complexity;
                                piece.setOnTouchListener(new PieceTouchListener(applicationContext1, newPieces, field,
                                        sharedPreferences, pos1, height, width, imageView1, storage1, pictureFolder,
                                        pieceCount1));
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
                                params.leftMargin = piece.getXCoord();
                                params.topMargin = piece.getYCoord();
                                piece.setLayoutParams(params);
                            } else if (piece.getInScroll()) {
                                field.scrollLinear.addView(piece);
                                field.scrollLinear.removeView(oldPiece);
                                // Each margin is offset/3 - offset/2 in integer division; e.g.
                                // offsetX 30 gives -15 + 10 = -5, and 31 gives the same -5.
                                int halfX = -piece.getOffsetX() / 2;
                                int marginLeft = piece.getOffsetX() / 3 + halfX;
                                int halfY = -piece.getOffsetY() / 2;
                                int marginTop = piece.getOffsetY() / 3 + halfY;
                                // A zero offset would give a zero margin, so a third of the last
                                // piece's stored offset is used instead; e.g. hintsUsed 45 gives a
                                // top margin of 15.
                                if (piece.getOffsetY() == 0) {
                                    marginTop = field.storage.hintsUsed / 3;
                                }
                                if (piece.getOffsetX() == 0) {
                                    marginLeft = field.storage.score / 3;
                                }
                                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                                params.setMargins(marginLeft, marginTop, 0, 0);
                                piece.setLayoutParams(params);
                                // The tag is the loop position i as text, not the piece index
                                // taken from pieceIds.
                                piece.setTag(String.valueOf(i));
                                // Strip pieces get the field's own inner touch listener instead of
                                // a PieceTouchListener.
                                piece.setOnTouchListener(field.new ScrollPieceTouchListener());
                            } else if (piece.getCanMove() && !piece.getInScroll()) {
                                field.layout.addView(piece);
                                Context applicationContext1 = field.getApplicationContext();
                                ArrayList<PuzzlePieceView> newPieces = field.newPieces;
                                SharedPreferences sharedPreferences = field.getSharedPreferences("settings", 0);
                                int pos1 = field.getIntent().getIntExtra("pos", 0);
                                int height = field.layout.getHeight();
                                int width = field.layout.getWidth();
                                ImageView imageView1 = field.mainImage;
                                PuzzleState storage1 = field.storage;
                                String pictureFolder = field.assetName;
                                int pieceCount1 = field.complexity;
                                piece.setOnTouchListener(new PieceTouchListener(applicationContext1, newPieces, field,
                                        sharedPreferences, pos1, height, width, imageView1, storage1, pictureFolder,
                                        pieceCount1));
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
                                // The old piece's position is read before it is removed from the
                                // layout at the end of this case.
                                params.leftMargin = oldPiece.getLeft();
                                params.topMargin = oldPiece.getTop();
                                piece.setLayoutParams(params);
                                field.layout.removeView(oldPiece);
                            }
                        }
                        RelativeLayout layout = field.layout;
                        Context applicationContext1 = field.getApplicationContext();
                        ArrayList<PuzzlePieceView> newPieces = field.newPieces;
                        SharedPreferences settings = field.settings;
                        int pos1 = field.getIntent().getIntExtra("pos", 0);
                        int height = field.layout.getHeight();
                        int width = field.layout.getWidth();
                        ImageView imageView1 = field.mainImage;
                        PuzzleState storage1 = field.storage;
                        String pictureFolder = field.assetName;
                        int pieceCount1 = field.complexity;
                        // The board's drop listener is rebuilt once over newPieces, so drops are
                        // handled against the replacement list.
                        layout.setOnDragListener(new PieceDropListener(layout, applicationContext1, newPieces, field,
                                settings, pos1, height, width, imageView1, storage1, pictureFolder, pieceCount1));
                        // Movable pieces outside the strip are raised above the pieces that were
                        // added in the loop, so they draw on top.
                        for (PuzzlePieceView piece : field.newPieces) {
                            if (piece.getCanMove() && !piece.getInScroll()) {
                                piece.bringToFront();
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    // The target is only cast: a target of any other type throws
                    // ClassCastException, and nothing else happens here.
                    FirebaseMessaging messaging = (FirebaseMessaging) target;
                    return;
                }
        }
    }

    public PuzzleTask(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
