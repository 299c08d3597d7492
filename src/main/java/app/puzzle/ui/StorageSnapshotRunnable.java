package app.puzzle.ui;

import android.view.View;

import com.game.puzzlegame.GameField;

public final class StorageSnapshotRunnable implements Runnable {
   public final GameField gameField;

   public StorageSnapshotRunnable(GameField gameField) {
      this.gameField = gameField;
   }

   @Override
   public final void run() {
      GameField field = this.gameField;
      int defaultComplexity = GameField.DEFAULT_COMPLEXITY;
      g8.i_2.e(field, "this$0");
      View imageView = field.imageView;
      if (imageView == null) {
         g8.i_2.i("imageView");
      }

      field.fieldLeft = imageView.getLeft();
      imageView = field.imageView;
      if (imageView == null) {
         g8.i_2.i("imageView");
      }

      field.fieldTop = imageView.getTop();
      imageView = field.imageView;
      if (imageView == null) {
         g8.i_2.i("imageView");
      }

      field.scrollLeft = imageView.getLeft();
      imageView = field.imageView;
      if (imageView == null) {
         g8.i_2.i("imageView");
      }

      field.scrollTop = imageView.getTop();
   }
}
