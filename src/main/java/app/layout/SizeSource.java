package app.layout;

import kotlin.coroutines.Continuation;

/**
 * An interface that indicates how to calculate the size of an image.
 */
public interface SizeSource {

    /**
     * Get the desired size of the image.
     *
     * The result is either the size itself or a suspension marker, in which case
     * the size is delivered through the given continuation.
     */
    Object resolveSize(Continuation<? super Size> continuation);
}
