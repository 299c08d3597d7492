/*
 * Launches the app's launcher activity under Robolectric on a 360x640dp xhdpi screen, checks its
 * action bar title and list rows, and saves a PNG screenshot of it. The launcher is found through
 * the package manager rather than named, so the manifest decides which screen starts. The main
 * looper is drained before any views are read.
 */
package com.game.puzzlegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.games.jigsaw.puzzles.ChihuahuasDogJigsawPuzzles.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The app starts at the manifest's launcher activity and shows the About screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreenTest {

    @Test
    public void launcherShowsTitleAndRows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when the manifest has no launcher activity, so the
        // next line would then fail with a NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The cast to AppCompatActivity is needed for getSupportActionBar and fails if the
        // launcher is a plain Activity.
        AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the tasks queued on the main looper, such as posted layout passes, so rows are
        // bound before they are counted.
        ShadowLooper.idleMainLooper();

        CharSequence title = activity.getSupportActionBar().getTitle();
        RecyclerView rows = activity.findViewById(R.id.show_scroll);
        System.out.println("Screen: " + launcher.getSimpleName() + ", title: " + title);
        // getChildCount counts only the row views laid out on screen, not all adapter items.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            System.out.println("  row " + i + ": " + ((TextView) row.findViewById(R.id.name)).getText()
                    + " - " + ((TextView) row.findViewById(R.id.syb_text)).getText());
        }

        // The assertions come after the printing, so the output appears even when a check fails.
        assertEquals(AboutUs.class, launcher);
        assertEquals(context.getString(R.string.app_name), title.toString());
        assertEquals(3, rows.getChildCount());
        assertEquals("Rate this app", ((TextView) rows.getChildAt(1).findViewById(R.id.name)).getText().toString());

        View root = activity.getWindow().getDecorView();
        // createBitmap throws when the decor view has zero width or height, so layout must already
        // have run.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Under GraphicsMode NATIVE, draw renders real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        // A relative directory resolves against the working directory.
        File png = new File(System.getProperty("screenshot.dir", "target/screenshots"), "start_screen.png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality 100 has no effect; compress returns false if writing
            // fails.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
