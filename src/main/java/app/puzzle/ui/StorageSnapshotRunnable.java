/*
 * Copies the main image view's current left and top offsets into the GameField, setting both
 * fieldLeft/fieldTop and scrollLeft/scrollTop from that same view.
 */
package app.puzzle.ui;

import android.view.View;

import com.game.puzzlegame.GameField;
import kotlin.jvm.internal.Intrinsics;

public final class StorageSnapshotRunnable implements Runnable {
   public final GameField gameField;

   public StorageSnapshotRunnable(GameField gameField) {
      this.gameField = gameField;
   }

   @Override
   public final void run() {
      GameField field = this.gameField;
      int defaultComplexity = GameField.DEFAULT_COMPLEXITY;
      Intrinsics.checkNotNullParameter(field, "this$0");
      View imageView = field.mainImage;
      if (imageView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("imageView");
      }

      // View offsets are 0 until the view has been laid out, so the stored values only reflect the
      // board when this runs after layout. mainImage is re-read and re-checked before each access.
      field.fieldLeft = imageView.getLeft();
      imageView = field.mainImage;
      if (imageView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("imageView");
      }

      field.fieldTop = imageView.getTop();
      imageView = field.mainImage;
      if (imageView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("imageView");
      }

      field.scrollLeft = imageView.getLeft();
      imageView = field.mainImage;
      if (imageView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("imageView");
      }

      field.scrollTop = imageView.getTop();
   }
}
