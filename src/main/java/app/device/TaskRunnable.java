/*
 * Runs one of several deferred actions, chosen by tag, against the prelim object, which each case
 * casts to its own type. Tags 0 to 4 each have a case and every other value falls to the default,
 * which handles a show-call timeout; pairing a tag with an object of the wrong type throws
 * ClassCastException.
 */
package app.device;

import i5.d90;
import i5.do0;
import i5.e90;
import i5.f80;
import i5.jg0;
import i5.ks0;
import i5.l90;
import i5.ml0;
import i5.ul1;

public final class TaskRunnable implements Runnable {

    public final int tag;

    public final Object prelim;

    public TaskRunnable(Object prelim, int tag) {
        this.tag = tag;
        this.prelim = prelim;
    }

    @Override
    public final void run() {
        switch (this.tag) {
            case 0:
                Thread.currentThread();
                ((DeferredTask) this.prelim).perform();
                return;
            case 1:
                v4.o binding = (v4.o) this.prelim;
                synchronized (binding) {
                    // The state check and the timeout call happen under the object's lock, so no
                    // other synchronized change can slip between them.
                    if (binding.a == 1) {
                        binding.a(1, "Timed out while binding");
                    }
                }
                return;
            case 2:
                // Nothing runs when p is null.
                e90 listener = ((d90) this.prelim).p;
                if (listener != null) {
                    ((l90) listener).f();
                    ((l90) ((d90) this.prelim).p).i();
                    return;
                }
                return;
            case 3:
                ul1.a(((jg0) this.prelim).a, true);
                return;
            case 4:
                ((ml0) this.prelim).d = false;
                return;
            default:
                do0 owner = (do0) this.prelim;
                synchronized (owner) {
                    f80.d("Timeout waiting for show call succeed to be called.");
                    owner.E0(new ks0("Timeout for show call succeed."));
                    owner.d = true;
                }
                return;
        }
    }
}
