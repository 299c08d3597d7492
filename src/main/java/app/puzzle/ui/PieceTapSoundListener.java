/*
 * Click listener for AboutUsAdapter rows. Each tap creates a one-shot player for the simple tap
 * sound, and when playback finishes it hands the row position and the adapter to
 * MenuItemClickListener.
 */
package app.puzzle.ui;

import android.media.MediaPlayer;
import android.view.View;

import com.games.jigsaw.puzzles.ChihuahuasDogJigsawPuzzles.R;

import kotlin.jvm.internal.Intrinsics;

public final class PieceTapSoundListener implements View.OnClickListener {
    public final AboutUsAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        AboutUsAdapter adapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        MediaPlayer mediaPlayer = MediaPlayer.create(adapter.context, R.raw.simple_tap);
        Intrinsics.checkNotNullExpressionValue(mediaPlayer, "create(context, R.raw.simple_tap)");
        mediaPlayer.setLooping(false);
        // The follow-up action waits for the sound to complete instead of running at click time.
        mediaPlayer.setOnCompletionListener(new MenuItemClickListener(position, adapter));
        mediaPlayer.start();
    }

    public PieceTapSoundListener(AboutUsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
