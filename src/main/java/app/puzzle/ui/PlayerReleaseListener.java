/*
 * Shared stateless completion listener that releases a MediaPlayer as soon as it finishes playing;
 * the single INSTANCE serves every player.
 */
package app.puzzle.ui;

import android.media.MediaPlayer;

import com.game.puzzlegame.GameField;

public final class PlayerReleaseListener implements MediaPlayer.OnCompletionListener {
   public static final PlayerReleaseListener INSTANCE = new PlayerReleaseListener();

   @Override
   public final void onCompletion(MediaPlayer player) {
      int defaultComplexity = GameField.DEFAULT_COMPLEXITY;
      player.release();
   }
}
