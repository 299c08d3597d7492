/*
 * Runnable that finishes the activity referenced by a PieceTouchListener; it holds only the
 * listener and reads the activity from it when run, not when built.
 */
package app.puzzle.ui;

import kotlin.jvm.internal.Intrinsics;

public final class FinishActivityRunnable implements Runnable {
   public final PieceTouchListener owner;

   public FinishActivityRunnable(PieceTouchListener owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      PieceTouchListener listener = this.owner;
      Intrinsics.checkNotNullParameter(listener, "this$0");
      listener.activity.finish();
   }
}
