package app.layout;

import y7.d_2;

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
    Object resolveSize(d_2<? super Size> continuation);
}
