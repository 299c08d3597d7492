/*
 * Dialog button handler whose behaviour is chosen by an action code given at construction. Code 0
 * treats the target as an AlertDialog.Builder and dismisses a dialog created from it. Any other
 * code treats the target as a PieceTouchListener, sets the puzzle picture read from the app's
 * assets as the device wallpaper, and finishes that listener's activity. Checked exceptions from
 * loading the asset are passed on unchecked through sneakyThrow.
 */
package app.puzzle.ui;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.games.jigsaw.puzzles.ChihuahuasDogJigsawPuzzles.R;

public final class ClickActionListener implements DialogInterface.OnClickListener {
    /**
     * Chooses the branch in onClick; only 0 is special, and every other value takes the wallpaper
     * path.
     */
    public final int action;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            switch (action) {
                case 0:
                    {
                        AlertDialog.Builder builder = (AlertDialog.Builder) target;
                        builder.create().dismiss();
                        return;
                    }
                default:
                    {
                        // Sets the current puzzle picture as the wallpaper
                        PieceTouchListener listener = (PieceTouchListener) target;
                        WallpaperManager instance = WallpaperManager.getInstance(listener.context);
                        AssetManager assets = listener.context.getAssets();
                        // The asset path is the listener's imageTag, a slash, then the activity
                        // intent's "assetName" extra; if open fails, the exception goes to the
                        // outer catch and is rethrown.
                        Bitmap bitmap = BitmapFactory.decodeStream(assets.open(listener.imageTag + "/"
                                + listener.activity.getIntent().getStringExtra("assetName")));
                        try {
                            instance.setBitmap(bitmap);
                            // Duration 0 is Toast.LENGTH_SHORT.
                            Toast.makeText(listener.context, R.string.wallpaper, 0).show();
                            new Handler().postDelayed(new FinishActivityRunnable(listener), 1100L);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // finish() runs straight away whether or not setBitmap succeeded; the
                        // runnable posted above fires 1100 ms later.
                        listener.activity.finish();
                        return;
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public ClickActionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
