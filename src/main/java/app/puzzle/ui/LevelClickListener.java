/*
 * Handles a tap on an image: optionally refreshes the stored complexity for that image, then plays
 * a tap sound and leaves the rest to LevelCompleteListener once playback ends.
 */
package app.puzzle.ui;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;

import com.game.puzzlegame.ChooseImage;
import com.games.jigsaw.puzzles.ChihuahuasDogJigsawPuzzles.R;

/**
 * Click listener for an image in ChooseImage.
 */
public final class LevelClickListener implements View.OnClickListener {
    public final ChooseImage activity;
    public final ChooseImage.ImageAdapter holder;
    public final int position;

    public LevelClickListener(ChooseImage activity, ChooseImage.ImageAdapter holder, int position) {
        this.activity = activity;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences settings = activity.settings;
        SharedPreferences.Editor editor = settings.edit();
        if (activity.complexityPending) {
            settings = activity.settings;
            // The key is the asset name plus "newcomplexity"; the index wraps, e.g. position 9
            // with 7 assets reads asset 2, and the current complexity is the default.
            activity.complexity = settings.getInt(holder.assetNames[position % holder.assetNames.length] + "newcomplexity", activity.complexity);
        }
        // MediaPlayer.create returns null when the sound cannot be prepared.
        MediaPlayer mp = MediaPlayer.create(holder.context, R.raw.simple_tap);
        mp.setLooping(false);
        mp.setOnCompletionListener(new LevelCompleteListener(activity, position, holder, editor));
        mp.start();
    }
}
