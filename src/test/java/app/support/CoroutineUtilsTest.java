/*
 * Checks CoroutineUtils' job, context, array and state helpers with plain JUnit, asserting their
 * results and the exceptions they throw.
 */
package app.support;

import static org.junit.Assert.*;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineName;

import org.junit.Test;

/** CoroutineUtils as a coroutine caller uses it (plain JUnit: no Android involved). */
public class CoroutineUtilsTest {

    @Test
    public void ensureActivePassesUnlessTheJobIsCancelled() {
        CompletableJob job = CoroutineUtils.createJob();   // a new, active job
        assertNotSame(job, CoroutineUtils.createJob());
        CoroutineUtils.ensureActive(EmptyCoroutineContext.INSTANCE);
        // ensureActive passes for a context with no job and for an active job; once the job is
        // cancelled it throws the cancellation cause, with its message kept.
        CoroutineUtils.ensureActive(job);

        job.cancel(new CancellationException("stopped"));
        CancellationException thrown = assertThrows(CancellationException.class, () -> CoroutineUtils.ensureActive(job));
        assertEquals("stopped", thrown.getMessage());
    }

    @Test
    public void requireJobFindsTheJobOrNamesTheContext() {
        CompletableJob job = CoroutineUtils.createJob();
        CoroutineContext context = new CoroutineName("loader").plus(job);
        // requireJob finds the Job inside a combined context; without one it throws
        // IllegalStateException whose message ends with the context's text.
        assertSame(job, CoroutineUtils.requireJob(context));

        CoroutineContext noJob = new CoroutineName("loader");
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> CoroutineUtils.requireJob(noJob));
        assertEquals("Current context doesn't contain Job in it: " + noJob, e.getMessage());
    }

    @Test
    public void containsElementIsNullSafeAndUsesEquality() {
        Object[] names = {"a", null, new String("b")};
        // New String instances show the search uses equals rather than identity; a null element
        // matches a null query, and a null array gives false rather than throwing.
        assertTrue(CoroutineUtils.containsElement(names, new String("b")));
        assertTrue(CoroutineUtils.containsElement(names, null));
        assertFalse(CoroutineUtils.containsElement(names, "c"));
        assertFalse(CoroutineUtils.containsElement(null, "a"));
    }

    @Test
    public void nextStateStepsZeroToSixAndWrapsOthersToZero() {
        // 0 to 6 step to n+1, while 7 and negatives map to 0.
        for (int i = 0; i <= 6; i++) assertEquals(i + 1, CoroutineUtils.nextState(i));
        assertEquals(0, CoroutineUtils.nextState(7));
        assertEquals(0, CoroutineUtils.nextState(-1));
    }
}
