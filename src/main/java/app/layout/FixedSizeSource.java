/*
 * A SizeSource that answers at once with one fixed Size and never suspends, so resolveSize ignores
 * its continuation. Equality and hashing follow the held size, and because the only constructor
 * uses Size.ZERO, every instance equals every other.
 */
package app.layout;

import kotlin.coroutines.Continuation;

/**
 * A [SizeSource] that always returns [Size.ZERO].
 */
public final class FixedSizeSource implements SizeSource {
    
    public final Size size;
    
    @Override
    public final Object resolveSize(Continuation<? super Size> continuation) {
        return this.size;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof FixedSizeSource) ? false : kotlin.jvm.internal.Intrinsics.areEqual(this.size, ((FixedSizeSource)other).size);
        }
    }
    
    @Override
    public int hashCode() {
        return this.size.hashCode();
    }
    
    public FixedSizeSource() {
        this.size = Size.ZERO;
    }
}
