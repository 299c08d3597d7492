/*
 * Holds one named range as an immutable value: a lower and upper bound, a percent and a count, all
 * set once in the constructor. Equality and hashing cover every field, so two instances built from
 * the same values compare equal and hash alike.
 */
package app.device;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class BoundsRange {
    public final String name;
    public final double minBound;
    public final double maxBound;
    public final double percent;
    public final int count;

    public BoundsRange(String name, double minBound, double maxBound, double percent, int count) {
        this.name = name;
        this.minBound = minBound;
        this.maxBound = maxBound;
        this.percent = percent;
        this.count = count;
    }

    @Override
    public final String toString() {
        Objects.ToStringHelper toStringHelper = Objects.toStringHelper(this);
        toStringHelper.add("name", this.name);
        toStringHelper.add("minBound", Double.valueOf(this.minBound));
        toStringHelper.add("maxBound", Double.valueOf(this.maxBound));
        toStringHelper.add("percent", Double.valueOf(this.percent));
        toStringHelper.add("count", Integer.valueOf(this.count));
        return toStringHelper.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof BoundsRange) {
            BoundsRange other = (BoundsRange) obj;
            // The bounds use ==, while percent uses Double.compare, under which NaN equals NaN and
            // 0.0 differs from -0.0; a null name matches only another null name.
            return Objects.equal(this.name, other.name) && this.maxBound == other.maxBound && this.minBound == other.minBound && this.count == other.count && Double.compare(this.percent, other.percent) == 0;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.name, Double.valueOf(this.maxBound), Double.valueOf(this.minBound), Double.valueOf(this.percent), Integer.valueOf(this.count)});
    }

}
