/*
 * Rebuilds a saved puzzle board on the GameField activity. It redraws the main image, creates the
 * pieces with PuzzleBuilder, puts each slot's piece either into the scroll strip or onto the board
 * layout, and restores the piece's saved coordinates, offsets, size and movability from the
 * activity's settings. Saved values are read under keys built by PrefKeys.buildPrefKey from
 * imageName, the slot index and an attribute suffix, and most reads fall back to the value the
 * piece already holds. Afterwards, movable board pieces are raised above the rest and the board
 * layout gets a PieceDropListener. Each lateinit field of the activity is checked before use and
 * throws if it was never set.
 */
package app.puzzle.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.game.puzzlegame.GameField;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class RestorePiecesRunnable implements Runnable {
    public final GameField activity;
    public final String imageName;

    @Override
    public final void run() {
        GameField activity = this.activity;
        String imageName = this.imageName;
        int defaultComplexity = GameField.DEFAULT_COMPLEXITY;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String assetName = activity.assetName;
        ImageView imageView = activity.mainImage;
        // throwUninitializedPropertyAccessException throws by itself and names the property, so
        // the throw null after it is never reached. The same guard repeats before each later field
        // read.
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageView");
            throw null;
        }
        // The scaled image is set into the view before that same view is passed to PuzzleBuilder
        // below.
        activity.setScaledImage(assetName, imageView);
        Context applicationContext = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        ImageView iv = activity.mainImage;
        if (iv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageView");
            throw null;
        }
        Intent intent = activity.getIntent();
        // The puzzle position comes from the launching intent and defaults to 0 when absent.
        int pos = intent.getIntExtra("pos", 0);
        int complexity = activity.complexity;
        PuzzleState storage = activity.storage;
        if (storage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storage");
            throw null;
        }
        // Assigns activity.pieces and takes its size in one step. The loop below then appends one
        // 0 per created piece to storage.selectedPieces, after any entries already there.
        int size = (activity.pieces = new PuzzleBuilder(applicationContext, iv, pos, complexity, storage).createPieces()).size();
        for (int i2 = 0; i2 < size; i2++) {
            PuzzleState storage2 = activity.storage;
            if (storage2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("storage");
                throw null;
            }
            storage2.selectedPieces.add(Integer.valueOf(0));
        }
        PuzzleState storage3 = activity.storage;
        if (storage3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storage");
            throw null;
        }
        // The slot count is columns * rows, so a 4 x 3 grid gives 12. pieceIds must hold at least
        // that many entries, each a valid index into pieces, and slot i shows pieces[pieceIds[i]].
        int count = storage3.columns * storage3.rows;
        for (int index = 0; index < count; index++) {
            ArrayList<PuzzlePieceView> pieces = activity.pieces;
            Object id = activity.pieceIds.get(index);
            Intrinsics.checkNotNullExpressionValue(id, "id[i]");
            Object obj = pieces.get(((Number) id).intValue());
            Intrinsics.checkNotNullExpressionValue(obj, "pieces[id[i]]");
            PuzzlePieceView piece = (PuzzlePieceView) obj;
            SharedPreferences sharedPreferences = activity.settings;
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            // The scroll-flag key has no space before its suffix, unlike the others: imageName
            // "dog" at slot 5 gives "dog_5inScroll" but "dog_5 top". A missing key puts the piece
            // on the board.
            if (sharedPreferences.getBoolean(PrefKeys.buildPrefKey(imageName, '_', index, "inScroll"), false)) {
                piece.setInScroll(true);
                // The tag stores the slot index as a string.
                piece.setTag(String.valueOf(index));
                ViewGroup viewGroup = activity.scrollLinear;
                if (viewGroup == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scrollLinear");
                    throw null;
                }
                viewGroup.addView(piece);
                piece.setOnTouchListener(activity.new ScrollPieceTouchListener());
                // These margins use the offsets the builder produced, because saved offsets are
                // restored only later in this loop. With integer division, an offset of 30 gives
                // -15 + 10 = -5.
                int marginLeft = -piece.getOffsetX() / 2 + piece.getOffsetX() / 3;
                int marginTop = -piece.getOffsetY() / 2 + piece.getOffsetY() / 3;
                // A zero vertical offset takes the top margin from storage.hintsUsed / 3 instead,
                // and a zero horizontal offset takes the left margin from storage.score / 3.
                if (piece.getOffsetY() == 0) {
                    PuzzleState element3 = activity.storage;
                    if (element3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("storage");
                        throw null;
                    }
                    marginTop = element3.hintsUsed / 3;
                }
                if (piece.getOffsetX() == 0) {
                    PuzzleState element3 = activity.storage;
                    if (element3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("storage");
                        throw null;
                    }
                    marginLeft = element3.score / 3;
                }
                // -2 is WRAP_CONTENT for both dimensions, and the params carry the margins
                // computed above.
                ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                layoutParams.setMargins(marginLeft, marginTop, 0, 0);
                piece.setLayoutParams(layoutParams);
            } else {
                // Board pieces are placed by saved top and left margins in the RelativeLayout;
                // both default to 0 when nothing was saved.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
                piece.setInScroll(false);
                ViewGroup viewGroup2 = activity.layout;
                if (viewGroup2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layout");
                    throw null;
                }
                viewGroup2.addView(piece);
                SharedPreferences sharedPreferences2 = activity.settings;
                if (sharedPreferences2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                params.topMargin = sharedPreferences2.getInt(PrefKeys.buildPrefKey(imageName, '_', index, " top"), 0);
                SharedPreferences sharedPreferences3 = activity.settings;
                if (sharedPreferences3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                params.leftMargin = sharedPreferences3.getInt(PrefKeys.buildPrefKey(imageName, '_', index, " left"), 0);
                Context applicationContext2 = activity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext2, "applicationContext");
                ArrayList<PuzzlePieceView> pieces2 = activity.pieces;
                // Mode 0 is private mode. This preferences handle, the board size, the main image,
                // storage and the image name all go to the piece's own touch listener.
                SharedPreferences sharedPrefs = activity.getSharedPreferences("settings", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPrefs, "getSharedPreferences(\"se\u2026s\", Context.MODE_PRIVATE)");
                int piecePos = activity.getIntent().getIntExtra("pos", 0);
                View view = activity.layout;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layout");
                    throw null;
                }
                // Width and height are read at this moment, so they are 0 if the layout has not
                // been laid out yet.
                int height = view.getHeight();
                View view2 = activity.layout;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layout");
                    throw null;
                }
                int width = view2.getWidth();
                ImageView imageView2 = activity.mainImage;
                if (imageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageView");
                    throw null;
                }
                PuzzleState storage4 = activity.storage;
                if (storage4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("storage");
                    throw null;
                }
                // A null imageName becomes an empty string for the listener, while the keys in
                // this loop still use imageName as it is.
                String imageFileName = imageName == null ? "" : imageName;
                int pieceComplexity = activity.complexity;
                piece.setOnTouchListener(new PieceTouchListener(applicationContext2, pieces2, activity, sharedPrefs, piecePos,
                        height, width, imageView2, storage4, imageFileName, pieceComplexity));
                piece.setLayoutParams(params);
            }
            SharedPreferences settings1 = activity.settings;
            if (settings1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            // Each restore passes the piece's current value as the default, so a missing key keeps
            // that value. Height and width instead default to the view's current laid-out size.
            piece.setXCoord(settings1.getInt(PrefKeys.buildPrefKey(imageName, '_', index, " xCoord"), piece.getXCoord()));
            SharedPreferences settings2 = activity.settings;
            if (settings2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            piece.setYCoord(settings2.getInt(PrefKeys.buildPrefKey(imageName, '_', index, " yCoord"), piece.getYCoord()));
            SharedPreferences settings3 = activity.settings;
            if (settings3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            piece.setXCoordSec(settings3.getInt(PrefKeys.buildPrefKey(imageName, '_', index, " xCoordSec"), piece.getXCoordSec()));
            SharedPreferences settings4 = activity.settings;
            if (settings4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            piece.setYCoordSec(settings4.getInt(PrefKeys.buildPrefKey(imageName, '_', index, " yCoordSec"), piece.getYCoordSec()));
            SharedPreferences settings5 = activity.settings;
            if (settings5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            piece.setOffsetX(settings5.getInt(PrefKeys.buildPrefKey(imageName, '_', index, " offsetX"), piece.getOffsetX()));
            SharedPreferences settings6 = activity.settings;
            if (settings6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            piece.setOffsetY(settings6.getInt(PrefKeys.buildPrefKey(imageName, '_', index, " offsetY"), piece.getOffsetY()));
            SharedPreferences settings7 = activity.settings;
            if (settings7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            piece.setCanMove(settings7.getBoolean(PrefKeys.buildPrefKey(imageName, '_', index, " canMove"), piece.getCanMove()));
            SharedPreferences settings8 = activity.settings;
            if (settings8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            piece.setPieceHeight(settings8.getInt(PrefKeys.buildPrefKey(imageName, '_', index, " height"), piece.getHeight()));
            SharedPreferences settings9 = activity.settings;
            if (settings9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            piece.setPieceWidth(settings9.getInt(PrefKeys.buildPrefKey(imageName, '_', index, " width"), piece.getWidth()));
            // Queued on the piece, so it runs after this runnable finishes, with every restored
            // value already set.
            piece.post(new DispatchRunnable(activity, piece, 0));
        }
        PuzzleState storage5 = activity.storage;
        if (storage5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storage");
            throw null;
        }
        // Runs after all pieces are added, raising movable pieces that are not in the scroll strip
        // above the rest. This loop indexes pieces directly, not through pieceIds.
        int total = storage5.columns * storage5.rows;
        for (int index = 0; index < total; index++) {
            if (activity.pieces.get(index).getCanMove() && !activity.pieces.get(index).getInScroll()) {
                activity.pieces.get(index).bringToFront();
            }
        }
        RelativeLayout layout = activity.layout;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layout");
            throw null;
        }
        Context applicationContext3 = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext3, "applicationContext");
        ArrayList<PuzzlePieceView> pieces3 = activity.pieces;
        SharedPreferences settings = activity.settings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        // The drop listener gets the same intent position and a fresh read of the board size, but
        // it receives activity.assetName where the touch listeners received imageName.
        int dropPos = activity.getIntent().getIntExtra("pos", 0);
        View layoutView = activity.layout;
        if (layoutView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layout");
            throw null;
        }
        int layoutHeight = layoutView.getHeight();
        View layoutView2 = activity.layout;
        if (layoutView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layout");
            throw null;
        }
        int layoutWidth = layoutView2.getWidth();
        ImageView image = activity.mainImage;
        if (image == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageView");
            throw null;
        }
        PuzzleState storage6 = activity.storage;
        if (storage6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storage");
            throw null;
        }
        String dropAssetName = activity.assetName;
        int dropComplexity = activity.complexity;
        layout.setOnDragListener(new PieceDropListener(layout, applicationContext3, pieces3, activity, settings, dropPos,
                layoutHeight, layoutWidth, image, storage6, dropAssetName, dropComplexity));
    }

    public RestorePiecesRunnable(GameField activity, String imageName) {
        this.activity = activity;
        this.imageName = imageName;
    }
}
