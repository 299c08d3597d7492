/*
 * Holds a width and a height Dimension in final fields and compares by value: two sizes are equal
 * when both dimensions are equal, and hashCode combines them the same way. ZERO is built once in
 * the static initializer from the shared UnboundedDimension instance.
 */
package app.layout;

/**
 * A class that represents the size of an image or view.
 *
 * @property width The width dimension.
 * @property height The height dimension.
 */
public final class Size {
    
    // Unbounded in both dimensions.
    public static final Size ZERO;
    
    public final Dimension width;
    
    public final Dimension height;
    
    
    @Override
    public String toString() {
        return "Size(width=" + this.width + ", height=" + this.height + ')';
    }
    
    public Size(Dimension width, Dimension height) {
        this.width = width;
        this.height = height;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Size)) {
            return false;
        } else {
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.width, ((Size)other).width)) {
                return false;
            } else {
                return kotlin.jvm.internal.Intrinsics.areEqual(this.height, ((Size)other).height);
            }
        }
    }
    
    @Override
    public int hashCode() {
        // Standard 31-multiplier combination: a width hash of 7 and a height hash of 3 give 7 * 31
        // + 3 = 220, so swapping width and height usually changes the hash.
        return this.width.hashCode() * 31 + this.height.hashCode();
    }
    static {
        Size unbounded = new Size((Dimension)Dimension.UnboundedDimension.INSTANCE, (Dimension)Dimension.UnboundedDimension.INSTANCE);
        ZERO = unbounded;
    }
}
