/*
 * Sets up a puzzle board on the GameField screen in one pass. It scales the chosen image into the
 * main image view, cuts it into piece views with PuzzleBuilder, seeds the per-piece state lists,
 * and places the pieces in random order in the scroll strip with touch listeners. It finishes by
 * attaching a PieceDropListener to the board layout with the board size and the shared state.
 * Views report zero size until laid out, so that size is only meaningful if this runs after
 * layout.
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
import java.util.Collections;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class PieceLayoutRunnable implements Runnable {
   public final GameField gameField;

   public PieceLayoutRunnable(GameField gameField) {
      this.gameField = gameField;
   }

   @Override
   public final void run() {
      GameField field = this.gameField;
      int complexity = GameField.DEFAULT_COMPLEXITY;
      Intrinsics.checkNotNullParameter(field, "this$0");
      String assetName = field.assetName;
      ImageView scaledTarget = field.mainImage;
      if (scaledTarget == null) {
         Intrinsics.throwUninitializedPropertyAccessException("imageView");
      }

      field.setScaledImage(assetName, scaledTarget);
      Context context = field.getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
      ImageView imageView = field.mainImage;
      if (imageView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("imageView");
      }

      // The "pos" extra defaults to 0 when missing; it is passed to PuzzleBuilder here and read
      // again for the drop listener.
      int position = field.getIntent().getIntExtra("pos", 0);
      complexity = field.complexity;
      PuzzleState storage = field.storage;
      if (storage == null) {
         Intrinsics.throwUninitializedPropertyAccessException("storage");
      }

      field.pieces = (new PuzzleBuilder(context, imageView, position, complexity, storage)).createPieces();
      int pieceTotal = field.pieces.size();

      int leftMargin;
      // Appends one zero per piece to both lists, so later index-based updates such as the set in
      // DispatchRunnable have a slot for every piece.
      for(leftMargin = 0; leftMargin < pieceTotal; ++leftMargin) {
         storage = field.storage;
         if (storage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storage");
         }

         storage.selectedPieces.add(0);
         field.pieceStates.add(0);
      }

      pieceTotal = field.pieces.size();

      // complexity is reused as a loop counter from here on; field.complexity was already read for
      // PuzzleBuilder and is read again for the drop listener.
      for(complexity = 0; complexity < pieceTotal; ++complexity) {
         field.pieceIds.add(complexity);
      }

      // pieceIds holds 0 to n-1. After shuffling, each id is still the index of a piece in
      // field.pieces, so the strip order is random while the tag keeps naming the original piece.
      Collections.shuffle(field.pieceIds);
      Iterator idIterator = field.pieceIds.iterator();

      // Place the pieces in shuffled order in the scroll strip.
      while(idIterator.hasNext()) {
         Integer id = (Integer)idIterator.next();
         ArrayList pieceList = field.pieces;
         Intrinsics.checkNotNullExpressionValue(id, "i");
         Object pieceObject = pieceList.get(id);
         Intrinsics.checkNotNullExpressionValue(pieceObject, "pieces[i]");
         PuzzlePieceView piece = (PuzzlePieceView)pieceObject;
         ViewGroup scrollLinear = field.scrollLinear;
         if (scrollLinear == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scrollLinear");
         }

         scrollLinear.addView((View)piece);
         leftMargin = -piece.getOffsetX() / 2;
         position = -piece.getOffsetY() / 2;
         // The margin is -offset/2 + offset/3 with integer division, pulling each piece back by
         // about a sixth of its offset: an offsetX of 30 gives -15 + 10 = -5.
         leftMargin = piece.getOffsetX() / 3 + leftMargin;
         position += piece.getOffsetY() / 3;
         // When a piece has no vertical offset, the top margin comes from storage.hintsUsed / 3
         // instead; the left margin likewise uses storage.score / 3 when offsetX is 0.
         if (piece.getOffsetY() == 0) {
            storage = field.storage;
            if (storage == null) {
               Intrinsics.throwUninitializedPropertyAccessException("storage");
            }

            position = storage.hintsUsed / 3;
         }

         if (piece.getOffsetX() == 0) {
            storage = field.storage;
            if (storage == null) {
               Intrinsics.throwUninitializedPropertyAccessException("storage");
            }

            leftMargin = storage.score / 3;
         }

         LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
         params.setMargins(leftMargin, position, 0, 0);
         piece.setLayoutParams((ViewGroup.LayoutParams)params);
         // The tag is the piece's index in field.pieces, stored as a string.
         piece.setTag(String.valueOf(id));
         piece.setOnTouchListener(field.new ScrollPieceTouchListener());
      }

      RelativeLayout layout = field.layout;
      if (layout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("layout");
      }

      Context appContext = field.getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(appContext, "applicationContext");
      ArrayList pieces = field.pieces;
      SharedPreferences settings = field.settings;
      if (settings == null) {
         Intrinsics.throwUninitializedPropertyAccessException("settings");
      }

      complexity = field.getIntent().getIntExtra("pos", 0);
      View layoutView = field.layout;
      if (layoutView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("layout");
      }

      int height = layoutView.getHeight();
      layoutView = field.layout;
      if (layoutView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("layout");
      }

      position = layoutView.getWidth();
      ImageView image = field.mainImage;
      if (image == null) {
         Intrinsics.throwUninitializedPropertyAccessException("imageView");
      }

      PuzzleState boardStorage = field.storage;
      if (boardStorage == null) {
         Intrinsics.throwUninitializedPropertyAccessException("storage");
      }

      String name;
      name = field.assetName;
      leftMargin = field.complexity;
      // The local names no longer match their values here: complexity holds the "pos" extra,
      // height and position hold the layout's height and width, and leftMargin holds
      // field.complexity.
      layout.setOnDragListener(new PieceDropListener(layout, appContext, pieces, field, settings, complexity, height, position, image, boardStorage, name, leftMargin));
   }
}
