package app.puzzle.ui;

public final class FinishActivityRunnable implements Runnable {
   public final PieceTouchListener owner;

   public FinishActivityRunnable(PieceTouchListener owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      PieceTouchListener listener = this.owner;
      g8.i_2.e(listener, "this$0");
      listener.activity.finish();
   }
}
