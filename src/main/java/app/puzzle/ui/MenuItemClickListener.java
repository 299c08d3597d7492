/*
 * Runs a menu item's action when a MediaPlayer finishes playing, so the action waits until the
 * sound has completed. The item position picks the action on the adapter: 0 passes the enabled
 * flag and the context to onResult, 1 invokes action, and any other position opens the string at
 * that index of array.
 */
package app.puzzle.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class MenuItemClickListener implements MediaPlayer.OnCompletionListener {
    public final int position;

    public final AboutUsAdapter owner;

    public MenuItemClickListener(int position, AboutUsAdapter owner) {
        this.position = position;
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        AboutUsAdapter adapter = this.owner;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intent intent;
        if (this.position != 0) {
            if (this.position != 1) {
                // Any other item opens its link.
                Object link = adapter.array.get(this.position);
                Intrinsics.checkNotNullExpressionValue(link, "array[position]");
                // The entry is cast to String, so an element that is not a string throws
                // ClassCastException here.
                intent = new Intent("android.intent.action.VIEW", Uri.parse((String)link));
                adapter.context.startActivity(intent);
            } else {
                adapter.action.invoke();
            }
        } else {
            adapter.onResult.invoke(adapter.enabled, adapter.context);
        }

    }
}
