/*
 * Keeps every value it is resumed with, success and failure alike, in arrival order, so a test can
 * count resumptions. The context comes from the constructor and defaults to EmptyCoroutineContext,
 * which holds no job or dispatcher.
 */
package app.support;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/** Test helper: a caller's continuation that records what it is resumed with. */
public final class Caller implements Continuation<Object> {
    public final List<Object> results = new ArrayList<>();
    private final CoroutineContext context;

    public Caller(CoroutineContext context) { this.context = context; }
    public Caller() { this(EmptyCoroutineContext.INSTANCE); }

    @Override public CoroutineContext getContext() { return context; }
    @Override public void resumeWith(Object result) { results.add(result); }
}
