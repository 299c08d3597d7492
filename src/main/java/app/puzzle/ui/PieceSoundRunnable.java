/*
 * For a puzzle piece whose recorded state in the game activity is 0, plays the block tap sound,
 * resizes the given view to its piece's stored size and posts a PieceDragStarter through the
 * handler. The piece's state slot is set to 0 at the end in every case.
 */
package app.puzzle.ui;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.game.puzzlegame.GameField;
import com.games.jigsaw.puzzles.ChihuahuasDogJigsawPuzzles.R;

import kotlin.jvm.internal.Intrinsics;

public final class PieceSoundRunnable implements Runnable {
    public final GameField activity;
    public final PuzzlePieceView piece;
    public final View view;
    public final Handler handler;

    public PieceSoundRunnable(GameField activity, PuzzlePieceView piece, View view, Handler handler) {

        this.activity = activity;
        this.piece = piece;
        this.view = view;
        this.handler = handler;
    }

    @Override
    public final void run()
    {
        GameField activity = this.activity;
        PuzzlePieceView puzzlepieceview = this.piece;
        View view = this.view;
        Handler handler = this.handler;

        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(puzzlepieceview, "$piece");
        Intrinsics.checkNotNullParameter(view, "$view");
        Intrinsics.checkNotNullParameter(handler, "$handler");
        // pieceStates is indexed by the piece's position. A null entry or any value other than 0
        // skips both the sound and the drag.
        Integer state = activity.pieceStates.get(puzzlepieceview.getPos());
        if (state != null && state.intValue() == 0) {
            MediaPlayer player = MediaPlayer.create(activity.getApplicationContext(), R.raw.block_tap);
            Intrinsics.checkNotNullExpressionValue(player, "create(applicationContext, R.raw.block_tap)");
            player.setLooping(false);
            // A new player is created per tap, and each one releases itself when playback ends.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
            // view must be a PuzzlePieceView. Its own position selects the height and width from
            // activity.pieces, so the view has the piece's full size before the drag starts.
            PuzzlePieceView pieceView = (PuzzlePieceView) view;
            ViewGroup.LayoutParams params = pieceView.getLayoutParams();
            params.height = activity.pieces.get(pieceView.getPos()).getPieceHeight();
            params.width = activity.pieces.get(pieceView.getPos()).getPieceWidth();
            pieceView.setLayoutParams(params);
            handler.post(new PieceDragStarter(view, pieceView));
        }
        // Runs whether or not the branch above ran, leaving the slot at 0.
        activity.pieceStates.set(puzzlepieceview.getPos(), 0);
    }
}
