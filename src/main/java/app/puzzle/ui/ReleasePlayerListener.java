/*
 * Releases a MediaPlayer when playback completes; its one stateless shared instance can serve
 * every player.
 */
package app.puzzle.ui;

import android.media.MediaPlayer;

public final class ReleasePlayerListener implements MediaPlayer.OnCompletionListener {
    public static final ReleasePlayerListener instance = new ReleasePlayerListener();

    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.release();
    }
}
