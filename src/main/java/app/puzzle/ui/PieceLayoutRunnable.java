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

public final class PieceLayoutRunnable implements Runnable {
   public final GameField gameField;

   public PieceLayoutRunnable(GameField gameField) {
      this.gameField = gameField;
   }

   @Override
   public final void run() {
      GameField field = this.gameField;
      int complexity = GameField.DEFAULT_COMPLEXITY;
      g8.i_2.e(field, "this$0");
      String assetName = field.assetName;
      ImageView scaledTarget = field.imageView;
      if (scaledTarget == null) {
         g8.i_2.i("imageView");
      }

      // Scales the image into the view before that view is handed to the piece builder.
      field.setScaledImage(assetName, scaledTarget);
      Context context = field.getApplicationContext();
      g8.i_2.d(context, "applicationContext");
      ImageView imageView = field.imageView;
      if (imageView == null) {
         g8.i_2.i("imageView");
      }

      int position = field.getIntent().getIntExtra("pos", 0);
      complexity = field.complexity;
      PuzzleState storage = field.storage;
      if (storage == null) {
         g8.i_2.i("storage");
      }

      field.pieces = (new PuzzleBuilder(context, imageView, position, complexity, storage)).createPieces();
      int pieceTotal = field.pieces.size();

      int leftMargin;
      // Adds a zero slot per piece to both lists so later index-based updates find an entry.
      for(leftMargin = 0; leftMargin < pieceTotal; ++leftMargin) {
         storage = field.storage;
         if (storage == null) {
            g8.i_2.i("storage");
         }

         storage.selectedPieces.add(0);
         field.pieceStates.add(0);
      }

      pieceTotal = field.pieces.size();

      // pieceIds holds 0 to n-1 and is shuffled to set the display order. Each piece still keeps
      // its own index.
      for(complexity = 0; complexity < pieceTotal; ++complexity) {
         field.pieceIds.add(complexity);
      }

      Collections.shuffle(field.pieceIds);
      Iterator idIterator = field.pieceIds.iterator();

      // Place the pieces in shuffled order in the scroll strip.
      while(idIterator.hasNext()) {
         Integer id = (Integer)idIterator.next();
         ArrayList pieceList = field.pieces;
         g8.i_2.d(id, "i");
         Object pieceObject = pieceList.get(id);
         g8.i_2.d(pieceObject, "pieces[i]");
         PuzzlePieceView piece = (PuzzlePieceView)pieceObject;
         ViewGroup scrollLinear = field.scrollLinear;
         if (scrollLinear == null) {
            g8.i_2.i("scrollLinear");
         }

         scrollLinear.addView((View)piece);
         // Margins are offset/3 - offset/2 in integer division. For example, offsetX 60 gives 20 -
         // 30 = -10.
         leftMargin = -piece.getOffsetX() / 2;
         position = -piece.getOffsetY() / 2;
         leftMargin = piece.getOffsetX() / 3 + leftMargin;
         position += piece.getOffsetY() / 3;
         if (piece.getOffsetY() == 0) {
            storage = field.storage;
            if (storage == null) {
               g8.i_2.i("storage");
            }

            position = storage.hintsUsed / 3;
         }

         if (piece.getOffsetX() == 0) {
            storage = field.storage;
            if (storage == null) {
               g8.i_2.i("storage");
            }

            leftMargin = storage.score / 3;
         }

         LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
         params.setMargins(leftMargin, position, 0, 0);
         piece.setLayoutParams((ViewGroup.LayoutParams)params);
         // The tag carries the piece's index in pieces as a string.
         piece.setTag(String.valueOf(id));
         piece.setOnTouchListener(field.new ScrollPieceTouchListener());
      }

      RelativeLayout layout = field.layout;
      if (layout == null) {
         g8.i_2.i("layout");
      }

      Context appContext = field.getApplicationContext();
      g8.i_2.d(appContext, "applicationContext");
      ArrayList pieces = field.pieces;
      SharedPreferences settings = field.settings;
      if (settings == null) {
         g8.i_2.i("settings");
      }

      // The drop listener receives the board's current height and width, which are zero until the
      // layout has been measured.
      complexity = field.getIntent().getIntExtra("pos", 0);
      View layoutView = field.layout;
      if (layoutView == null) {
         g8.i_2.i("layout");
      }

      int height = layoutView.getHeight();
      layoutView = field.layout;
      if (layoutView == null) {
         g8.i_2.i("layout");
      }

      position = layoutView.getWidth();
      ImageView image = field.imageView;
      if (image == null) {
         g8.i_2.i("imageView");
      }

      PuzzleState boardStorage = field.storage;
      if (boardStorage == null) {
         g8.i_2.i("storage");
      }

      String name;
      name = field.assetName;
      leftMargin = field.complexity;
      layout.setOnDragListener(new PieceDropListener(layout, appContext, pieces, field, settings, complexity, height, position, image, boardStorage, name, leftMargin));
   }
}
