/*
 * Takes a piece view and the PieceDropListener that owns the board state, and when run decides
 * whether the piece sits in its place. A piece within pieceSize of its target coordinates on both
 * axes is pinned there, locked, and announced with a tap sound. If that was the last movable
 * piece, the puzzle is marked solved, a win sound plays and progress flags are saved. In every
 * case the view then gets a fresh PieceTouchListener built from the drop listener's state.
 */
package app.puzzle.ui;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.RelativeLayout;

import com.games.jigsaw.puzzles.ChihuahuasDogJigsawPuzzles.R;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class PieceSnapRunnable implements Runnable {
   public final PieceDropListener owner;
   public final View v;

   public PieceSnapRunnable(PieceDropListener owner, View v) {
      this.owner = owner;
      this.v = v;
   }

   @Override
   public final void run() {
      PieceDropListener listener = this.owner;
      View view = this.v;
      Intrinsics.checkNotNullParameter(listener, "this$0");
      Intrinsics.checkNotNullParameter(view, "$v");
      PuzzlePieceView piece = (PuzzlePieceView)view;
      float x = piece.getX();
      float y = piece.getY();
      // The snap test that follows uses inclusive bounds: with a target x of 100 and a pieceSize
      // of 20, any x from 80 to 120 counts, and y is checked the same way.
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
      // Snap the piece into place when it was dropped close enough to its target.
      if (x >= (float)(piece.getXCoord() - listener.pieceSize) && x <= (float)(piece.getXCoord() + listener.pieceSize) && y >= (float)(piece.getYCoord() - listener.pieceSize) && y <= (float)(piece.getYCoord() + listener.pieceSize)) {
         MediaPlayer tapPlayer = MediaPlayer.create(listener.context, R.raw.successful_tap);
         Intrinsics.checkNotNullExpressionValue(tapPlayer, "create(context, R.raw.successful_tap)");
         tapPlayer.setLooping(false);
         // Each sound gets its own MediaPlayer, which is released once playback completes.
         tapPlayer.setOnCompletionListener(MediaPlayer::release);
         tapPlayer.start();
         params.leftMargin = piece.getXCoord();
         params.topMargin = piece.getYCoord();
         piece.setLayoutParams(params);
         // A locked piece no longer counts as movable, which the scan below relies on to detect
         // that every piece is placed.
         piece.setCanMove(false);
         boolean allPlaced = true;
         Iterator pieceIterator = listener.pieces.iterator();

         while(pieceIterator.hasNext()) {
            if (((PuzzlePieceView)pieceIterator.next()).getCanMove()) {
               allPlaced = false;
               break;
            }
         }

         if (allPlaced) {
            listener.storage.solved = true;
            MediaPlayer winPlayer = MediaPlayer.create(listener.context, R.raw.win);
            Intrinsics.checkNotNullExpressionValue(winPlayer, "create(context, R.raw.win)");
            winPlayer.setLooping(false);
            winPlayer.setOnCompletionListener(new ScoreCompletionListener(listener));
            winPlayer.start();
            SharedPreferences.Editor editor = listener.settings.edit();
            StringBuilder winKey = new StringBuilder();
            winKey.append("win");
            winKey.append(listener.pieceCount);
            editor.putBoolean(winKey.toString(), true);
            StringBuilder countKey = new StringBuilder();
            countKey.append("");
            countKey.append(listener.pieceCount);
            editor.putBoolean(countKey.toString(), true);
            editor.putBoolean(listener.name + "first", true);
            editor.putInt(listener.name + "newcomplexity", -1);
            editor.apply();
            listener.storage.solved = true;
            int count = listener.pieceCount;

            int lastCount;
            int wonCount = 0;
            // Counts which of the keys win0 up to win(pieceCount - 1) are true. With a pieceCount
            // of 3 it checks win0, win1 and win2, and only when all three are set does it also
            // store true under "4".
            for(int index = 0; index < count; ++index) {
               StringBuilder indexKey = new StringBuilder();
               indexKey.append("win");
               indexKey.append(index);
               if (listener.settings.getBoolean(indexKey.toString(), false)) {
                  ++wonCount;
               }
            }

            lastCount = listener.pieceCount;
            if (wonCount == lastCount) {
               StringBuilder nextKey = new StringBuilder();
               nextKey.append("");
               nextKey.append(lastCount + 1);
               editor.putBoolean(nextKey.toString(), true);
               editor.apply();
            }
         }

         // This is an exact float comparison: only an alpha of exactly 0.5 is cleared to fully
         // transparent once a piece snaps.
         if (listener.image.getAlpha() == 0.5F) {
            listener.image.setAlpha(0.0F);
         }

         Iterator frontIterator = listener.pieces.iterator();

         while(frontIterator.hasNext()) {
            PuzzlePieceView other = (PuzzlePieceView)frontIterator.next();
            // Pieces that are still movable and already out of the scroll strip are raised, so the
            // newly pinned piece does not cover them.
            if (other.getCanMove() && !other.getInScroll()) {
               other.bringToFront();
            }
         }
      }

      // This runs whether or not the piece snapped, so every piece handled here ends with a new
      // touch listener.
      view.setOnTouchListener(new PieceTouchListener(listener.context, listener.pieces, listener.activity, listener.settings, listener.pieceCount, listener.boardHeight, listener.boardWidth, listener.image, listener.storage, listener.name, listener.complexity));
   }
}
