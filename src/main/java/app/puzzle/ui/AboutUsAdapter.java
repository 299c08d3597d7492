/*
 * Feeds a RecyclerView list in which each row shows a name, a sub-text and an image, and a tap on
 * a row plays a short sound before passing the row position on to a completion listener. The row
 * count comes from names. Row 0 always shows the launcher icon and has its ad text blanked. Row n
 * (n ≥ 1) shows the asset app/assetNames[n-1], decoded with downsampling toward the launcher
 * icon's size. onCreateViewHolder inflates each row, AboutUsViewHolder caches its four views, and
 * onBindViewHolder fills them.
 */
package app.puzzle.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableKt;
import androidx.recyclerview.widget.RecyclerView;

import com.games.jigsaw.puzzles.ChihuahuasDogJigsawPuzzles.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class AboutUsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final boolean enabled;
    public final ArrayList<String> array;
    public final List<String> names;
    public final AssetManager assetManager;
    public final String[] assetNames;
    public final Context context;
    public final Function0<Unit> action;
    public final List<String> subTexts;
    public final Function2<Boolean, Context, Unit> onResult;

    /**
     * Only context and array are null-checked here. names, subTexts and assetNames are read on
     * every bind, so they must be non-null, and subTexts must have at least as many entries as
     * names.
     */
    public AboutUsAdapter(Context context, List<String> names, List<String> subTexts, String[] assetNames,
            AssetManager assetManager, boolean enabled, ArrayList<String> array, Function0<Unit> action,
            Function2<? super Boolean, ? super Context, Unit> onResult) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(array, "array");
        this.context = context;
        this.names = names;
        this.subTexts = subTexts;
        this.assetNames = assetNames;
        this.assetManager = assetManager;
        this.enabled = enabled;
        this.array = array;
        this.action = action;
        this.onResult = (Function2<Boolean, Context, Unit>) onResult;
    }

    @Override
    public final int getItemCount() {
        // Each name is one row, and subTexts is read at the same position. assetNames needs
        // names.size() - 1 entries, because row 0 uses no asset.
        return this.names.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AboutUsViewHolder viewHolder = (AboutUsViewHolder) holder;
        viewHolder.name.setText(this.names.get(position));
        viewHolder.sybText.setText(this.subTexts.get(position));
        // Row 0 is the only row whose adText is set here, and it is set to an empty string.
        if (position == 0) {
            viewHolder.adText.setText("");
        }
        if (position == 0) {
            ImageView imageView = viewHolder.image;
            // Row 0 rasterizes the launcher icon at its intrinsic size instead of reading an
            // asset.
            Drawable drawable = this.context.getResources().getDrawable(R.mipmap.ic_launcher);
            Intrinsics.checkNotNullExpressionValue(drawable, "context.resources.getDra\u2026ble(R.mipmap.ic_launcher)");
            imageView.setImageBitmap(DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null));
        } else {
            ImageView imageView2 = viewHolder.image;
            // Assets are shifted by one because row 0 has none, so row 3 shows assetNames[2].
            String imageName = this.assetNames[position - 1];
            Drawable drawable2 = this.context.getResources().getDrawable(R.mipmap.ic_launcher);
            Intrinsics.checkNotNullExpressionValue(drawable2, "context.resources.getDra\u2026ble(R.mipmap.ic_launcher)");
            // The launcher icon's bitmap width and height are the target size for downsampling. If
            // either is 0, no decode is tried and the row's image is set to null.
            int w = DrawableKt.toBitmap(drawable2, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight(), null).getWidth();
            Drawable icon = this.context.getResources().getDrawable(R.mipmap.ic_launcher);
            Intrinsics.checkNotNullExpressionValue(icon, "context.resources.getDra\u2026ble(R.mipmap.ic_launcher)");
            int h = DrawableKt.toBitmap(icon, icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), null).getHeight();
            Bitmap bitmap = null;
            if (w != 0 && h != 0) {
                try {
                    InputStream stream = this.assetManager.open("app/" + imageName);
                    Intrinsics.checkNotNullExpressionValue(stream, "am.open(\"app/$assetName\")");
                    try (stream) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first pass reads only the asset's dimensions, without allocating pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(stream, new Rect(-1, -1, -1, -1), options);
                    int outWidth = options.outWidth;
                    int outHeight = options.outHeight;
                    // These are integer ratios of asset size to icon size, and the smaller one is
                    // used so that neither dimension drops below the icon's. Example: a 1024x768
                    // asset against a 192x192 icon gives 5 and 4, so inSampleSize is 4 and the
                    // bitmap decodes at 256x192.
                    int wRatio = outWidth / w;
                    int hRatio = outHeight / h;
                    if (wRatio > hRatio) {
                        wRatio = hRatio;
                    }
                    // Rewinds because the bounds pass consumed the stream. If the rewind or either
                    // decode throws an IOException, bitmap stays null and the row's image is
                    // cleared.
                    stream.reset();
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = wRatio;
                    options.inPurgeable = true;
                    bitmap = BitmapFactory.decodeStream(stream, new Rect(-1, -1, -1, -1), options);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            imageView2.setImageBitmap(bitmap);
        }
        // Each bind installs a fresh listener that captures this position, so a recycled view
        // reports the row it now shows.
        viewHolder.itemView.setOnClickListener(new PieceTapSoundListener(this, position));
    }

    public static final class AboutUsViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public final TextView adText;
        public TextView name;
        public TextView sybText;

        /**
         * Looks up the four row views once. A layout missing any of these ids makes the null check
         * throw while the holder is being created.
         */
        public AboutUsViewHolder(View v3) {
            super(v3);
            View v = v3.findViewById(R.id.image_show);
            Intrinsics.checkNotNullExpressionValue(v, "view.findViewById<ImageView>(R.id.image_show)");
            this.image = (ImageView) v;
            v = v3.findViewById(R.id.name);
            Intrinsics.checkNotNullExpressionValue(v, "view.findViewById<TextView>(R.id.name)");
            this.name = (TextView) v;
            v = v3.findViewById(R.id.syb_text);
            Intrinsics.checkNotNullExpressionValue(v, "view.findViewById<TextView>(R.id.syb_text)");
            this.sybText = (TextView) v;
            v = v3.findViewById(R.id.ad_text);
            Intrinsics.checkNotNullExpressionValue(v, "view.findViewById<TextView>(R.id.ad_text)");
            this.adText = (TextView) v;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        View view1 = layoutInflater.inflate(R.layout.about_us_element, parent, false);
        Intrinsics.checkNotNullExpressionValue(view1, "from(context).inflate(R.\u2026s_element, parent, false)");
        return new AboutUsViewHolder(view1);
    }

}
