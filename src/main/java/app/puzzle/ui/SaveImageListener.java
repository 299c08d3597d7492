/*
 * Handles the Save button of the win dialog: when the save preference is on, it copies the
 * puzzle's source image from assets to a JPEG file on external storage, tells the media store and
 * scanner about it, and then finishes the activity. A missing-file error is shown as a toast and
 * still finishes the activity; any other I/O error is rethrown unchecked and the activity stays
 * open.
 */
package app.puzzle.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.games.jigsaw.puzzles.ChihuahuasDogJigsawPuzzles.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class SaveImageListener implements DialogInterface.OnClickListener {
    public final PieceTouchListener owner;

    public SaveImageListener(PieceTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if (this.owner.settings.getBoolean("save", false)) {
                AssetManager am = this.owner.context.getAssets();
                // The asset path is the owner's imageTag folder followed by the assetName extra
                // from the activity's intent.
                InputStream stream = am.open(this.owner.imageTag + "/" + this.owner.activity.getIntent().getStringExtra("assetName"));
                Bitmap bitfile = BitmapFactory.decodeStream(stream);
                stream.close();
                String root = Environment.getExternalStorageDirectory().toString() + "/" + this.owner.context.getResources().getString(R.string.app_name) + "/";
                // Creates the app-named folder and any missing parents; an existing folder is left
                // as it is.
                new File(root).mkdirs();
                // The file is named by the current time in milliseconds, with no extension.
                File myDir = new File(root, String.valueOf(System.currentTimeMillis()));
                OutputStream out = null;
                try {
                    out = new FileOutputStream(myDir);
                    bitfile.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    Toast toast = Toast.makeText(this.owner.context, this.owner.context.getResources().getString(R.string.saved) + myDir.getAbsolutePath() + "\"", 2001);
                    toast.show();
                    out.flush();
                    out.close();
                    // Adds a second, separate copy of the bitmap to the media store, titled by a
                    // fresh timestamp.
                    MediaStore.Images.Media.insertImage(this.owner.context.getContentResolver(), bitfile, String.valueOf(System.currentTimeMillis()), "Picture from " + this.owner.context.getResources().getString(R.string.app_name));
                    MediaScannerConnection.scanFile(this.owner.context, new String[]{myDir.toString()}, null, ScanCompletedListener.INSTANCE);
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    Uri uri = Uri.fromFile(myDir);
                    intent.setData(uri);
                    this.owner.context.sendBroadcast(intent);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(this.owner.context, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            this.owner.activity.finish();
        } catch (IOException e) {
            // sneakyThrow lets the checked IOException escape onClick unwrapped.
            throw sneakyThrow(e);
        }
    }

    /** Rethrows a checked exception without wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception is thrown as is.
        throw (T) thrown;
    }
}
