/*
 * Runs when a sound clip finishes and then decides what tapping an image leads to. An image index
 * found in ChooseImage's unlocked list either opens at once or, if its saved game is unfinished,
 * raises a dialog offering to continue. An index not in the list raises a dialog offering to
 * unlock it with an ad. On every path it then writes -1 under the image's newcomplexity key.
 */
package app.puzzle.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import androidx.appcompat.app.AlertDialog;

import com.game.puzzlegame.ChooseImage;
import com.games.jigsaw.puzzles.ChihuahuasDogJigsawPuzzles.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class LevelCompleteListener implements MediaPlayer.OnCompletionListener {
    public final ChooseImage chooseImage;
    public final int index;
    public final ChooseImage.ImageAdapter holder;
    public final SharedPreferences.Editor editor;

    public LevelCompleteListener(ChooseImage chooseImage, int index, ChooseImage.ImageAdapter holder, SharedPreferences.Editor editor) {
        this.chooseImage = chooseImage;
        this.index = index;
        this.holder = holder;
        this.editor = editor;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        ChooseImage chooseImage = this.chooseImage;
        int index = this.index;
        ChooseImage.ImageAdapter holder = this.holder;
        SharedPreferences.Editor editor = this.editor;
        Intrinsics.checkNotNullParameter(chooseImage, "this$0");
        Intrinsics.checkNotNullParameter(holder, "this$1");
        // The player is released before anything else, so nothing after this line may use it.
        mediaPlayer.release();

        ArrayList<Integer> unlocked = chooseImage.unlocked;
        if (unlocked == null) {
            Intrinsics.throwUninitializedPropertyAccessException("key");
            throw null;
        }

        if (unlocked.contains(index)) {
            SharedPreferences settings = chooseImage.settings;
            if (settings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            String[] assetNames = holder.assetNames;
            // Keys use assetNames[index % length], so index 7 over 5 names reads the third name.
            // The default true means an image with no saved flag counts as finished and opens
            // directly. An empty assetNames throws ArithmeticException here.
            if (settings.getBoolean(assetNames[index % assetNames.length] + "_isFinished", true)) {
                holder.clickListener.invoke(holder.context, index);
            } else {
                // An unfinished game exists: ask whether to continue it
                String[] continueNames = holder.assetNames;
                AlertDialog.Builder builder = new AlertDialog.Builder(chooseImage);
                builder.setMessage(R.string.continie_text);
                builder.setTitle(R.string.continue_title);
                builder.setPositiveButton("Yes", new ImageChoiceListener(chooseImage, continueNames, index));
                builder.setNegativeButton("No", new ClickActionListener(builder, 0));
                Dialog dialog = builder.create();
                dialog.show();
            }
        } else {
            // Locked image: offer to unlock it by watching an ad
            String[] assetNames = holder.assetNames;
            // A new flag per dialog, starting false, is handed to the ad click listener.
            Ref.BooleanRef complete = new Ref.BooleanRef();

            AlertDialog.Builder builder = new AlertDialog.Builder(chooseImage);
            builder.setMessage(R.string.choose_ad_text);
            builder.setTitle(R.string.choose_ad_title);
            builder.setPositiveButton("Yes", new ImageChooseClickListener(chooseImage, assetNames, index, complete));
            builder.setNegativeButton("No", new AlertDismissListener(builder));
            Dialog dialog = builder.create();
            dialog.show();
        }

        String[] finalAssetNames = holder.assetNames;
        // Dialog show() returns at once, so this write and apply happen before the user answers
        // either dialog.
        editor.putInt(finalAssetNames[index % finalAssetNames.length] + "newcomplexity", -1);
        editor.apply();
    }
}
