/*
 * Saves a bitmap to the shared Pictures collection, sets it as wallpaper, starts the Play in-app
 * review request, reads the app label and builds an AppStrings, next to Kotlin continuation
 * helpers and log wrappers for the InstallReferrerClient tag. The activity helpers are static and
 * take the activity as a receiver-style first parameter, which each of them null-checks before
 * use. The label from getAppName doubles as the Pictures subfolder in both save paths. The class
 * also implements the cq0 and r1_2 callbacks and exposes shared singletons.
 */
package app.support;

import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.games.jigsaw.puzzles.ChihuahuasDogJigsawPuzzles.R;

import app.puzzle.ui.AppStrings;
import app.puzzle.ui.ReviewCompleteListener;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import i5.az0;
import i5.cq0;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

import o5.a9_2;
import o5.ma;
import o5.z8_2;

import s5.r1_2;
import s5.s1_2;
import s5.t1_2;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public class AppUtils implements cq0, r1_2 {
    public static final AppUtils INSTANCE = new AppUtils();
    public static final az0 reviewManagerFactory = new az0();

    @Override
    public void a_6(Object o) {
        ((h4.q) o).f();
    }

    @Override
    public Object zza_2() {
        // Reads t1_2.b before the value is fetched; the returned object comes from ma.b.zza().s().
        s1_2 flags = t1_2.b;
        return ma.b.zza().s();
    }

    public static final z8_2 mediaStoreHelper = new z8_2();
    public static final a9_2 wallpaperHelper = new a9_2();
    public static final AppUtils secondaryInstance = new AppUtils();

    /**
     * Only a ContinuationImpl is replaced by its intercepted() form; any other continuation is
     * returned unchanged.
     */
    public static final Continuation intercepted(Continuation $this$intercepted) {
        Intrinsics.checkNotNullParameter($this$intercepted, "<this>");
        ContinuationImpl continuationImpl;
        if ($this$intercepted instanceof ContinuationImpl) {
            continuationImpl = (ContinuationImpl) $this$intercepted;
        } else {
            continuationImpl = null;
        }
        if (continuationImpl != null) {
            $this$intercepted = continuationImpl.intercepted();
        }
        return $this$intercepted;
    }

    public static final void requestInAppReview(AppCompatActivity $this$requestInAppReview) {
        Intrinsics.checkNotNullParameter($this$requestInAppReview, "<this>");
        Context applicationContext = $this$requestInAppReview.getApplicationContext();
        // The application context is preferred for the review manager, and the activity serves
        // only when getApplicationContext() returns null.
        Context context = applicationContext == null ? $this$requestInAppReview : applicationContext;
        ReviewManager manager = ReviewManagerFactory.create(context);
        // The manager and the activity go to ReviewCompleteListener, which receives the request
        // task's result once it completes.
        manager.requestReviewFlow().addOnCompleteListener(new ReviewCompleteListener(manager, $this$requestInAppReview));
    }

    public static final void saveBitmapToGallery(AppCompatActivity $this$saveBitmapToGallery, Bitmap bitmap) throws IOException {
        Intrinsics.checkNotNullParameter($this$saveBitmapToGallery, "<this>");
        // API 29 and later write through MediaStore with no direct file path; older versions write
        // a file under the public Pictures directory.
        if (Build.VERSION.SDK_INT >= 29) {
            String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
            String folderName = getAppName($this$saveBitmapToGallery);
            
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            // A label such as "Puzzles" gives the relative path Pictures/Puzzles.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + folderName);
            // The row is inserted as pending so the image stays hidden from other apps until the
            // bytes are written and the flag is cleared.
            values.put(MediaStore.Images.Media.IS_PENDING, 1);

            ContentResolver resolver = $this$saveBitmapToGallery.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            OutputStream outputStream = null;

            if (uri != null) {
                outputStream = resolver.openOutputStream(uri);
            }
            if (outputStream != null) {
                // The try-with-resources closes the stream after the JPEG is written at quality
                // 70; when insert or openOutputStream yields null, nothing is written.
                try (OutputStream stream = outputStream) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
                }
            }

            // Clearing first makes the update below change only IS_PENDING and not resend the
            // name, type and path.
            values.clear();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            ContentResolver contentResolver2 = $this$saveBitmapToGallery.getContentResolver();
            if (uri == null) {
                // A failed insert leaves no row, so the update is sent to Uri.EMPTY in place of a
                // null Uri.
                uri = Uri.EMPTY;
            }
            contentResolver2.update(uri, values, null, null);

            Toast.makeText($this$saveBitmapToGallery, $this$saveBitmapToGallery.getResources().getString(R.string.saved), 2001).show();
        } else {
            // The file is named by current milliseconds. If the directory is missing,
            // it is made first; a file that still cannot be opened throws, so no toast
            // appears.
            File target = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/" + getAppName($this$saveBitmapToGallery)), System.currentTimeMillis() + ".jpg");
            target.getParentFile().mkdirs();
            FileOutputStream fos = new FileOutputStream(target);
            try {
                // This path writes at quality 100, and insertImage then adds the same bitmap to
                // MediaStore a second time, titled with the current milliseconds.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                MediaStore.Images.Media.insertImage($this$saveBitmapToGallery.getContentResolver(), bitmap, String.valueOf(System.currentTimeMillis()), "Picture from " + $this$saveBitmapToGallery.getResources().getString(R.string.app_name));
                // The toast text here is the saved string followed by the file's absolute path.
                Toast.makeText($this$saveBitmapToGallery, $this$saveBitmapToGallery.getResources().getString(R.string.saved) + target.getAbsolutePath() + "\"", 2001).show();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public static final String getAppName(AppCompatActivity $this$getAppName) {
        Intrinsics.checkNotNullParameter($this$getAppName, "<this>");
        // Returns the label the package manager resolves for this application, as a plain String.
        return $this$getAppName.getApplicationInfo().loadLabel($this$getAppName.getPackageManager()).toString();
    }

    public static final AppStrings createReferrerClient(AppCompatActivity $this$createReferrerClient) {
        Intrinsics.checkNotNullParameter($this$createReferrerClient, "<this>");
        Context applicationContext = $this$createReferrerClient.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        // checkNotNullExpressionValue throws when the application context is null, so AppStrings
        // is never built on null.
        return new AppStrings(applicationContext);
    }

    public static final Continuation createCoroutine(Function2 $this$createCoroutine, Object r, Continuation completion) {
        Continuation continuation;
        Intrinsics.checkNotNullParameter(completion, "completion");
        // A suspend lambda that extends BaseContinuationImpl is created straight from its
        // create(r, completion); any other function is wrapped by createCoroutineUnintercepted.
        // Either way the coroutine is neither intercepted nor started.
        if ($this$createCoroutine instanceof BaseContinuationImpl) {
            continuation = ((BaseContinuationImpl) $this$createCoroutine).create(r, completion);
        } else {
            continuation = IntrinsicsKt.createCoroutineUnintercepted($this$createCoroutine, r, completion);
        }
        return continuation;
    }

    public static void logVerbose(String message) {
        // Level 2 is Log.VERBOSE; isLoggable returns false for it unless the tag's level has been
        // lowered, so these messages are usually dropped.
        if (Log.isLoggable("InstallReferrerClient", 2)) {
            Log.v("InstallReferrerClient", message);
        }
    }

    public static void logWarn(String message) {
        // Level 5 is Log.WARN, which passes the default INFO threshold.
        if (Log.isLoggable("InstallReferrerClient", 5)) {
            Log.w("InstallReferrerClient", message);
        }
    }

    public static final void setWallpaper(AppCompatActivity $this$setWallpaper, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter($this$setWallpaper, "<this>");
        WallpaperManager wallpaperManager = WallpaperManager.getInstance($this$setWallpaper);
        Intrinsics.checkNotNullExpressionValue(wallpaperManager, "getInstance(this)");
        try {
            // Any exception from setBitmap is only printed, and the toast then does not appear.
            wallpaperManager.setBitmap(bitmap);
            Toast.makeText($this$setWallpaper, $this$setWallpaper.getResources().getString(R.string.saved), 2001).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
