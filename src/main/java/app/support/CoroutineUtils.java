/*
 * Holds small coroutine helpers (cancellation check, parentless Job, required Job), a
 * null-tolerant array search and a step function cycling through eight states, and also implements
 * the cq0 and dt1 callbacks.
 */
package app.support;

import h4.q;

import i5.cq0;
import i5.dt1;
import i5.ed2;
import i5.xp0;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import kotlin.coroutines.CoroutineContext;

import com.google.android.gms.common.internal.Objects;

public class CoroutineUtils implements cq0, dt1 {
    public static final CoroutineUtils INSTANCE = new CoroutineUtils();
    public static final xp0 jobFactory = new xp0(1);

    @Override
    public void a_6(Object o) {
        ((q) o).g2();
    }

    @Override
    public Object zza_2() {
        return new ed2();
    }

    public static final CoroutineUtils secondaryCoroutineInstance = new CoroutineUtils();

    public static final void ensureActive(CoroutineContext $this$ensureActive) {
        Job job = $this$ensureActive.get(Job.Key);
        // A context with no Job passes; only a Job that is no longer active throws its
        // cancellation exception.
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }

    public static CompletableJob createJob() {
        // The null parent makes the Job a root, so cancelling it affects no other job.
        return JobKt.Job(null);
    }

    public static boolean containsElement(Object[] elements, Object element) {
        // A null array counts as empty and gives false; Objects.equal lets a null element match a
        // null entry.
        int length = elements != null ? elements.length : 0;
        int i = 0;
        while (i < length) {
            if (!Objects.equal(elements[i], element)) {
                i++;
                continue;
            }
            if (i >= 0) {
                return true;
            }
            break;
        }
        return false;
    }

    public static final Job requireJob(CoroutineContext $this$requireJob) {
        Job job = $this$requireJob.get(Job.Key);
        if (job == null) {
            // The message includes the context's toString for diagnosis.
            throw new IllegalStateException(("Current context doesn't contain Job in it: " + $this$requireJob).toString()); // Ошибка, когда в контексте отсутствует Job
        }
        return job;
    }

    /**
     * Values 0 to 6 step to the next value and everything else, including 7 and negatives, gives
     * 0, so repeated calls cycle 0, 1, …, 7, 0.
     */
    public static int nextState(int event){

        switch(event){

            case 0:
                return 1;

            case 1:
                return 2;

            case 2:
                return 3;

            case 3:
                return 4;

            case 4:
                return 5;

            case 5:
                return 6;

            case 6:
                return 7;

            default:
                return 0;

        }

    }

}
