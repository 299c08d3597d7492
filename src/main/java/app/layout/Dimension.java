package app.layout;

/**
 * One side of a [Size]: either a fixed number of pixels or unbounded.
 */
public abstract class Dimension {

    private Dimension() {
    }

    /**
     * A fixed size in pixels.
     */
    public static final class PixelDimension extends Dimension {

        public final int value;

        public PixelDimension(int value) {
            this.value = value;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof PixelDimension && this.value == ((PixelDimension) other).value;
        }

        @Override
        public int hashCode() {
            return this.value;
        }

        @Override
        public String toString() {
            return "PixelDimension(value=" + this.value + ')';
        }
    }

    /**
     * No limit on this side.
     */
    public static final class UnboundedDimension extends Dimension {

        public static final UnboundedDimension INSTANCE = new UnboundedDimension();

        private UnboundedDimension() {
        }

        @Override
        public String toString() {
            return "UnboundedDimension";
        }
    }
}
